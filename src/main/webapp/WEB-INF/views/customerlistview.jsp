<% request.setAttribute("title", "Customers"); %>
<%@ include file="screen.jspf" %>
