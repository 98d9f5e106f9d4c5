<% request.setAttribute("title", "Prospects"); %>
<%@ include file="screen.jspf" %>
