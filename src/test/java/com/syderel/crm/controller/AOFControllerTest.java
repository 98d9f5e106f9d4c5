/*
 * Drives the account-opening endpoints as the admin on TIDs made by newTid: organisation details,
 * occupation with compliances, an authorised signatory with photo and sign uploads, company use,
 * the product selection that opens the account, and the opening payment. Each test saves through a
 * controller and then reads the result back through the get endpoints and the services. It checks
 * the stored values, the status changes of the TID, product and invoice, and the error texts.
 * openAccount chains the four saving steps in the order the flow needs.
 */
package com.syderel.crm.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.simple.JSONObject;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockMultipartHttpServletRequestBuilder;

import com.icegreen.greenmail.util.GreenMailUtil;
import com.sun.net.httpserver.HttpServer;
import com.syderel.crm.AofTestBase;
import com.syderel.crm.entity.AuthSign1;
import com.syderel.crm.entity.CompanyUse;
import com.syderel.crm.entity.ComplianceMaster;
import com.syderel.crm.entity.Invoice;
import com.syderel.crm.entity.TID;
import com.syderel.crm.service.IAuthSign1Service;
import com.syderel.crm.service.IComplianceService;
import com.syderel.crm.service.ICustomerAccountService;
import com.syderel.crm.service.ICustomerAuthenticationService;
import com.syderel.crm.service.ICustomerProductService;
import com.syderel.crm.service.IInvoiceService;
import com.syderel.crm.service.IOccupationIncomeDetailsService;
import com.syderel.crm.service.IOrganizationIndividualService;

/** J3.1-J3.7: the opening of an account for a prospect whose TID is Running; J3.10 reads of what each step saved. */
public class AOFControllerTest extends AofTestBase {

	@Autowired
	private IComplianceService complianceService;
	@Autowired
	private IOrganizationIndividualService organizationIndividualService;
	@Autowired
	private IOccupationIncomeDetailsService occupationIncomeDetailsService;
	@Autowired
	private IAuthSign1Service authSign1Service;
	@Autowired
	private ICustomerAccountService customerAccountService;
	@Autowired
	private ICustomerProductService customerProductService;
	@Autowired
	private IInvoiceService invoiceService;
	@Autowired
	private ICustomerAuthenticationService customerAuthenticationService;

	/**
	 * The data member of a get endpoint's answer, or null when the answer has none.
	 */
	private JSONObject data(String url) throws Exception {
		return (JSONObject) getBody(url).get("data");
	}

	/**
	 * Only the tid, name and date vary; id 0 and fixed values fill the rest of the form.
	 */
	private String organisation(TID tid, String name, String date) {
		return json("tid", tid.getTId(), "tempCustdorordob", date, "branchid", "1001", "accOpenBranchName", "1001", "aofNumber", 1,
				"tempCustApplicantName", name, "organization_individual_details_id", 0, "tempCustPanNumber", "P", "tempCustUIN", "U",
				"tempCustCity", "C", "tempCustRegAddress", "A", "tempCustRegMobile", "M", "tempCustRegPIN", "1", "tempCustRegTelephone", "T",
				"tempCustRegMailID", "E", "tempCustMailingAddress", "MA", "tempCustMailingAddressCity", "MC", "tempCustMailingAddressPin", "2",
				"tempCustMailingAddressMobileNo", "MM", "tempCustMailingAddressTelephone", "MT");
	}

	/**
	 * The files are attached before the data field. Id 0 adds a signatory and an existing id edits
	 * it; when no file is sent, the saved photo and sign fall back to prePhoto and preSign.
	 */
	private ResultActions signatory(TID tid, Object id, String name, MockMultipartFile... files) throws Exception {
		MockMultipartHttpServletRequestBuilder request = multipart("/auth_signatory_1");
		for (MockMultipartFile file : files) {
			request.file(file);
		}
		return mvc.perform(request.with(as(ADMIN)).param("data", json("tid", tid.getTId(), "id", id, "tempCustAS1Name", name,
				"tempCustAS1DOB", "1980-01-05", "tempCustAS1ShortName", "S", "tempCustAS1Gender", "G", "tempCustAS1Nationality", "N",
				"tempCustAS1Mobile", "M", "tempCustAS1Religion", "R", "tempCustAS1Mother", "MO", "tempCustAS1Designation", "D",
				"tempCustAS1Telephone", "T", "tempCustAS1Email", "E", "aadharNumber", "A", "tempCustAS1SerFinPlan", true,
				"tempCustAS1SerAccWrite", false, "tempCustAS1SerInvestPlan", false, "tempCustAS1SerTaxPlan", true,
				"prePhoto", "old_photo", "preSign", "old_sign")));
	}

