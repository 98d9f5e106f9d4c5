/*
 * Tests the document endpoints: bank details, periodic uploads of many kinds, pending-document
 * lists, customer documents by tid, catalogue types, downloads and the document notification job.
 * Before each test, DocumentServiceTest.account creates a fresh account number, and it is removed
 * after the test. The call helper passes every request through as(ADMIN), asserts the status and
 * parses the JSON reply. Uploaded bytes are the endpoint name plus the account or tid, so reading
 * the stored file under Constants.UPLOADS proves which upload wrote it. Rows made outside that
 * account, such as another employee or a company-use row, are deleted by the test that made them.
 */
package com.syderel.crm.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMultipartHttpServletRequestBuilder;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.syderel.crm.CrmTestBase;
import com.syderel.crm.entity.BankAccount;
import com.syderel.crm.entity.BankStatement;
import com.syderel.crm.entity.CustomerAccount;
import com.syderel.crm.service.IDocumentService;
import com.syderel.crm.serviceimpl.DocumentServiceTest;
import com.syderel.crm.util.Constants;

public class DocumentControllerTest extends CrmTestBase {

	@Autowired
	private DataSource dataSource;

	@Autowired
	private IDocumentService documentService;

	private JdbcTemplate jdbc;
	private long acct;

	@Before
	public void createAccount() {
		jdbc = new JdbcTemplate(dataSource);
		// Taking the remainder below 10^12 keeps at most twelve digits; for example nanoTime
		// 5123456789012345 gives 456789012345.
		acct = System.nanoTime() % 1000000000000L;
		DocumentServiceTest.account(jdbc, acct, "c" + acct + "@a7.example");
	}

	@After
	public void removeAccount() {
		DocumentServiceTest.remove(jdbc, acct);
	}

	/**
	 * Adds as(ADMIN) to every request, so callers pass only the builder; the reply body must be a
	 * JSON object.
	 */
	private Map<String, Object> call(MockHttpServletRequestBuilder request, int status) throws Exception {
		String body = mvc.perform(request.with(as(ADMIN))).andExpect(status().is(status)).andReturn().getResponse().getContentAsString();
		return new ObjectMapper().readValue(body, Map.class);
	}

	private Map<String, Object> upload(String path, String part, String data) throws Exception {
		// The file holds path plus account number as bytes, so each stored file can be traced back
		// to its upload.
		return call(multipart("/" + path).file(new MockMultipartFile(part, "f.pdf", "application/pdf", (path + acct).getBytes())).param("data", data), 200);
	}

	private MockHttpServletRequestBuilder json(String path, String body) {
		return post("/" + path).contentType(MediaType.APPLICATION_JSON).content(body);
	}

	/**
	 * Reads a stored document by the relative name held in the table or in a reply.
	 */
	private byte[] file(String name) throws Exception {
		return Files.readAllBytes(Paths.get(Constants.UPLOADS + name));
	}

	@Test
	public void bankDetailsAreSavedListedAndMailed() throws Exception {
		String mail = "rm" + acct + "@a7.example";
		// bankAccountNo goes as a twelve-digit JSON number; employeeemailid names the address that
		// gets the notification mail.
		upload("saveBankDetails", "bankdetails", "{\"accountNo\":" + acct + ",\"bankName\":\"HDFC\",\"bankAccountNo\":123456789012,"
				+ "\"bankAccountTitle\":\"Doc Co\",\"bankAccountType\":\"Current\",\"employeeemailid\":\"" + mail + "\"}");
		List<Map<String, Object>> banks = (List<Map<String, Object>>) call(get("/getBankAccDetails/" + acct), 200).get("data");
		assertEquals(1, banks.size());
		assertEquals("HDFC", banks.get(0).get("bankName"));
		assertEquals(1, banks.get(0).get("empId"));
		String doc = jdbc.queryForObject("SELECT bank_details_document FROM bank_account WHERE account_no=?", String.class, acct);
		assertArrayEquals(("saveBankDetails" + acct).getBytes(), file(doc));
		assertEquals(1, mailsTo(mail).length);
	}

