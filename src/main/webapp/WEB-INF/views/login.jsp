<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Login</title></head>
<body>
<h1>Login</h1>
<p>${error}</p>
<p>${logout_msg}</p>
<form method="post" action="${pageContext.request.contextPath}/authenticate">
	<p><label>Username <input type="text" name="username"></label></p>
	<p><label>Password <input type="password" name="password"></label></p>
	<p><button type="submit">Log in</button></p>
</form>
<p><a href="${pageContext.request.contextPath}/login?forgotpassword">Forgot password?</a></p>
</body>
</html>
