<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head><title>Invoice</title></head>
<body>
<h1>Invoice</h1>
<table border="1">
	<tr><th>Item</th><th>Description</th><th>Fees</th><th>Tax</th><th>Total</th></tr>
	<c:forEach items="${item}" var="i">
	<tr><td>${i.itemId}</td><td>${i.prdSrvDesc}</td><td>${i.itemFees}</td><td>${i.taxAmount}</td><td>${i.itemTotal}</td></tr>
	</c:forEach>
</table>
<p><a href="${pageContext.request.contextPath}/home">Home</a></p>
</body>
</html>