	/**
	 * Sent as a form field named data, not as a JSON body; taxPlanning true is read back as
	 * SerTaxPlan.
	 */
	private ResultActions companyUse(TID tid, String rmCode) throws Exception {
		return mvc.perform(post("/company_use").with(as(ADMIN)).param("data", json("tid", tid.getTId(), "tempCustRMCode", rmCode,
				"tempCustAccSDate", "2026-12-01", "tempCustApprovedBy", "A", "tempCustEmployeeCode", "E", "tempCustLeadConvertorCode", "C",
				"tempCustLeadGeneratorCode", "G", "tempCustSourceCode", "S", "accOpenStatementFrequently", "monthly", "taxPlanning", true)));
	}

	/**
	 * Saves the organisation, then the signatory, then company use, then the product selection;
	 * the last answer carries the accountNumber and invoiceId that callers use.
	 */
	private JSONObject openAccount(TID tid) throws Exception {
		postJson("OrganizationIndividualdetails", organisation(tid, "Acme", "2015-01-10")).andExpect(status().isOk());
		signatory(tid, 0, "ravi").andExpect(status().isOk());
		companyUse(tid, "RM01").andExpect(status().isOk());
		return body(postJson("saveCustPro", json("tid", tid.getTId(), "productSelect", product.getProductId(), "billingCycle",
				"Quarterly", "assignDate", "2026-12-01", "expiryDate", "2027-11-30")).andExpect(status().isOk()));
	}

	@Test
	public void tidLookup() throws Exception {
		TID tid = newTid("Running");
		JSONObject data = data("getTidDetails/" + tid.getTId());
		assertEquals("Running", data.get("status"));
		assertEquals(prospect.getCompanyName(), data.get("companyName"));
		// Branch 1001 must be named Head Office in the database the tests run against.
		assertEquals("Head Office", data.get("branchName"));
		// An unknown TID answers with status noTid rather than an error.
		assertEquals("noTid", data("getTidDetails/-1").get("status"));
	}

	@Test
	public void organisationDetailsSavedAndEdited() throws Exception {
		TID tid = newTid("Running");
		Object id = body(postJson("OrganizationIndividualdetails", organisation(tid, "Acme", "2015-01-10"))).get("id");
		// The name is read back upper-cased.
		assertEquals("ACME", data("getTidDetails/" + tid.getTId()).get("applicantName"));
		// The PUT sends the same TID with a new name and date.
		mvc.perform(put("/OrganizationIndividualdetails").with(as(ADMIN)).contentType(MediaType.APPLICATION_JSON)
				.content(organisation(tid, "Acme LLP", "2016-02-11"))).andExpect(status().isOk());
		JSONObject data = data("getTidDetails/" + tid.getTId());
		// Saving the details moved the TID from Running to AOFProcessing.
		assertEquals("AOFProcessing", data.get("status"));
		// The row id is unchanged, so the edit updated the saved row in place.
		assertEquals(id, data.get("orgIndId"));
		assertEquals("2016-02-11", data.get("incorpRegDob"));
		assertEquals(1, organizationIndividualService.getOrgIndDetails(tid.getTId()).getUpdateByUser()); // the admin, who edited it
		// The service's map holds the name as sent, not upper-cased.
		assertEquals("Acme LLP", organizationIndividualService.getOrganizationIndividualDetails(tid.getTId()).get("name"));
		// An empty date is refused with this message.
		assertEquals("Please select Date of Incorporation/Registration/DOB.",
				body(postJson("OrganizationIndividualdetails", organisation(tid, "Acme", ""))).get("error"));
	}

	@Test
	public void occupationWithComplianceNames() throws Exception {
		TID tid = newTid("AOFProcessing");
		ComplianceMaster gst = new ComplianceMaster(), tds = new ComplianceMaster();
		// The TID number in the names keeps them apart from rows left by earlier runs.
		gst.setComplianceName("GST " + tid.getTId());
		tds.setComplianceName("TDS " + tid.getTId());
		complianceService.saveCompliance(gst);
		complianceService.saveCompliance(tds);
		// Compliance ids joined by a pipe; the answer below names them in the same order.
		postJson("occupation_income_details", json("tid", tid.getTId(), "id", 0, "type", "business", "name", "acme",
				"businessNature", "b", "compliances", gst.getId() + "|" + tds.getId())).andExpect(status().isOk());
		JSONObject data = data("getOcccupationIncomeDetails/" + tid.getTId());
		assertEquals(gst.getComplianceName() + "|" + tds.getComplianceName(), data.get("complianceNames"));
		// Resent with the returned id and a single compliance, which updates the row instead of
		// adding one.
		postJson("occupation_income_details", json("tid", tid.getTId(), "id", data.get("id"), "type", "salaried", "name", "acme",
				"businessNature", "b", "compliances", tds.getId())).andExpect(status().isOk());
		JSONObject again = data("getOcccupationIncomeDetails/" + tid.getTId());
		assertEquals(data.get("id"), again.get("id"));
		assertEquals(tds.getComplianceName(), again.get("complianceNames"));
		// The type is stored upper-cased.
		assertEquals("SALARIED", occupationIncomeDetailsService.getOccupationIncomeDetails(tid.getTId()).get(0).get("type"));
		// TID -1 has no occupation row, so data is null.
		assertNull(data("getOcccupationIncomeDetails/-1"));
	}

