/*
 * Exercises the customer /user endpoints for one-time passwords, login, password and login id
 * changes, and the stored authentication record. Each test makes fresh customers through the base
 * class and reads the OTP straight from the customer_authentication table, so it can send the
 * correct code back and derive a wrong one from it. The first test starts a local HTTP server as
 * the SMS gateway and points the sms.gateway.url system property at it for a single request. It
 * then checks that both the SMS text and the last mail carry the code. Later tests expire codes by
 * editing the table and read temporary passwords out of mail bodies.
 */
package com.syderel.crm.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.internet.MimeMessage;

import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.RequestBuilder;

import com.icegreen.greenmail.util.GreenMailUtil;
import com.sun.net.httpserver.HttpServer;
import com.syderel.crm.CustomerAppTestBase;

public class CustomerAuthenticationControllerTest extends CustomerAppTestBase {

	/**
	 * Every user endpoint takes a JSON POST under /user/; these requests are sent without the
	 * as(...) call that other controller tests add.
	 */
	private RequestBuilder user(String path, String body) {
		return post("/user/" + path).contentType(MediaType.APPLICATION_JSON).content(body);
	}

	/**
	 * Reads the code the server stored for the customer, so the test knows the OTP without parsing
	 * any message.
	 */
	private String otp(long id) {
		return db.queryForObject("SELECT otp FROM customer_authentication WHERE cust_ref_id = ?", String.class, id);
	}

	/**
	 * Body of the last mail in the array mailsTo returns for the customer's address; an empty
	 * inbox throws ArrayIndexOutOfBoundsException.
	 */
	private String lastMail(long id) throws Exception {
		MimeMessage[] mails = mailsTo(email(id));
		return GreenMailUtil.getBody(mails[mails.length - 1]);
	}

	@Test
	public void otpBySmsAndMailThenVerifyAndLogin() throws Exception {
		long id = newCustomer();
		List<String> sms = new ArrayList<>();
		// Port 0 lets the system pick a free port; the handler records each decoded request body
		// so the SMS content can be checked after the call.
		HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		gateway.createContext("/sms", exchange -> {
			// The body is URL-decoded as form data, so "mobile=" with the number and the code
			// appear as plain text.
			sms.add(URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), StandardCharsets.UTF_8));
			// A length of -1 sends the 200 with no response body.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		gateway.start();
		// The previous value is kept so the finally block can restore or clear it, leaving the
		// setting as it was before the test.
		String before = System.getProperty("sms.gateway.url");
		System.setProperty("sms.gateway.url", "http://127.0.0.1:" + gateway.getAddress().getPort() + "/sms");
		try {
			assertEquals(true, json(user("generateOTP", "{\"custId\":\"" + id + "\"}")).get("status"));
		} finally {
			gateway.stop(0);
			if (before == null) System.clearProperty("sms.gateway.url"); else System.setProperty("sms.gateway.url", before);
		}
		String otp = otp(id);
		// The stored code has six characters, the length the login check below enforces.
		assertEquals(6, otp.length());
		assertTrue(sms.get(0).contains("mobile=" + mobile(id)) && sms.get(0).contains(otp));
		assertTrue(lastMail(id).contains("<b>" + otp + "</b>"));

		assertEquals(true, json(user("verifyOTP", "{\"custId\":\"" + id + "\",\"otp\":\"" + otp + "\"}")).get("status"));
		// The wrong code is derived from the real one so it never matches by chance: if the OTP
		// happens to be 123456, 654321 is sent instead.
		String wrong = otp.equals("123456") ? "654321" : "123456";
		assertEquals("OTP provided is incorrect.", json(user("verifyOTP", "{\"custId\":\"" + id + "\",\"otp\":\"" + wrong + "\"}")).get("error"));

		// Login needs the customer's password, "secret" here, together with a current OTP.
		Map<String, Object> login = json(user("customerLogin", "{\"custId\":\"" + id + "\",\"password\":\"secret\",\"otp\":\"" + otp + "\"}"));
		// JSON numbers arrive as Integer or Long depending on their size, so they are compared
		// through Number.longValue.
		assertEquals(account(id), ((Number) login.get("accountNo")).longValue());
		assertEquals(id, ((Number) login.get("tId")).longValue());
		assertEquals(email(id), login.get("emailId"));
	}

	@Test
	public void loginRefusesWrongPasswordOrOtpAndExpiredOtp() throws Exception {
		long id = newCustomer();
		json(user("generateOTP", "{\"custId\":\"" + id + "\"}"));
		String otp = otp(id);
		String login = "{\"custId\":\"" + id + "\",\"password\":\"%s\",\"otp\":\"%s\"}";
		// The refusals are checked one by one: wrong password, a code that is not six digits, then
		// a six-digit code that does not match.
		assertEquals("The provided password is incorrect.", json(user("customerLogin", String.format(login, "bad", otp))).get("error"));
		assertEquals("OTP length should be 6 digits", json(user("customerLogin", String.format(login, "secret", "12"))).get("error"));
		assertEquals("OTP sent does not match", json(user("customerLogin", String.format(login, "secret", otp.equals("123456") ? "654321" : "123456"))).get("error"));
		// Moving otp_validity one minute into the past expires the code without waiting; login and
		// verifyOTP then both reject the correct code with the same message.
		db.update("UPDATE customer_authentication SET otp_validity = NOW() - INTERVAL 1 MINUTE WHERE cust_ref_id = ?", id);
		assertEquals("OTP is no longer valid. Please generate new one.", json(user("customerLogin", String.format(login, "secret", otp))).get("error"));
		assertEquals("OTP is no longer valid. Please generate new one.", json(user("verifyOTP", "{\"custId\":\"" + id + "\",\"otp\":\"" + otp + "\"}")).get("error"));
	}

