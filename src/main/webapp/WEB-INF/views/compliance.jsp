<% request.setAttribute("title", "Compliance"); %>
<%@ include file="screen.jspf" %>
