<% request.setAttribute("title", "Branches"); %>
<%@ include file="screen.jspf" %>
