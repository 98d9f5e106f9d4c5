<% request.setAttribute("title", "TID Generation"); %>
<%@ include file="screen.jspf" %>
