<% request.setAttribute("title", "Other Services"); %>
<%@ include file="screen.jspf" %>
