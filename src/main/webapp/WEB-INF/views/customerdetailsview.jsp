<% request.setAttribute("title", "Customer Details"); %>
<%@ include file="screen.jspf" %>
