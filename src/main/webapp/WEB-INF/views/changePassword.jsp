<% request.setAttribute("title", "Change Password"); %>
<%@ include file="screen.jspf" %>
