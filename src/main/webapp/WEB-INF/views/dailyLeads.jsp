<% request.setAttribute("title", "Daily Leads"); %>
<%@ include file="screen.jspf" %>
