<% request.setAttribute("title", "User Role Permissions"); %>
<%@ include file="screen.jspf" %>
