/*
 * Exercises the invoice, payment, PDF and mail endpoints as the admin, and checks their effect
 * directly in the invoice, invoice_items, monthly_invoice and transaction1 tables through db. Each
 * test makes its own invoices with newInvoice and addItem, so every expected amount is worked out
 * from those items alone. A product line also spreads over twelve monthly rows, and payments and
 * deletions must keep these in step with the invoice totals. Both mail job tests start and stop a
 * shared background job, and both stop it again in finally.
 */
package com.syderel.crm.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import javax.mail.internet.MimeMessage;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import com.icegreen.greenmail.util.GreenMailUtil;
import com.syderel.crm.InvoiceRowsBase;
import com.syderel.crm.entity.Invoice;
import com.syderel.crm.entity.InvoiceItem;
import com.syderel.crm.service.IInvoiceService;
import com.syderel.crm.util.Constants;

public class InvoiceControllerTest extends InvoiceRowsBase {

	/**
	 * Called directly in one test to apply payments without going through HTTP.
	 */
	@Autowired
	private IInvoiceService invoiceService;

	/**
	 * Returns the reply text after checking the exact status code; a null body sends no content
	 * type, as the GET and path-only calls need.
	 */
	private String call(MockHttpServletRequestBuilder req, String body, int status) throws Exception {
		if (body != null)
			req.contentType(MediaType.APPLICATION_JSON).content(body);
		return mvc.perform(req.with(as(ADMIN))).andExpect(status().is(status)).andReturn().getResponse().getContentAsString();
	}

	private Object invoice(long inv, String col) {
		// Builds the SQL by concatenation, so col must be a column name and inv a number. The
		// result has whatever type the driver maps the column to, hence the Number cast in amount.
		return db.queryForObject("select " + col + " from invoice where invoice_id=" + inv, Object.class);
	}

	/** n: count, due: fees+tax, bal: balance, paid: paid of the monthly rows */
	private double monthly(long inv, String col) {
		// Reads one aggregate row over all monthly rows of the invoice, by alias; for the first
		// product in buildAnInvoice, due sums to 12744. With no rows the sums are SQL null, and
		// getDouble returns 0.
		return db.queryForObject("select count(*) n, sum(monthly_fees+cgst+sgst) due, sum(balance) bal, sum(paid_amount) paid from monthly_invoice where invoice_id=?",
				(r, i) -> r.getDouble(col), inv);
	}

	private void amount(double expected, long inv, String col) {
		// Compares within 0.01 rather than exactly.
		assertEquals(expected, ((Number) invoice(inv, col)).doubleValue(), 0.01);
	}

	private static boolean has(String body, String key, long id) {
		// The id must be followed by a comma or a closing brace, so id 12 does not match a body
		// holding 123; (?s) lets .* run across line breaks.
		return body.matches("(?s).*\"" + key + "\":" + id + "[,}].*");
	}

