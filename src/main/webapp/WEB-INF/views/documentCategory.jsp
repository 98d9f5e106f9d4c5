<% request.setAttribute("title", "Document Categories"); %>
<%@ include file="screen.jspf" %>