	@Test
	public void signatoryWithPhotoAndSign() throws Exception {
		TID tid = newTid("AOFProcessing");
		// The endpoint takes the parts named auth_photo1 and auth_sign1 as the photo and the sign.
		signatory(tid, 0, "ravi", new MockMultipartFile("auth_photo1", new byte[] { 1 }),
				new MockMultipartFile("auth_sign1", new byte[] { 2 })).andExpect(status().isOk());
		TID other = newTid("AOFProcessing"); // sent back to back: each keeps its own files
		signatory(other, 0, "mira", new MockMultipartFile("auth_photo1", new byte[] { 3 }),
				new MockMultipartFile("auth_sign1", new byte[] { 4 })).andExpect(status().isOk());
		AuthSign1 saved = authSign1Service.getAuthSign1(tid.getTId());
		AuthSign1 otherSaved = authSign1Service.getAuthSign1(other.getTId());
		assertEquals("RAVI", saved.getName());
		// Uploads are stored under the directory given by the catalina.base system property.
		String uploads = System.getProperty("catalina.base") + "/uploads/";
		assertArrayEquals(new byte[] { 1 }, Files.readAllBytes(Paths.get(uploads + saved.getPhoto())));
		assertArrayEquals(new byte[] { 2 }, Files.readAllBytes(Paths.get(uploads + saved.getSign())));
		assertArrayEquals(new byte[] { 3 }, Files.readAllBytes(Paths.get(uploads + otherSaved.getPhoto())));
		assertArrayEquals(new byte[] { 4 }, Files.readAllBytes(Paths.get(uploads + otherSaved.getSign())));
		// Each delete must succeed, which also shows that every stored name pointed at a real
		// file.
		for (String file : new String[] { saved.getPhoto(), saved.getSign(), otherSaved.getPhoto(), otherSaved.getSign() })
			assertTrue(new File(uploads + file).delete());
		// Edited without files, so the name changes and the photo takes the prePhoto value.
		signatory(tid, saved.getAuthIdOne(), "ravi k").andExpect(status().isOk());
		assertEquals("RAVI K", authSign1Service.getAuthSign(tid.getTId()).get(0).get("name"));
		assertEquals("old_photo", authSign1Service.getAuthSign1(tid.getTId()).getPhoto());
		// An empty name is refused with this message.
		assertEquals("Please enter Authorized Person Name.", body(signatory(tid, 0, "")).get("error"));
		authSign1Service.deleteAuthSign1(saved.getAuthIdOne());
		// Once the signatory is deleted, getAuthSign for the TID answers null.
		assertNull(authSign1Service.getAuthSign(tid.getTId()));
	}

	@Test
	public void companyUseSavedAndEdited() throws Exception {
		TID tid = newTid("AOFProcessing");
		companyUse(tid, "RM01").andExpect(status().isOk());
		// A second save for the same TID replaces the RM code instead of adding a row.
		companyUse(tid, "RM02").andExpect(status().isOk());
		assertEquals("RM02", data("getcompanyuse/" + tid.getTId()).get("RMCode"));
		assertEquals(true, data("getcompanyuse/" + tid.getTId()).get("SerTaxPlan"));
	}

	@Test
	public void deletingCompanyUseLeavesTheTid() throws Exception {
		TID tid = newTid("AOFProcessing");
		companyUse(tid, "RM01").andExpect(status().isOk());
		// The row is removed directly through Hibernate, outside the controllers.
		deleteThroughHibernate(CompanyUse.class, (Long) data("getcompanyuse/" + tid.getTId()).get("id"));
		// Removing the company-use row leaves the TID row in place.
		assertTrue(stored(TID.class, tid.getTId()));
	}