	@Test
	public void buildAnInvoice() throws Exception {
		long inv = newInvoice();
		// Product fees for branch classification 1 are looked up before the product is added, and
		// must be 12000.
		assertTrue(call(post("/getProductFees"), "{\"productId\":\"" + product + "\",\"branchClassificationId\":\"1\"}", 200).contains("\"fees\":12000"));
		addItem(inv, "product", 12000, 1200, 1944);
		addItem(inv, "service", 2500, 0, 450);
		// 15694 is the product's 12000 − 1200 + 1944 = 12744 plus the service's 2500 + 450 = 2950.
		amount(15694.0, inv, "total");
		// The inserting user is 1 on the invoice and, by the minimum, on at least one item.
		assertEquals(1, invoice(inv, "insert_by_user"));
		assertEquals(1, db.queryForObject("select min(insert_by_user) from invoice_items where invoice_id=?", Integer.class, inv).intValue());
		// the monthly rows of the product add up to its total, discount taken off
		assertEquals(12, monthly(inv, "n"), 0);
		assertEquals(12744.0, monthly(inv, "due"), 1);

		// The boolean product column tells the two item rows apart and gives their ids for the
		// updates.
		int prodItem = db.queryForObject("select item_id from invoice_items where invoice_id=? and product", Integer.class, inv);
		int servItem = db.queryForObject("select item_id from invoice_items where invoice_id=? and not product", Integer.class, inv);
		// Raising the product to 24000 + 4320 = 28320 lifts the total to 28320 + 2950 = 31270 and
		// rebuilds the monthly rows to the new 28320.
		call(put("/updateInvoiceItem"), item(inv, "product", product, 24000, 0, 4320, ",\"itemId\":\"" + prodItem + "\""), 200);
		amount(31270.0, inv, "total");
		assertEquals(28320.0, monthly(inv, "due"), 1);
		// a service line leaves the product's monthly rows alone; an item stored as "product" carries no id to parse
		call(put("/updateInvoiceItem"), item(inv, "service", service, 4000, 0, 720, ",\"itemId\":\"" + servItem + "\""), 200);
		// The service at 4000 + 720 = 4720 gives 28320 + 4720 = 33040, while the monthly sum stays
		// 28320.
		amount(33040.0, inv, "total");
		assertEquals(28320.0, monthly(inv, "due"), 1);
		// Replacing the X(id) type text with the bare word product still updates the line: 2000 +
		// 360 gives 28320 + 2360 = 30680.
		call(put("/updateInvoiceItem"), item(inv, "service", service, 2000, 0, 360, ",\"itemId\":\"" + servItem + "\"").replace("X(" + service + ")", "product"), 200);
		amount(30680.0, inv, "total");

		// Removing the service line leaves only the product's 28320 and its 12 monthly rows; a
		// second delete of the same item fails with 500.
		call(delete("/deleteInvoiceItem"), "{\"itemId\":\"" + servItem + "\",\"invoiceId\":\"" + inv + "\"}", 200);
		amount(28320.0, inv, "total");
		assertEquals(12, monthly(inv, "n"), 0);
		call(delete("/deleteInvoiceItem"), "{\"itemId\":\"" + servItem + "\",\"invoiceId\":\"" + inv + "\"}", 500);

		// The item listing carries the customer mail and the type, the second listing the fee as a
		// float, and the details the total; unknown invoice id 0 gives 500.
		String items = call(get("/getInvoiceItems/" + inv), null, 200);
		assertTrue(items.contains("\"email\":\"" + mail() + "\"") && items.contains("\"type\":\"product\""));
		assertTrue(call(get("/getInvoiceItems1/" + inv), null, 200).contains("\"itemFees\":24000.0"));
		assertTrue(call(get("/getInvoiceDetails/" + inv), null, 200).contains("\"totalAmt\":28320.0"));
		call(get("/getInvoiceDetails/0"), null, 500);
	}

	@Test
	public void invoiceWithADateNotParsedIsRefused() throws Exception {
		// A date in slash form is not parsed, so the save fails with 500 and leaves no invoice row
		// for the account.
		call(post("/saveInvoice"), "{\"invoiceDate\":\"11/12/2026\",\"dueDate\":\"" + LocalDate.now() + "\",\"accountNumber\":\"" + acct
				+ "\",\"branchCode\":\"1001\",\"branchClassificationId\":\"1\"}", 500);
		assertEquals(0, db.queryForObject("select count(*) from invoice where account_no=?", Integer.class, acct).intValue());
	}

