<% request.setAttribute("title", "News Alerts"); %>
<%@ include file="screen.jspf" %>
