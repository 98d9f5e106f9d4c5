<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Access denied</title></head>
<body>
<h1>Access denied</h1>
<p>You are not allowed to open this page.</p>
<p><a href="${pageContext.request.contextPath}/home">Home</a></p>
</body>
</html>
