<% request.setAttribute("title", "Couriers"); %>
<%@ include file="screen.jspf" %>