	@Test
	public void listInvoicesAndBilling() throws Exception {
		// The third invoice has no items and must be left out of every listing.
		long inv1 = newInvoice(), inv2 = newInvoice(), empty = newInvoice();
		addItem(inv1, "service", 1000, 0, 180);
		addItem(inv2, "service", 2000, 0, 360);
		for (String url : new String[] { "/getInvoices/", "/getBranchInvoices/", "/getAllInvoices/" }) {
			String body = call(get(url + acct), null, 200);
			assertTrue(has(body, "invoiceId", inv1) && has(body, "invoiceId", inv2) && !has(body, "invoiceId", empty));
		}
		// Unpaid is the formatted sum over both invoices, 1180 + 2360 = 3540.00, sent as text.
		assertTrue(call(get("/getBilling/" + acct), null, 200).contains("\"unpaid\":\"3540.00\""));
	}

	@Test
	public void recordPayments() throws Exception {
		long inv1 = newInvoice(), inv2 = newInvoice();
		// inv1 owes 12000 + 2160 = 14160 and inv2 owes 1000 + 180 = 1180.
		addItem(inv1, "product", 12000, 0, 2160);
		addItem(inv2, "service", 1000, 0, 180);
		String pay = "\"accountNumber\":\"" + acct + "\",\"transactionDate\":\"" + LocalDate.now() + "\",\"paymentMode\":\"CASH\",\"paymentType\":\"IP\",\"transDescription\":\"t\"";
		// 2000 paid on inv1 alone leaves it partly paid, and its monthly rows carry the same 2000.
		call(post("/saveTransaction"), "{\"paidAmount\":\"2000\",\"invoiceId\":\"" + inv1 + "\"," + pay + "}", 200);
		assertEquals("Partial Paid", invoice(inv1, "status"));
		assertEquals(2000.0, monthly(inv1, "paid"), 1);
		// without an invoice the amount goes to the invoices owing, oldest first
		call(post("/saveTransaction"), "{\"paidAmount\":\"12500\"," + pay + "}", 200);
		// Of the 12500, 12160 settles what inv1 still owes, and the remaining 340 goes to inv2.
		assertEquals("Paid", invoice(inv1, "status"));
		amount(340.0, inv2, "paid_amount");

		// The earliest transaction on inv1 is the 2000 payment.
		long t1 = db.queryForObject("select min(trans_id) from transaction1 where invoice_id=?", Long.class, inv1);
		// Cutting that payment from 2000 to 1500 moves inv1's paid amount from 14160 to 13660.
		call(put("/updateTransaction"), "{\"transactionId\":\"" + t1 + "\",\"invoiceId\":\"" + inv1 + "\",\"paidAmount\":\"1500\",\"paymentAgainst\":\"PRODUCT\",\"masterEmpId\":\"1\"," + pay + "}", 200);
		amount(13660.0, inv1, "paid_amount");
		// The invoice's insert_time is kept so the check after the delete can show it did not
		// change.
		Object inserted = invoice(inv1, "insert_time");
		call(delete("/deleteTransaction"), "{\"transactionId\":\"" + t1 + "\",\"invoiceId\":\"" + inv1 + "\"}", 200);
		// Removing the 1500 leaves the 12160 from the second payment, so the monthly rows show
		// 12160 paid and 14160 − 12160 = 2000 owing. An unknown transaction id then gives 500.
		amount(12160.0, inv1, "paid_amount");
		assertEquals(inserted, invoice(inv1, "insert_time"));
		assertEquals(12160.0, monthly(inv1, "paid"), 1);
		assertEquals(2000.0, monthly(inv1, "bal"), 1);
		call(delete("/deleteTransaction"), "{\"transactionId\":\"0\",\"invoiceId\":\"" + inv1 + "\"}", 500);

		// Every listing shows the two remaining bookings of the second payment and no longer shows
		// the deleted one.
		for (String url : new String[] { "/getTransaction/", "/getBranchTransaction/", "/getAllTransaction/" }) {
			String body = call(get(url + acct), null, 200);
			assertTrue(body.contains("\"amount\":12160.0") && body.contains("\"amount\":340.0") && !has(body, "transactionId", t1));
		}
	}

