<% request.setAttribute("title", "Departments"); %>
<%@ include file="screen.jspf" %>
