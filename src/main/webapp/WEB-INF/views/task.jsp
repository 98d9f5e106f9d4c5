<% request.setAttribute("title", "Tasks"); %>
<%@ include file="screen.jspf" %>
