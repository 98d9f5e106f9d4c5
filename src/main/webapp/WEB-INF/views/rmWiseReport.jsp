<% request.setAttribute("title", "RM-wise Report"); %>
<%@ include file="screen.jspf" %>
