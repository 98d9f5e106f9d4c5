<% request.setAttribute("title", "Customer Complaints"); %>
<%@ include file="screen.jspf" %>
