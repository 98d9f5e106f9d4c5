<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Home</title></head>
<body>
<h1>Welcome ${fName} ${mName} ${lName}</h1>
<p>Logged in as ${userName}. <a href="${pageContext.request.contextPath}/logout">Log out</a></p>
<ul>
	<li><a href="${pageContext.request.contextPath}/userrolepermission">userrolepermission</a></li>
	<li><a href="${pageContext.request.contextPath}/userProfile">userProfile</a></li>
	<li><a href="${pageContext.request.contextPath}/changePassword">changePassword</a></li>
	<li><a href="${pageContext.request.contextPath}/branchView">branchView</a></li>
	<li><a href="${pageContext.request.contextPath}/complianceView">complianceView</a></li>
	<li><a href="${pageContext.request.contextPath}/departmentView">departmentView</a></li>
	<li><a href="${pageContext.request.contextPath}/productView">productView</a></li>
	<li><a href="${pageContext.request.contextPath}/otherServicesView">otherServicesView</a></li>
	<li><a href="${pageContext.request.contextPath}/productFeesView">productFeesView</a></li>
	<li><a href="${pageContext.request.contextPath}/tempcust">tempcust</a></li>
	<li><a href="${pageContext.request.contextPath}/empPortfolio">empPortfolio</a></li>
	<li><a href="${pageContext.request.contextPath}/rmWiseReport">rmWiseReport</a></li>
	<li><a href="${pageContext.request.contextPath}/accountOpeningForm">accountOpeningForm</a></li>
	<li><a href="${pageContext.request.contextPath}/dailyVisitView">dailyVisitView</a></li>
	<li><a href="${pageContext.request.contextPath}/dailyLeadView">dailyLeadView</a></li>
	<li><a href="${pageContext.request.contextPath}/tidGeneration">tidGeneration</a></li>
	<li><a href="${pageContext.request.contextPath}/courierView">courierView</a></li>
	<li><a href="${pageContext.request.contextPath}/documentCategoryView">documentCategoryView</a></li>
	<li><a href="${pageContext.request.contextPath}/customerListView">customerListView</a></li>
	<li><a href="${pageContext.request.contextPath}/customerDetailsView">customerDetailsView</a></li>
	<li><a href="${pageContext.request.contextPath}/employeeview">employeeview</a></li>
	<li><a href="${pageContext.request.contextPath}/invoicesView">invoicesView</a></li>
	<li><a href="${pageContext.request.contextPath}/allTransactionsView">allTransactionsView</a></li>
	<li><a href="${pageContext.request.contextPath}/allFollowupView">allFollowupView</a></li>
	<li><a href="${pageContext.request.contextPath}/allCustomerComplaints">allCustomerComplaints</a></li>
	<li><a href="${pageContext.request.contextPath}/task">task</a></li>
	<li><a href="${pageContext.request.contextPath}/techSupport">techSupport</a></li>
	<li><a href="${pageContext.request.contextPath}/transactionView">transactionView</a></li>
	<li><a href="${pageContext.request.contextPath}/newsAlert">newsAlert</a></li>
	<li><a href="${pageContext.request.contextPath}/custComplaints">custComplaints</a></li>
</ul>
</body>
</html>
