<% request.setAttribute("title", "All Transactions"); %>
<%@ include file="screen.jspf" %>