	@Test
	public void productOpensTheAccountWithMailAndSms() throws Exception {
		StringBuilder sms = new StringBuilder();
		// A local HTTP server on a free port acts as the SMS gateway; its handler decodes each
		// request body and appends it to sms.
		HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		gateway.createContext("/sms", exchange -> {
			sms.append(URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes()), "UTF-8"));
			// Status 200 with length -1 means a response with no body.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		gateway.start();
		// Points the program at the local server; the finally block clears the property and stops
		// the server.
		System.setProperty("sms.gateway.url", "http://127.0.0.1:" + gateway.getAddress().getPort() + "/sms");
		try {
			TID tid = newTid("Running");
			Object accountNo = openAccount(tid).get("accountNumber");
			// The branch 1001, then the product id, then seven digits; for product 42 the number
			// starts with 100142.
			assertTrue(("" + accountNo).matches("1001" + product.getProductId() + "\\d{7}"));
			assertTrue(GreenMailUtil.getBody(mailsTo(prospect.getEmailId())[0]).contains("User ID:" + tid.getCustId()));
			// Eight word characters after "Password:" in the prospect's first mail.
			Matcher password = Pattern.compile("Password:(\\w{8})\\b").matcher(GreenMailUtil.getBody(mailsTo(prospect.getEmailId())[0]));
			assertTrue(password.find()); // the account's own password, the one stored
			// The mailed password matches the BCrypt hash stored for the customer.
			assertTrue(new BCryptPasswordEncoder().matches(password.group(1), customerAuthenticationService.getCustAuthentication(tid.getCustId()).getPassword()));
			// The form-encoded SMS carries the prospect's contact number as its mobile field.
			assertTrue(sms.toString(), sms.toString().contains("mobile=" + prospect.getContactNo()));
			assertTrue(sms.toString().contains("Customer ID:" + tid.getCustId()));
			// A company-use save after the opening updates the account's RM code.
			companyUse(tid, "RM03").andExpect(status().isOk());
			assertEquals("RM03", customerAccountService.getAccount((Long) accountNo).getRMCode());
			// Date.getMonth counts from 0: with assignment on 2026-12-01 and a quarterly cycle,
			// the next invoice falls in March, which is month 2.
			assertEquals(2, customerProductService.getCustProduct((Long) accountNo).getNextInvoiceDate().getMonth());

			// Saving the product again with a yearly cycle keeps the same account number.
			JSONObject again = body(postJson("saveCustPro", json("tid", tid.getTId(), "productSelect", product.getProductId(),
					"billingCycle", "Yearly", "assignDate", "2026-12-05", "expiryDate", "2027-12-04")));
			assertEquals(accountNo, again.get("accountNumber"));
			JSONObject custPro = (JSONObject) getBody("getCustPro/" + tid.getTId()).get("custPro");
			// getCustPro reports the invoice id from the latest save.
			assertEquals(again.get("invoiceId"), custPro.get("invoiceId"));
			assertEquals("Yearly", custPro.get("billingCycle"));
			// A save without a billing cycle is refused.
			assertEquals("Please select Billing Cycle.", body(postJson("saveCustPro", json("tid", tid.getTId(), "productSelect", 1))).get("error"));
		} finally {
			// Runs even when an assertion fails, so no later test posts to a stopped server.
			System.clearProperty("sms.gateway.url");
			gateway.stop(0);
		}
	}

	@Test
	public void openingPaymentCompletesTheAof() throws Exception {
		TID tid = newTid("Running");
		JSONObject opened = openAccount(tid);
		Long accountNo = (Long) opened.get("accountNumber");
		Invoice invoice = invoiceService.getInvoiceInfo((Long) opened.get("invoiceId"));
		// The total is set to 1000 so that payments of 400 and 600 settle it.
		invoice.setTotal(1000);
		invoiceService.updateInvoiceInfo(invoice);
		String payment = json("accountNumber", accountNo, "tid", tid.getTId(), "invoiceId", invoice.getInvoiceId(), "paymentDate",
				"2026-12-10", "accOpenAmountFig", 400, "paymentMode", "Cash", "paymentType", "Opening", "accOpenDesc", "fee");
		postJson("customer_account", payment).andExpect(status().isOk());
		// 400 of 1000 leaves the invoice partly paid and the product pending, yet the TID is
		// already AOFComplete and the account active.
		assertEquals("Partial Paid", invoiceService.getInvoiceInfo(invoice.getInvoiceId()).getInvoiceStatus());
		assertEquals("Pending", customerProductService.getCustProduct(accountNo).getStatus());
		assertEquals("AOFComplete", tidService.getTIDById(tid.getTId()).getStatus());
		assertEquals("active", customerAccountService.getAccount(accountNo).getStatus());
		// json wrote 400 as the string "400", so this replace turns it into 600. Since 400 + 600 =
		// 1000, the invoice becomes Paid and the product Active.
		postJson("customer_account", payment.replace("\"400\"", "\"600\"")).andExpect(status().isOk());
		assertEquals("Paid", invoiceService.getInvoiceInfo(invoice.getInvoiceId()).getInvoiceStatus());
		assertEquals("Active", customerProductService.getCustProduct(accountNo).getStatus());
		// An empty account number is refused with this message.
		assertEquals("Customer Account not yet created. Please assign product first.",
				body(postJson("customer_account", payment.replace("\"" + accountNo + "\"", "\"\""))).get("error"));
	}
}
