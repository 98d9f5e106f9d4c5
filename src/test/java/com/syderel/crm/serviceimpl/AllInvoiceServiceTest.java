/*
 * Creates two invoices on the inherited account and pays the first one in full through
 * /saveTransaction. It then checks the branch report's running total and paid date, and checks
 * that the employee report filtered to "Unpaid" lists only the invoice left open.
 */
package com.syderel.crm.serviceimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.sql.Date;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;

import com.syderel.crm.InvoiceRowsBase;
import com.syderel.crm.service.IAllInvoiceService;

public class AllInvoiceServiceTest extends InvoiceRowsBase {

	@Autowired
	private IAllInvoiceService allInvoiceService;

	@Test
	public void invoiceReports() throws Exception {
		long paid = newInvoice(), open = newInvoice();
		// The amounts carry paise, 100.25 and 200.5, so that any rounding in the running total
		// would show.
		addItem(paid, "service", 100.25f, 0, 0);
		addItem(open, "service", 200.5f, 0, 0);
		// Paying exactly 100.25 is what takes the first invoice out of the Unpaid report.
		mvc.perform(post("/saveTransaction").with(as(ADMIN)).contentType(MediaType.APPLICATION_JSON).content("{\"paidAmount\":\"100.25\",\"invoiceId\":\"" + paid
				+ "\",\"accountNumber\":\"" + acct + "\",\"transactionDate\":\"" + LocalDate.now() + "\",\"paymentMode\":\"CASH\",\"paymentType\":\"IP\",\"transDescription\":\"t\"}"));
		// A window from yesterday to tomorrow covers today whatever the time of day.
		Date from = Date.valueOf(LocalDate.now().minusDays(1)), to = Date.valueOf(LocalDate.now().plusDays(1));

		List<Map<String, Object>> rows = allInvoiceService.getInvoicesReport("1001", from, to, "null");
		float sum = 0;
		for (Map<String, Object> row : rows)
			sum += (Float) row.get("total");
		// running totals keep the paise
		assertEquals(sum, ((Number) rows.get(rows.size() - 1).get("totalInvoiceAmt")).floatValue(), 0.01);
		// invoiceId is compared with a boxed Long, so the report must return it as a Long.
		Map<String, Object> paidRow = rows.stream().filter(r -> r.get("invoiceId").equals(paid)).findFirst().get();
		assertEquals(LocalDate.now().toString(), paidRow.get("paidDate"));

		List<Map<String, Object>> unpaid = allInvoiceService.getEmpInvoicesReport(1, from, to, "Unpaid");
		assertTrue(unpaid.stream().anyMatch(r -> r.get("invoiceId").equals(open)));
		assertTrue(unpaid.stream().noneMatch(r -> r.get("invoiceId").equals(paid)));
	}
}