	@Test
	public void paymentOverTheBalancesOwingIsKept() throws Exception {
		// A 1500 payment on an 1180 invoice is booked in full, leaving a balance of 1180 − 1500 =
		// −320.
		long inv = newInvoice();
		addItem(inv, "service", 1000, 0, 180);
		String pay = "{\"paidAmount\":\"1500\",\"accountNumber\":\"" + acct + "\",\"transactionDate\":\"" + LocalDate.now()
				+ "\",\"paymentMode\":\"CASH\",\"paymentType\":\"IP\",\"transDescription\":\"t\"}";
		call(post("/saveTransaction"), pay, 200);
		amount(1500.0, inv, "paid_amount");
		amount(-320.0, inv, "balance");
		// with nothing owing there is no invoice to book it on
		call(post("/saveTransaction"), pay, 500);
	}

	@Test
	public void deletingAPaymentTakesItBackFromTheMonthsItPaid() throws Exception {
		long inv = newInvoice();
		addItem(inv, "product", 12000, 0, 2160);
		call(post("/saveTransaction"), "{\"paidAmount\":\"3000\",\"invoiceId\":\"" + inv + "\",\"accountNumber\":\"" + acct + "\",\"transactionDate\":\""
				+ LocalDate.now() + "\",\"paymentMode\":\"CASH\",\"paymentType\":\"IP\",\"transDescription\":\"t\"}", 200);
		long t = db.queryForObject("select max(trans_id) from transaction1 where invoice_id=?", Long.class, inv);
		call(delete("/deleteTransaction"), "{\"transactionId\":\"" + t + "\",\"invoiceId\":\"" + inv + "\"}", 200);
		assertEquals(0, db.queryForObject("select count(*) from monthly_invoice where invoice_id=? and (paid_amount<>0 or status<>'UNPAID')", Integer.class, inv).intValue());
		assertEquals(14160.0, monthly(inv, "bal"), 1);
	}

	@Test
	public void secondPartialPaymentAddsToThePaidAmount() throws Exception {
		long inv = newInvoice();
		addItem(inv, "service", 1000, 0, 180);
		// Each call adds to the paid amount: 300 + 200 = 500 paid, leaving 1180 − 500 = 680.
		for (float paid : new float[] { 300, 200 }) {
			Invoice payment = new Invoice();
			payment.setInvoiceId(inv);
			payment.setAccountNo(acct);
			payment.setPaidAmount(paid);
			invoiceService.updateInvoiceInfo2(payment);
		}
		amount(500.0, inv, "paid_amount");
		amount(680.0, inv, "balance");
		assertEquals("Partial Paid", invoice(inv, "status"));
	}

	@Test
	public void makePaymentBooksOnTheInvoiceOwing() throws Exception {
		long inv = newInvoice();
		addItem(inv, "product", 12000, 0, 2160);
		// With no invoice id the payment books on the invoice owing and cuts 14160 to 13660; the
		// reply text is matched exactly as it is spelled.
		assertTrue(call(post("/makePayment"), "{\"accountNo\":\"" + acct + "\",\"amount\":\"500\",\"paymentMode\":\"UPI\",\"paymentType\":\"RENEWAL\",\"description\":\"app payment\"}", 200)
				.contains("Trasaction saved"));
		amount(13660.0, inv, "balance");
		assertEquals("Partial Paid", invoice(inv, "status"));
		assertEquals(500.0, monthly(inv, "paid"), 0.01);
		assertTrue(call(get("/getTransaction/" + acct), null, 200).contains("\"amount\":500.0"));
	}

