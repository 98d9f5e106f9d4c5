<% request.setAttribute("title", "All Follow-ups"); %>
<%@ include file="screen.jspf" %>
