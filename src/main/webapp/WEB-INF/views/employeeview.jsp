<% request.setAttribute("title", "Employees"); %>
<%@ include file="screen.jspf" %>
