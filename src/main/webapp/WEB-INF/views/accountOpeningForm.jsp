<% request.setAttribute("title", "Account Opening Form"); %>
<%@ include file="screen.jspf" %>
