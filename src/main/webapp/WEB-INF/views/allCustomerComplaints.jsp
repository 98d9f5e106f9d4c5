<% request.setAttribute("title", "All Customer Complaints"); %>
<%@ include file="screen.jspf" %>
