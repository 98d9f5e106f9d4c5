/*
 * Checks the account status, band, closure and closure-form endpoints against accounts and
 * invoices written straight to the database. Status is read again after each seeded change, so one
 * account moves from DORMANT through ACTIVE to LIVE. The closure-form test reads the generated PDF
 * back with iText, deletes the file and its folder, and then checks the extracted text.
 */
package com.syderel.crm.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.time.LocalDate;

import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.syderel.crm.util.Constants;

/** J6.2: account status, profitability band, closure form and closing. */
public class AccountControllerStatusTest extends AccountRecordsTestBase {

	/**
	 * Posts the account number and returns the accountStatus field as text.
	 */
	private String status(long acct) throws Exception {
		return post("getAccountStatus", "{\"accountNo\":" + acct + "}").get("accountStatus").asText();
	}

	/**
	 * Adds a fully paid invoice (balance 0) and one item of the same amount for the given
	 * assessment year, linking the item through the account's highest invoice id, which is the
	 * invoice just added.
	 */
	private void paidInvoice(long acct, LocalDate paidDate, String assesYear, float itemTotal) {
		jdbc().update("insert into invoice (account_no, paid_date, total, balance) values (?,?,?,0)", acct, paidDate, itemTotal);
		jdbc().update("insert into invoice_items (invoice_id, item_total, ass_year) values"
				+ " ((select max(invoice_id) from invoice where account_no=?),?,?)", acct, itemTotal, assesYear);
	}

	/**
	 * Adds one sales-invoice upload, and only its presence matters to the status test.
	 */
	private void salesInvoiceUploaded(long acct) {
		jdbc().update("insert into doc_sales_invoice (account_no, from_date, to_date, description, sales_invoice_document,"
				+ " insert_by_user, insert_time) values (?,'2026-01-01','2026-01-31','sales','s.pdf',1,now())", acct);
	}

	/** CLOSED; ACTIVE under 6 months; then LIVE with an upload in 4 months and a payment in 35 days, DORMANT with neither. */
	@Test
	public void statusFromClosureActivationUploadsAndLatestPayment() throws Exception {
		// An activation date a year back is outside the six-month ACTIVE window.
		String old = LocalDate.now().minusYears(1).toString();
		assertEquals("CLOSED", status(account("closed", old)));
		assertEquals("ACTIVE", status(account("active", LocalDate.now().minusMonths(1).toString())));
		long dormant = account("active", old);
		// The only payment is three months old, well past 35 days, and there is no upload, so the
		// account is DORMANT.
		paidInvoice(dormant, LocalDate.now().minusMonths(3), "2020-2021", 10);
		assertEquals("DORMANT", status(dormant));
		// With the upload in place but still no payment within 35 days, the expected status is
		// ACTIVE, not LIVE.
		salesInvoiceUploaded(dormant);
		assertEquals("ACTIVE", status(dormant));
		// A payment five days ago, together with the upload, makes the account LIVE.
		paidInvoice(dormant, LocalDate.now().minusDays(5), "2020-2021", 10);
		assertEquals("LIVE", status(dormant));
	}

	@Test
	public void closeAccount() throws Exception {
		long acct = account("active", "2025-01-01");
		// Closing writes CLOSED to the account's status column, and an account number that doesn't
		// exist reports accountClosed false.
		assertTrue(post("closeAccount", "{\"accountNo\":" + acct + "}").get("accountClosed").asBoolean());
		assertEquals("CLOSED", jdbc().queryForObject("select status from customer_account where account_no=?", String.class, acct));
		assertEquals("CLOSED", status(acct));
		assertEquals(false, post("closeAccount", "{\"accountNo\":" + System.nanoTime() + "}").get("accountClosed").asBoolean());
	}

	/** The band of this assessment year's invoiced items (seeded bands B1 up to 50000, B2 up to 200000). */
	@Test
	public void bandInfoSumsThisAssessmentYearsItems() throws Exception {
		LocalDate today = LocalDate.now();
		// The assessment year starts in April, so this year's label is start-(start + 1), for
		// example 2026-2027.
		int start = today.getMonthValue() <= 3 ? today.getYear() - 1 : today.getYear();
		long acct = account("active", "2025-01-01");
		paidInvoice(acct, today, start + "-" + (start + 1), 40000);
		paidInvoice(acct, today, start + "-" + (start + 1), 20000);
		// This 500000 item is from the previous assessment year and must be left out, since
		// counting it would exceed B2's upper bound.
		paidInvoice(acct, today, (start - 1) + "-" + start, 500000);
		// 40000 + 20000 = 60000 is above B1's 50000 limit, so the result is B2 with its range.
		assertEquals("B2 (50000.01-200000.00)", post("getAccountBandInfo", "{\"accountNo\":" + acct + "}").get("bandInfo").asText());
	}

	@Test
	public void closureFormIsAPdfOfTheAccount() throws Exception {
		long acct = account("active", "2025-01-01");
		// The reply names the file as the account number, three underscores and the file name
		// without .pdf, while the file itself sits in a folder named after the account under
		// Constants.UPLOADS.
		String openFile = post("generateAccountClosureForm", "{\"accountNo\":" + acct + ",\"unpaid\":1234.5}").get("openFile").asText();
		assertEquals(acct + "___accountClosure-" + acct, openFile);
		File pdf = new File(Constants.UPLOADS + acct + "/accountClosure-" + acct + ".pdf");
		PdfReader reader = new PdfReader(pdf.getPath());
		String text = PdfTextExtractor.getTextFromPage(reader, 1);
		reader.close();
		// The file and its folder are removed before the assertion, so a failing check leaves
		// nothing behind.
		pdf.delete();
		pdf.getParentFile().delete();
		// The unpaid amount of 1234.5 must appear with two decimals and in words, next to the
		// branch and the seeded account fields.
		assertTrue(text, text.contains("Branch: Head Office") && text.contains("" + acct) && text.contains("Test Traders")
				&& text.contains("Rs. 1234.50") && text.contains("One Thousand Two Hundred Thirty Four Rupees and Fifty Paise"));
		// an account that does not exist gets no form
		assertEquals(false, call(MockMvcRequestBuilders.post("/generateAccountClosureForm").contentType(MediaType.APPLICATION_JSON)
				.content("{\"accountNo\":" + System.nanoTime() + ",\"unpaid\":1}"), 500).get("status").asBoolean());
	}
}
