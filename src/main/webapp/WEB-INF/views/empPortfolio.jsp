<% request.setAttribute("title", "Employee Portfolio"); %>
<%@ include file="screen.jspf" %>
