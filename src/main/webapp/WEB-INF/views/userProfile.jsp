<% request.setAttribute("title", "User Profile"); %>
<%@ include file="screen.jspf" %>