	@Test
	public void subscriptionCharges() throws Exception {
		long inv = newInvoice();
		addItem(inv, "product", 12000, 0, 2160);
		addItem(inv, "service", 1000, 0, 180);
		call(post("/saveTransaction"), "{\"paidAmount\":\"3000\",\"invoiceId\":\"" + inv + "\",\"accountNumber\":\"" + acct + "\",\"transactionDate\":\""
				+ LocalDate.now() + "\",\"paymentMode\":\"CASH\",\"paymentType\":\"IP\",\"transDescription\":\"t\"}", 200);
		// For a 3000 payment on 14160 of product and 1180 of service, the charges are: annual
		// 14160, tax 2160, monthly tax 2160 / 12 = 180, and other service 1000 + 180 = 1180.
		String body = call(post("/getSubscriptionCharges"), "{\"accountNo\":\"" + acct + "\",\"assesYear\":\"" + fy() + "\"}", 200);
		assertTrue(body, body.contains("\"annualCharges\":14160.0") && body.contains("\"paidAmount\":3000.0") && body.contains("\"taxAmount\":2160.0")
				&& body.contains("\"monthlyTaxAmount\":180.0") && body.contains("\"otherServiceCharge\":1180.0"));
	}

	@Test
	public void invoicePdfAndMail() throws Exception {
		long inv = newInvoice(), serv = newInvoice();
		addItem(inv, "product", 12000, 0, 2160);
		addItem(serv, "service", 1000, 0, 180);
		// The latest monthly row of the product invoice picks which month the PDF is made for.
		long month = db.queryForObject("select max(id) from monthly_invoice where invoice_id=?", Long.class, inv);
		// The open call replies with a handle made of the account and the file name, and the
		// delete call takes that handle back.
		String handle = acct + "___invoice-" + inv;
		assertTrue(call(get("/openInvoicePdf/" + inv + "/PRODUCT/MONTHLY/" + month), null, 200).contains(handle));
		File pdf = new File(Constants.UPLOADS + acct + "/invoice-" + inv + ".pdf");
		// Reads the file as ISO-8859-1 so every byte maps to one character and the %PDF header can
		// be checked.
		assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
		call(get("/deleteInvoicePdf/" + handle), null, 200);
		assertFalse(pdf.exists());
		// Each pair holds an invoice and the single item total its PDF model must carry: 14160 for
		// the product and 1180 for the service.
		for (long[] expected : new long[][] { { inv, 14160 }, { serv, 1180 } }) {
			List<?> items = (List<?>) mvc.perform(get("/getInvoicePDF/" + expected[0]).with(as(ADMIN))).andReturn().getModelAndView().getModel().get("item");
			assertEquals(1, items.size());
			assertEquals(expected[1], ((InvoiceItem) items.get(0)).getItemTotal(), 0.01);
		}

		// a monthly row that does not exist makes no PDF
		assertTrue(call(get("/openInvoicePdf/" + inv + "/PRODUCT/MONTHLY/0"), null, 500).contains("\"status\":false"));

		call(post("/sendInvoiceEmail"), "{\"invoiceId\":\"" + serv + "\",\"invoiceType\":\"SERVICE\",\"frequency\":\"YEARLY\",\"email\":\"" + mail() + "\",\"monthlyId\":\"0\"}", 200);
		// GreenMail must have taken exactly one mail for the address, naming the service invoice's
		// PDF.
		MimeMessage[] mails = mailsTo(mail());
		assertEquals(1, mails.length);
		assertTrue(GreenMailUtil.getWholeMessage(mails[0]).contains("invoice-" + serv + ".pdf"));
	}

	@Test
	public void invoiceMailNotSentWhileTheMailServerIsDown() throws Exception {
		long inv = newInvoice();
		addItem(inv, "product", 12000, 0, 2160);
		long month = db.queryForObject("select max(id) from monthly_invoice where invoice_id=?", Long.class, inv);
		// The month row is marked PROCESSED before the failing send, so the test can see the send
		// left it unchanged.
		db.update("update monthly_invoice set email_status='PROCESSED' where id=?", month);
		String port = System.getProperty("mail.smtp.port");
		// The SMTP port property is set to 1 while the send is expected to fail, and restored in
		// finally so later tests can send mail.
		System.setProperty("mail.smtp.port", "1");
		try {
			call(post("/sendInvoiceEmail"), "{\"invoiceId\":\"" + inv + "\",\"invoiceType\":\"PRODUCT\",\"frequency\":\"YEARLY\",\"email\":\"" + mail() + "\",\"monthlyId\":\"0\"}", 500);
			invoiceService.sendInvoicesToCustomers();
		} finally {
			System.setProperty("mail.smtp.port", port);
		}
		// Neither the direct send nor the batch run changes the row; it is set back to NEW
		// afterwards for other tests.
		assertEquals("PROCESSED", db.queryForObject("select email_status from monthly_invoice where id=?", String.class, month));
		db.update("update monthly_invoice set email_status='NEW' where id=?", month);
	}

