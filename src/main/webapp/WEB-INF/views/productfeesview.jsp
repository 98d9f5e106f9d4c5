<% request.setAttribute("title", "Product Fees"); %>
<%@ include file="screen.jspf" %>
