/*
 * Exercises the page controller and Spring Security through MockMvc. It covers the start page,
 * form login and logout, and the forgotten-password cycle whose emails land in the GreenMail
 * inbox. It also checks that every screen forwards to its JSP for ADMIN and redirects anonymous
 * users to login, and that /getData returns the body of a given URL. The password test ends by
 * setting the ADMIN password back to "admin", which the other tests log in with.
 */
package com.syderel.crm.controller;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertTrue;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestBuilders.formLogin;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.request;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.net.InetSocketAddress;

import javax.mail.internet.MimeMessage;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.icegreen.greenmail.util.GreenMailUtil;
import com.sun.net.httpserver.HttpServer;
import com.syderel.crm.CrmTestBase;
import com.syderel.crm.entity.MasterEmployee;
import com.syderel.crm.service.IMasterEmployeeService;

public class ViewControllerTest extends CrmTestBase {

	@Autowired
	private IMasterEmployeeService masterEmployeeService;

	@Test
	public void startShowsTheLoginPage() throws Exception {
		mvc.perform(get("/")).andExpect(status().isOk()).andExpect(forwardedUrl("/WEB-INF/views/login.jsp"));
	}

	@Test
	public void loginHomeAndLogout() throws Exception {
		// The right password redirects to /home, and a wrong one redirects to /login?error.
		mvc.perform(formLogin("/authenticate").user(ADMIN).password("admin")).andExpect(redirectedUrl("/home"));
		mvc.perform(formLogin("/authenticate").user(ADMIN).password("wrong")).andExpect(redirectedUrl("/login?error"));
		// The home page stores the user's first name in the session; for ADMIN that name is
		// "System".
		mvc.perform(get("/home").with(as(ADMIN))).andExpect(view().name("home"))
				.andExpect(request().sessionAttribute("fName", "System"));
		mvc.perform(get("/login").param("logout", "")).andExpect(model().attribute("logout_msg", containsString("logged out")));
		// With no session, /home redirects to the absolute login URL.
		mvc.perform(get("/home")).andExpect(redirectedUrl("http://localhost/login"));
	}

	@Test
	public void forgotAndResetPassword() throws Exception {
		MasterEmployee emp = masterEmployeeService.getMasterEmployee(ADMIN);
		for (int i = 0; i < 10; i++) // more than the connection pool holds: a session left open would exhaust it
			mvc.perform(post("/login").param("sendemail", "").param("username", emp.getUsername()))
					.andExpect(model().attributeExists("emailSuccess"));
		// The token is read after the loop, so it is the one the last email carried.
		String token = masterEmployeeService.getMasterEmployee(emp.getUsername()).getResetPasswordToken();
		MimeMessage[] mails = mailsTo(ADMIN);
		assertTrue(GreenMailUtil.getBody(mails[mails.length - 1]).contains("/login?resetpassword&token=" + token));
		// An unknown username leaves the error "Invalid Username" instead of sending mail.
		mvc.perform(post("/login").param("sendemail", "").param("username", "nobody@crm-mail.example"))
				.andExpect(model().attribute("error", "Invalid Username"));

		// The emailed link opens the reset page bound to the token owner's empId.
		mvc.perform(get("/login").param("resetpassword", "").param("token", token))
				.andExpect(model().attribute("empId", emp.getEmpId())).andExpect(view().name("resetpassword"));
		// Mismatched passwords give notmatch, and the token survives this: the next request
		// succeeds with it.
		mvc.perform(post("/login").param("resetPassword", "").param("empId", "" + emp.getEmpId())
				.param("resetPasswordToken", token).param("password", "a").param("confPassword", "b"))
				.andExpect(model().attributeExists("notmatch"));
		mvc.perform(post("/login").param("resetPassword", "").param("empId", "" + emp.getEmpId())
				.param("resetPasswordToken", token).param("password", "new-secret").param("confPassword", "new-secret"))
				.andExpect(model().attributeExists("resetsuccess"));
		mvc.perform(formLogin("/authenticate").user(ADMIN).password("new-secret")).andExpect(redirectedUrl("/home"));
		mvc.perform(post("/login").param("resetPassword", "").param("empId", "" + emp.getEmpId())
				.param("resetPasswordToken", token).param("password", "admin").param("confPassword", "admin"))
				.andExpect(model().attributeExists("norequest")); // the token is spent
		// A new request issues a token that lets the password go back to "admin" for the other
		// tests.
		mvc.perform(post("/login").param("sendemail", "").param("username", emp.getUsername()));
		mvc.perform(post("/login").param("resetPassword", "").param("empId", "" + emp.getEmpId()).param("resetPasswordToken",
				masterEmployeeService.getMasterEmployee(ADMIN).getResetPasswordToken()).param("password", "admin").param("confPassword", "admin"))
				.andExpect(model().attributeExists("resetsuccess"));
	}

	@Test
	public void everyScreenOpens() throws Exception {
		// Each pair is a request path and the JSP it must forward to; getInvoicePDF/1 carries an
		// invoice id in the path.
		String[][] screens = { { "userrolepermission", "userRolePermission" }, { "userProfile", "userProfile" },
				{ "changePassword", "changePassword" }, { "branchView", "branch" }, { "complianceView", "compliance" },
				{ "departmentView", "department" }, { "productView", "productview" },
				{ "otherServicesView", "otherServicesView" }, { "productFeesView", "productfeesview" },
				{ "tempcust", "tempcust" }, { "empPortfolio", "empPortfolio" }, { "rmWiseReport", "rmWiseReport" },
				{ "accountOpeningForm", "accountOpeningForm" }, { "dailyVisitView", "dailyVisits" },
				{ "dailyLeadView", "dailyLeads" }, { "tidGeneration", "tidgenerationview" }, { "courierView", "courier" },
				{ "documentCategoryView", "documentCategory" }, { "customerListView", "customerlistview" },
				{ "customerDetailsView", "customerdetailsview" }, { "employeeview", "employeeview" },
				{ "invoicesView", "allinvoices" }, { "allTransactionsView", "alltransactions" },
				{ "allFollowupView", "allFollowup" }, { "allCustomerComplaints", "allCustomerComplaints" },
				{ "task", "task" }, { "techSupport", "techsupport" }, { "transactionView", "transaction" },
				{ "newsAlert", "newsAlert" }, { "custComplaints", "custComplaints" }, { "getInvoicePDF/1", "invoicePDF" } };
		for (String[] screen : screens) {
			mvc.perform(get("/" + screen[0]).with(as(ADMIN)).accept("text/html")).andExpect(status().isOk())
					.andExpect(forwardedUrl("/WEB-INF/views/" + screen[1] + ".jsp"));
		}
		// Without a login, a screen redirects to the login page.
		mvc.perform(get("/branchView")).andExpect(redirectedUrl("http://localhost/login"));
	}

	@Test
	public void getDataReturnsTheBodyOfTheUrl() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/page", exchange -> {
			// A length of 9 matches the bytes of "hello crm" exactly.
			exchange.sendResponseHeaders(200, 9);
			exchange.getResponseBody().write("hello crm".getBytes());
			exchange.close();
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/page";
			// The expected text ends in a newline the server never sent, so the endpoint must add
			// it after the body.
			mvc.perform(get("/getData").param("url", url).with(as(ADMIN)))
					.andExpect(content().string("hello crm\n"));
		} finally {
			// Runs in finally, so the port is freed even when the assertion fails.
			server.stop(0);
		}
	}
}