	@Test
	public void periodicUploadsAreListed() throws Exception {
		// Bank details are accepted without a file part; their id is needed for the bank statement
		// upload.
		call(multipart("/saveBankDetails").param("data", "{\"accountNo\":" + acct + ",\"bankName\":\"SBI\",\"bankAccountNo\":42,"
				+ "\"bankAccountTitle\":\"t\",\"bankAccountType\":\"Savings\"}"), 200);
		int bank = jdbc.queryForObject("SELECT bank_details_id FROM bank_account WHERE account_no=?", Integer.class, acct);
		String period = "\"accountNo\":" + acct + ",\"fromDate\":\"2026-01-01\",\"toDate\":\"2026-01-31\",\"description\":\"d\"";
		// Each row holds the endpoint, the multipart part name, the JSON fields without braces,
		// and the key under which getDoc2 returns that kind.
		String[][] uploads = { { "saveBankStatement", "bankstatement", period + ",\"bankDetailsId\":" + bank, "bankStatement" },
				{ "saveSalesInvoice", "salesinvoice", period, "salesInvoice" }, { "savePurchaseInvoice", "purchaseinvoice", period, "purchaseInvoice" },
				{ "saveExpensesDetails", "expense", period, "expensesDtl" }, { "saveChequeBooksRecord", "chequbookdetails", period, "chequeBook" },
				{ "savePayInSlips", "payslipdetails", period, "payInSlips" }, { "saveTaxes", "taxdetails", period + ",\"taxType\":\"GST\",\"amount\":\"9.5\"", "tax" },
				{ "saveInvestmentDetails", "investmentdetails", "\"accountNo\":" + acct + ",\"dateOfMaturity\":\"2030-01-01\",\"nameOfInvestor\":\"n\","
						+ "\"investmentCompany\":\"LIC\",\"premiumAmount\":\"100\",\"policyNo\":\"p\",\"mode\":\"Yearly\"", "investment" },
				{ "saveVehicle", "vehicledetails", "\"accountNo\":" + acct + ",\"vehicleType\":\"Car\",\"description\":\"d\",\"insurance\":\"y\","
						+ "\"currentValue\":\"5\",\"purpose\":\"p\",\"goal\":\"g\"", "vehicle" },
				{ "saveLoan", "loandetails", "\"accountNo\":" + acct + ",\"startDate\":\"2026-01-01\",\"endDate\":\"2027-01-01\",\"loanType\":\"Car\","
						+ "\"bank\":\"SBI\",\"outStandAmount\":\"100\",\"emi\":\"10\",\"currIntRate\":\"8.5\"", "loan" } };
		// Every kind is saved once before the bad-date retries, so the one-row checks below also
		// show that the refused retries left nothing behind.
		for (String[] u : uploads)
			upload(u[0], u[1], "{" + u[2] + "}");
		// a date that does not parse is refused, not saved without it
		for (String[] u : uploads)
			if (u[2].contains(":\"20"))
				call(multipart("/" + u[0]).file(new MockMultipartFile(u[1], "f.pdf", "application/pdf", new byte[1])).param("data", "{" + u[2].replace(":\"20", ":\"x20") + "}"), 500);
		// The bulk upload carries only the account number.
		upload("bulkUploadDocuments", "bulkUpload", "{\"accountNo\":" + acct + "}");

		Map<String, Object> docs = call(json("getDoc2", "{\"accountNo\":" + acct + "}"), 200);
		for (String[] u : uploads) {
			List<Map<String, Object>> list = (List<Map<String, Object>>) docs.get(u[3]);
			assertEquals(u[3], 1, list.size());
			// documentname must point at the file that holds that endpoint's bytes.
			assertArrayEquals((u[0] + acct).getBytes(), file((String) list.get(0).get("documentname")));
		}
		assertEquals(1, ((List<?>) docs.get("bulkDocument")).size());
		// The loan row records insert_by_user 1.
		assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT insert_by_user FROM doc_outstanding_loans WHERE account_no=?", Integer.class, acct));
		// Without accountNo the listing fails with 500 and names the missing field.
		assertEquals("Account No is not sent", call(json("getDoc2", "{}"), 500).get("error"));
	}

