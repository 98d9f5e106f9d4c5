<% request.setAttribute("title", "Products"); %>
<%@ include file="screen.jspf" %>
