<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Forgot password</title></head>
<body>
<h1>Forgot password</h1>
<p>${emailSuccess}</p>
<p>${error}</p>
<form method="post" action="${pageContext.request.contextPath}/login">
	<input type="hidden" name="sendemail" value="true">
	<p><label>Username <input type="text" name="username"></label></p>
	<p><button type="submit">Send reset link</button></p>
</form>
<p><a href="${pageContext.request.contextPath}/login">Login</a></p>
</body>
</html>