	/** An employee other than employee 1 (no rights to delete documents). */
	private String otherEmployee() {
		// acct makes the username unique; callers must delete the row by that username afterwards.
		String other = "emp" + acct + "@a7.example";
		jdbc.update("INSERT INTO master_employee (employee_id, first_name, username, branch_id, main_dep_id, depId, insert_by_user, insert_time, update_by_user, is_deleted)"
				+ " VALUES (?, 'Other', ?, '1001', 1, 1, 1, NOW(), 1, 0)", "E" + acct, other);
		return other;
	}

	@Test
	public void deletingABankStatementLeavesTheBankAccountAndTheCustomerAccount() throws Exception {
		call(multipart("/saveBankDetails").param("data", "{\"accountNo\":" + acct + ",\"bankName\":\"SBI\",\"bankAccountNo\":42,"
				+ "\"bankAccountTitle\":\"t\",\"bankAccountType\":\"Savings\"}"), 200);
		int bank = jdbc.queryForObject("SELECT bank_details_id FROM bank_account WHERE account_no=?", Integer.class, acct);
		upload("saveBankStatement", "bankstatement", "{\"accountNo\":" + acct + ",\"fromDate\":\"2026-01-01\",\"toDate\":\"2026-01-31\",\"description\":\"d\",\"bankDetailsId\":" + bank + "}");
		// The statement is removed through Hibernate, and the check is that this removal does not
		// take its bank account or customer account with it.
		deleteThroughHibernate(BankStatement.class, jdbc.queryForObject("SELECT id FROM doc_bank_statement WHERE account_no=?", Integer.class, acct));
		assertTrue(stored(BankAccount.class, bank) && stored(CustomerAccount.class, acct));
	}

	@Test
	public void pendingDocumentsAndDeleteDoc2() throws Exception {
		// First day of last month; plusMonths(1).minusDays(1) then lands on that month's last day
		// whatever its length, so the upload covers the whole month.
		LocalDate first = LocalDate.now().minusMonths(1).withDayOfMonth(1);
		upload("saveSalesInvoice", "salesinvoice", "{\"accountNo\":" + acct + ",\"fromDate\":\"" + first + "\",\"toDate\":\""
				+ first.plusMonths(1).minusDays(1) + "\",\"description\":\"last month\"}");
		List<?> pending = (List<?>) call(json("getPendingDocuments", "{\"accountNo\":" + acct + "}"), 200).get("data");
		// Last month's sales invoice takes that kind off the pending list, while kinds with no
		// upload stay on it.
		assertFalse(pending.contains("Sales Invoice"));
		assertTrue(pending.contains("Bank Statement") && pending.contains("Investment Details") && pending.contains("Loans"));

		int id = jdbc.queryForObject("SELECT id FROM doc_sales_invoice WHERE account_no=?", Integer.class, acct);
		String other = otherEmployee();
		// The other employee's delete fails with 500 and the row stays; the plain call that
		// follows removes it.
		mvc.perform(post("/deleteDoc2").param("data", "{\"id\":" + id + ",\"type\":\"sales_invoice\"}").with(as(other))).andExpect(status().isInternalServerError());
		assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT count(*) FROM doc_sales_invoice WHERE id=?", Integer.class, id));
		call(post("/deleteDoc2").param("data", "{\"id\":" + id + ",\"type\":\"sales_invoice\"}"), 200);
		assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT count(*) FROM doc_sales_invoice WHERE id=?", Integer.class, id));
		// The type must match exactly: "sales invoice" with a space is refused.
		call(post("/deleteDoc2").param("data", "{\"id\":" + id + ",\"type\":\"sales invoice\"}"), 500);
		jdbc.update("DELETE FROM master_employee WHERE username=?", other);
	}

	@Test
	public void catalogueTypesAreAddedAndListed() throws Exception {
		String type = "Type " + acct;
		// Category 2 gets a new type, which must then appear in both type listings; the category
		// listing must include KYC.
		call(json("addDocumentCategoryTypes", "{\"documentCategoryId\":2,\"types\":[\"" + type + "\"]}"), 200);
		assertTrue(has(call(get("/getDocType/2"), 200).get("docType"), "name", type));
		assertTrue(has(call(get("/getDocCategoryTypes/2"), 200).get("docCategoryTypes"), "name", type));
		assertTrue(has(call(get("/getDocCategory"), 200).get("docCategory"), "name", "KYC"));
		jdbc.update("DELETE FROM document_type WHERE name=?", type);
	}

