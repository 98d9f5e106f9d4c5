<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Reset password</title></head>
<body>
<h1>Reset password</h1>
<p>${resetsuccess}</p>
<p>${notmatch}</p>
<p>${timeout}</p>
<p>${norequest}</p>
<form method="post" action="${pageContext.request.contextPath}/login">
	<input type="hidden" name="resetPassword" value="true">
	<input type="hidden" name="empId" value="${empId}">
	<input type="hidden" name="resetPasswordToken" value="${resetPasswordToken}">
	<p><label>Password <input type="password" name="password"></label></p>
	<p><label>Confirm password <input type="password" name="confPassword"></label></p>
	<p><button type="submit">Reset</button></p>
</form>
<p><a href="${pageContext.request.contextPath}/login">Login</a></p>
</body>
</html>