	@Test
	public void resetAndChangePasswordAndLoginId() throws Exception {
		long id = newCustomer();
		long other = newCustomer();
		assertEquals(true, json(user("resetPassword", "{\"custId\":\"" + id + "\"}")).get("status"));
		// The reset mail shows the new temporary password in bold as eight word characters; the
		// capture group pulls it out for the change below.
		Matcher temporary = Pattern.compile("Password:<b>(\\w{8})</b>").matcher(lastMail(id));
		assertTrue(temporary.find());
		// After the reset, the old password "secret" no longer matches.
		assertEquals("The current password is not matching.", json(user("changePassword",
				"{\"custId\":\"" + id + "\",\"currentPassword\":\"secret\",\"newPassword\":\"x\"}")).get("error"));
		assertEquals(true, json(user("changePassword", "{\"custId\":\"" + id + "\",\"currentPassword\":\"" + temporary.group(1)
				+ "\",\"newPassword\":\"new-secret\"}")).get("status"));
		assertTrue(lastMail(id).contains("password change request has been completed"));

		String loginId = "login" + id;
		// The login id is built from the customer id, so it is unique to this run.
		assertEquals(true, json(user("changeLoginID", "{\"custId\":\"" + id + "\",\"loginID\":\"" + loginId + "\"}")).get("status"));
		assertTrue(lastMail(id).contains("login id change has been completed"));
		// A second customer asking for the same login id is refused.
		assertEquals("Login ID is already taken", json(user("changeLoginID", "{\"custId\":\"" + other + "\",\"loginID\":\"" + loginId + "\"}")).get("error"));

		// A fresh OTP is needed for the login with the new id and the new password.
		json(user("generateOTP", "{\"custId\":\"" + id + "\"}"));
		// custId may carry the login id instead of the numeric id, and the login still resolves to
		// the first customer's account.
		Map<String, Object> login = json(user("customerLogin", "{\"custId\":\"" + loginId + "\",\"password\":\"new-secret\",\"otp\":\"" + otp(id) + "\"}"));
		assertEquals(account(id), ((Number) login.get("accountNo")).longValue());
	}

	@Test
	public void unknownCustomerIsNotFound() throws Exception {
		// One body carries every field that any of the six endpoints reads, so each reaches the
		// customer lookup; the assertion message names the path that failed.
		String notFound = "Customer with ID '800000000042' is not found.";
		String body = "{\"custId\":\"800000000042\",\"otp\":\"123456\",\"password\":\"x\",\"currentPassword\":\"x\",\"newPassword\":\"y\",\"loginID\":\"nobody42\"}";
		for (String path : new String[] { "generateOTP", "verifyOTP", "resetPassword", "changePassword", "changeLoginID", "customerLogin" }) {
			assertEquals(path, notFound, json(user(path, body)).get("error"));
		}
	}

	@Test
	public void authenticationRecordAndDashboard() throws Exception {
		long id = newCustomer();
		// Maps the customer id into int range: id mod one billion plus one billion lies between
		// 1,000,000,000 and 1,999,999,999, so for example id 800000000042 gives 1000000042.
		int insertBy = (int) (id % 1_000_000_000L) + 1_000_000_000;
		assertEquals(true, json(user("saveCustomerAuthentication", "{\"password\":\"pw\",\"insertByUser\":\"" + insertBy + "\",\"contactNo\":\"" + mobile(id) + "\"}")).get("status"));
		// The stored password starts with $2a$, the prefix of a bcrypt hash, so it is not kept as
		// sent.
		assertEquals(Integer.valueOf(1), db.queryForObject("SELECT COUNT(*) FROM customer_authentication WHERE insert_by_user = ? AND password LIKE '$2a$%' AND contact_no = ?", Integer.class, insertBy, mobile(id)));

		// A product, its fee row for classification 1 and the temp_customer link are set up before
		// the record is read.
		db.update("INSERT INTO product (branch_id, is_deleted, min_value, max_value, product_name, update_by_user, update_time) VALUES ('1001', 0, 0, 1000, ?, 1, NOW())", "Plan " + id);
		int product = db.queryForObject("SELECT product_id FROM product WHERE product_name = ?", Integer.class, "Plan " + id);
		db.update("INSERT INTO product_fees (product_id, branchClassification_id, fees, is_deleted, insert_by_user, update_by_user, insert_time, update_time) VALUES (?, 1, 100, 0, 1, 1, NOW(), NOW())", product);
		db.update("UPDATE temp_customer SET product_id = ? WHERE customer_id = ?", product, id);
		@SuppressWarnings("unchecked")
		Map<String, Object> record = (Map<String, Object>) json(user("getCustomerAuthentication", "{\"custId\":\"" + id + "\"}")).get("data");
		assertEquals(id, ((Number) record.get("custRefId")).longValue());
		// The dashboard answers with an empty JSON object.
		mvc.perform(get("/user/dashboard")).andExpect(content().string("{}"));
	}
}