	/**
	 * list must be a list of maps, as Jackson gives for a JSON array of objects.
	 */
	private static boolean has(Object list, String key, Object value) {
		return ((List<Map<String, Object>>) list).stream().anyMatch(m -> value.equals(m.get(key)));
	}

	/**
	 * With image false no file part is sent, so the endpoint works from the data field alone;
	 * status is the expected HTTP status.
	 */
	private void doc1(String path, long tid, int category, String type, boolean image, int status) throws Exception {
		MockMultipartHttpServletRequestBuilder request = multipart("/" + path);
		if (image)
			request.file(new MockMultipartFile("docImage", "x.png", "image/png", (type + tid).getBytes()));
		call(request.param("data", "{\"tid\":" + tid + ",\"docCategoryId\":" + category + ",\"description\":\"" + path
				+ "\",\"docType\":\"" + type + "\"}"), status);
	}

	private List<String> names(long tid) {
		return jdbc.queryForList("SELECT customer_document_name FROM customer_document WHERE tid=? ORDER BY customer_document_id", String.class, tid);
	}

	@Test
	public void saveDoc1KeepsOneKycDocumentPerTypeAndEveryOtherUpload() throws Exception {
		// Three KYC uploads of one type leave one row, named tid/PANCard_tid.png with the space
		// dropped; two Balance Sheet uploads in category 2 keep two rows under distinct names.
		doc1("saveDoc1", acct, 1, "PAN Card", true, 200);
		doc1("saveDoc1", acct, 1, "PAN Card", true, 200);
		doc1("saveDoc1", acct, 1, "PAN Card", false, 200); // keeps the uploaded file
		doc1("saveDoc1", acct, 2, "Balance Sheet", true, 200);
		doc1("saveDoc1", acct, 2, "Balance Sheet", true, 200);
		List<String> names = names(acct);
		// In insert order the rows are the PAN Card, then the two Balance Sheets.
		assertEquals(3, names.size());
		assertEquals(acct + "/PANCard_" + acct + ".png", names.get(0));
		assertNotEquals(names.get(1), names.get(2));
		assertArrayEquals(("Balance Sheet" + acct).getBytes(), file(names.get(1)));

		// A second tid, one above the account number, gets a company-use row linking it to
		// employee 1 before its upload.
		long tid = acct + 1;
		jdbc.update("INSERT INTO comapny_use (tid, rm_emp_code, master_employee_id) VALUES (?, 'HO0001', 1)", tid);
		doc1("saveDoc1", tid, 1, "PAN Card", true, 200);
		assertArrayEquals(("PAN Card" + tid).getBytes(), file(tid + "/PANCard_" + tid + ".png"));
		boolean mailed = false; // the RM named in the company use hears of it
		// The flag is ORed over every mail to ADMIN, so mails with other subjects do not matter.
		for (javax.mail.internet.MimeMessage mail : mailsTo(ADMIN))
			mailed |= mail.getSubject().equals("IBG Fincon : Documents uploaded - " + tid);
		assertTrue(mailed);
		// These rows lie outside the per-test account cleanup, so they are removed here.
		jdbc.update("DELETE FROM comapny_use WHERE tid=?", tid);
		jdbc.update("DELETE FROM customer_document WHERE tid IN (?,?)", acct, tid);
	}

