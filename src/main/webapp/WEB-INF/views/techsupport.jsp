<% request.setAttribute("title", "Tech Support"); %>
<%@ include file="screen.jspf" %>