	@Test
	public void invoiceMailJobStartsStopsAndStartsAgain() throws Exception {
		long inv = newInvoice();
		addItem(inv, "product", 12000, 0, 2160);
		// Only this month's row is watched, chosen by the month of invoice_month.
		String thisMonth = "select email_status from monthly_invoice where invoice_id=" + inv + " and month(invoice_month)=month(now())";
		try {
			// Two rounds show that the job can start again after a stop; each round first resets
			// the rows to NEW.
			for (int round = 0; round < 2; round++) {
				db.update("update monthly_invoice set email_status='NEW' where invoice_id=?", inv);
				call(get("/startInvoiceEmailJob"), null, 200);
				assertTrue(call(get("/getInvoiceEmailJobStatus"), null, 200).contains("\"invoiceStatus\":true"));
				// Polls up to 100 times at 100 ms, about 10 seconds in all, for the row to leave
				// NEW.
				for (int i = 0; i < 100 && db.queryForObject(thisMonth, String.class).equals("NEW"); i++)
					Thread.sleep(100);
				assertEquals("READY", db.queryForObject(thisMonth, String.class));
				call(get("/stopInvoiceEmailJob"), null, 200);
				assertTrue(call(get("/getInvoiceEmailJobStatus"), null, 200).contains("\"invoiceStatus\":false"));
			}
		} finally {
			call(get("/stopInvoiceEmailJob"), null, 200);
		}
		// Across the two rounds, at least two mails must have reached Constants.IBG_EMAIL.
		assertTrue(mailsTo(Constants.IBG_EMAIL).length >= 2);
	}

	@Test
	public void invoiceMailJobRunsAgainAfterACycleFailed() throws Exception {
		long inv = newInvoice();
		addItem(inv, "product", 12000, 0, 2160);
		String thisMonth = "select email_status from monthly_invoice where invoice_id=" + inv + " and month(invoice_month)=month(now())";
		// a monthly row whose invoice is gone makes the job's cycle fail
		db.update("insert into monthly_invoice (invoice_id, invoice_month, monthly_fees, cgst, sgst, balance, paid_amount, late_payment, status, email_status)"
				+ " values (?, now(), 1, 0, 0, 1, 0, 0, 'UNPAID', 'READY')", -acct);
		try {
			for (int round = 0; round < 2; round++) {
				db.update("update monthly_invoice set email_status='NEW' where invoice_id=?", inv);
				call(get("/startInvoiceEmailJob"), null, 200);
				for (int i = 0; i < 100 && db.queryForObject(thisMonth, String.class).equals("NEW"); i++)
					Thread.sleep(100);
				assertEquals("READY", db.queryForObject(thisMonth, String.class));
				// Waits half a second after the row turns READY, so a failed cycle has time to end
				// before the thread is checked.
				Thread.sleep(500);
				assertTrue("the job goes on after a failed cycle", InvoiceThread.getInstance(null).isAlive());
				call(get("/stopInvoiceEmailJob"), null, 200);
				db.update("delete from monthly_invoice where invoice_id=?", -acct);
			}
		} finally {
			db.update("delete from monthly_invoice where invoice_id=?", -acct);
			call(get("/stopInvoiceEmailJob"), null, 200);
		}
	}
}
