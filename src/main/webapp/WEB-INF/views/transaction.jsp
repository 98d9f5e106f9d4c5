<% request.setAttribute("title", "Transactions"); %>
<%@ include file="screen.jspf" %>
