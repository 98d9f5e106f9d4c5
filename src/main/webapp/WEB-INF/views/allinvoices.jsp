<% request.setAttribute("title", "All Invoices"); %>
<%@ include file="screen.jspf" %>
