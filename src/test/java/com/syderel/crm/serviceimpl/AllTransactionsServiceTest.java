/*
 * Pays an invoice through /saveTransaction and checks the transaction service's totals and lists.
 * Totals are measured as the change between snapshots taken before and after paying, so same-day
 * payments from other tests do not matter. The lists are checked by counting only this invoice's
 * transaction ids.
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
import com.syderel.crm.service.IAllTransactionsService;

public class AllTransactionsServiceTest extends InvoiceRowsBase {

	@Autowired
	private IAllTransactionsService service;

	/**
	 * Month and year are cut from the yyyy-MM-dd text: characters 5–7 give the month and 0–4 the
	 * year.
	 */
	private final String today = LocalDate.now().toString(), month = today.substring(5, 7), year = today.substring(0, 4);

	/**
	 * The cast requires the service to return Float values; a Double would throw
	 * ClassCastException.
	 */
	private float get(Map<String, Object> m, String key) {
		return (Float) m.get(key);
	}

	private void pay(long inv, String amount, String type, String date) throws Exception {
		mvc.perform(post("/saveTransaction").with(as(ADMIN)).contentType(MediaType.APPLICATION_JSON).content("{\"paidAmount\":\"" + amount + "\",\"invoiceId\":\"" + inv
				+ "\",\"accountNumber\":\"" + acct + "\",\"transactionDate\":\"" + date + "\",\"paymentMode\":\"CASH\",\"paymentType\":\"" + type + "\",\"transDescription\":\"t\"}"));
	}

	@Test
	public void transactionListsAndTotals() throws Exception {
		long inv = newInvoice();
		addItem(inv, "service", 1000, 0, 0);
		// Snapshots taken before paying, which the later assertions subtract.
		Map<String, Object> all = service.getTotalPayInfo(today, month, year), branch = service.getBranchTotalPayInfo(today, month, year, "1001");
		Map<String, Object> ipRenew = service.getTootalIPRenew(today, month, year), branchIpRenew = service.getBranchTootalIPRenew(today, month, year, "1001");
		pay(inv, "300", "IP", today);
		pay(inv, "200", "RENEWAL", today);
		pay(inv, "50", "OTHER", today);

		// IP 300 plus RENEWAL 200 raises these totals by 500; the 50 paid as OTHER is not counted
		// in them.
		assertEquals(500, get(service.getTotalPayInfo(today, month, year), "todayTotal") - get(all, "todayTotal"), 0.01);
		assertEquals(500, get(service.getBranchTotalPayInfo(today, month, year, "1001"), "monthTotal") - get(branch, "monthTotal"), 0.01);
		// The IP year total grows by 300 only, and the renewal total by 200 only.
		assertEquals(300, get(service.getTootalIPRenew(today, month, year), "yearTotalIp") - get(ipRenew, "yearTotalIp"), 0.01);
		assertEquals(200, get(service.getBranchTootalIPRenew(today, month, year, "1001"), "todayRenewal") - get(branchIpRenew, "todayRenewal"), 0.01);

		List<Long> ours = db.queryForList("select trans_id from transaction1 where invoice_id=?", Long.class, inv);
		Date from = Date.valueOf(LocalDate.now().minusDays(1)), to = Date.valueOf(LocalDate.now().plusDays(1));
		for (List<Map<String, Object>> list : List.of(service.getAllTransactions(), service.getTransactions(1), service.getBranchTransactions("1001"),
				service.getAllTransactions("1001", from, to), service.getEmpTransactions(1, from, to)))
			assertEquals(list.toString(), 3, list.stream().filter(m -> ours.contains(m.get("transactionId"))).count());
	}

	@Test
	public void runningTotalKeepsTheCents() throws Exception {
		long inv = newInvoice();
		addItem(inv, "service", 1000, 0, 0);
		// The day is derived from acct and falls within 40000 days after 1900-01-01, so no other
		// payments are expected on it. For example, an acct of 123456 gives 12345 days later.
		Date day = Date.valueOf(LocalDate.of(1900, 1, 1).plusDays(acct / 10 % 40000));
		// Two payments of 100.75 must add up to 201.50 in the running total, not to a figure
		// rounded to whole units.
		pay(inv, "100.75", "IP", day.toString());
		pay(inv, "100.75", "IP", day.toString());
		for (List<Map<String, Object>> list : List.of(service.getAllTransactions("1001", day, day), service.getEmpTransactions(1, day, day)))
			assertEquals(list.stream().mapToDouble(m -> get(m, "amount")).sum(), ((Number) list.get(list.size() - 1).get("totalTransAmt")).doubleValue(), 0.01);
	}
}