	@Test
	public void updateListAndDeleteDoc1() throws Exception {
		doc1("saveDoc1", acct, 1, "PAN Card", true, 200);
		// ID/Proof contains a slash, yet its stored name must still lead to a readable file.
		doc1("saveDoc1", acct, 1, "ID/Proof", true, 200);
		// Updating PAN Card without a file keeps its stored name; updating ID/Proof with a file
		// replaces the content.
		doc1("updateDoc1", acct, 1, "PAN Card", false, 200);
		doc1("updateDoc1", acct, 1, "ID/Proof", true, 200);
		assertEquals(acct + "/PANCard_" + acct + ".png", names(acct).get(0));
		assertArrayEquals(("ID/Proof" + acct).getBytes(), file(names(acct).get(1)));

		List<Map<String, Object>> docs = (List<Map<String, Object>>) call(json("getDocument1", "{\"tid\":" + acct + "}"), 200).get("document");
		assertEquals(2, docs.size());
		// The first document now shows the update's description, and its category is named KYC.
		assertEquals("updateDoc1", docs.get(0).get("description"));
		assertEquals("KYC", docs.get(0).get("cust_doc_catName"));
		String other = otherEmployee();
		mvc.perform(post("/deleteDoc1").param("data", "{\"tid\":" + acct + ",\"customerDocumentId\":" + docs.get(0).get("cust_doc_id") + "}").with(as(other)))
				.andExpect(status().isInternalServerError());
		jdbc.update("DELETE FROM master_employee WHERE username=?", other);
		// The refused delete left both rows in place.
		assertEquals(2, names(acct).size());
		call(post("/deleteDoc1").param("data", "{\"tid\":" + acct + ",\"customerDocumentId\":" + docs.get(0).get("cust_doc_id") + "}"), 200);
		assertEquals(1, names(acct).size());
		// An unknown document id gives 500.
		call(post("/deleteDoc1").param("data", "{\"tid\":" + acct + ",\"customerDocumentId\":-1}"), 500);
		jdbc.update("DELETE FROM customer_document WHERE tid=?", acct);
	}

	@Test
	public void downloadReturnsTheUploadedBytes() throws Exception {
		upload("savePayInSlips", "payslipdetails", "{\"accountNo\":" + acct + ",\"fromDate\":\"2026-01-01\",\"toDate\":\"2026-01-31\",\"description\":\"d\"}");
		String name = jdbc.queryForObject("SELECT pay_in_slips_document FROM doc_pay_in_slips WHERE account_no=?", String.class, acct);
		// Both download routes return the stored bytes unchanged.
		for (String path : new String[] { "/downloadFile", "/downloadByRequestPara" })
			assertArrayEquals(("savePayInSlips" + acct).getBytes(), mvc.perform(get(path).param("filename", name).with(as(ADMIN)))
					.andExpect(status().isOk()).andReturn().getResponse().getContentAsByteArray());
		// A filename that climbs out of the uploads folder makes perform throw instead of
		// returning a response.
		assertThrows(Exception.class, () -> mvc.perform(get("/downloadFile").param("filename", "../pom.xml").with(as(ADMIN))));
	}

	@Test
	public void notifJobStartsStopsAndStartsAgain() throws Exception {
		// The count is taken before the job starts, so exactly one new mail to Constants.IBG_EMAIL
		// is expected.
		int mails = mailsTo(Constants.IBG_EMAIL).length;
		// Outside production the job works on Constants.sampleAccount, so that account is created
		// as well.
		long sample = Constants.IS_PRODUCTION ? acct : Long.parseLong(Constants.sampleAccount);
		DocumentServiceTest.account(jdbc, sample, "s" + acct + "@a7.example"); // the cycle may run on a reminder day
		// Marking every other account as already notified keeps their reminders out of the mail
		// count.
		jdbc.update("UPDATE customer_account SET doc_notif_sent=1 WHERE account_no<>?", sample); // other tests' accounts
		try {
			call(get("/startDocumentNotifEmailJob"), 200);
			// The running instance is kept so the test can wait for it to end after the stop.
			DocumentNotifThread first = DocumentNotifThread.getInstance(documentService);
			assertEquals(true, call(get("/getDocumentNotifJobStatus"), 200).get("documentNotifStatus"));
			// By the time the status call returns, one mail has gone out.
			assertEquals(mails + 1, mailsTo(Constants.IBG_EMAIL).length);
			call(get("/stopDocumentNotifEmailJob"), 200);
			// join waits up to five seconds for the stopped thread to exit.
			first.join(5000);
			assertFalse(first.isAlive());
			assertEquals(false, call(get("/getDocumentNotifJobStatus"), 200).get("documentNotifStatus"));
			call(get("/startDocumentNotifEmailJob"), 200);
			// The restart is given a second to bring a live instance up.
			Thread.sleep(1000);
			assertTrue(DocumentNotifThread.getInstance(documentService).isAlive());
			assertEquals(true, call(get("/getDocumentNotifJobStatus"), 200).get("documentNotifStatus"));
		} finally {
			// The job is stopped and the sample account dropped even when an assertion fails.
			call(get("/stopDocumentNotifEmailJob"), 200);
			DocumentServiceTest.remove(jdbc, sample);
		}
	}
}
