<% request.setAttribute("title", "Daily Visits"); %>
<%@ include file="screen.jspf" %>
