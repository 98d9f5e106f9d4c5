/*
 * Seeds statement rows straight into the account_writing and tax planning tables, then reads them
 * back as the admin through the statement endpoints. The offered-durations test works out from
 * today's date which durations should be on offer and writes one writing for the last period of
 * each, so both the list and each lookup are checked. The other tests cover several writings in
 * one period, the not-found and refused paths, and filtering tax rows by name and by
 * acknowledgement document. Account numbers come from nanoTime so rows from other runs don't mix
 * in.
 */
package com.syderel.crm.controller;

import static org.junit.Assert.assertEquals;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/** J6.1: statement durations, periodic statements, tax statements and acknowledgements. */
public class AccountControllerStatementTest extends AccountRecordsTestBase {

	/**
	 * Inserts one undeleted writing for the account and date range, naming the document after the
	 * description plus .pdf so assertions can match either field.
	 */
	private void writing(long acct, LocalDate from, LocalDate to, String description) {
		jdbc().update("insert into account_writing (account_no, from_date, to_date, description, document, is_deleted,"
				+ " insert_by_user, insert_time, update_by_user) values (?,?,?,?,?,0,1,now(),0)",
				acct, from, to, description, description + ".pdf");
	}

	/** A duration is offered from the 21st day after its first period of the financial year (April-March) ends. */
	@Test
	public void everyOfferedDurationFindsTheWritingOfItsLastPeriod() throws Exception {
		long acct = System.nanoTime();
		LocalDate today = LocalDate.now();
		// The financial year starts on 1 April, so from January to March it began the calendar
		// year before; on 15 Feb 2027, for example, fyStart is 1 Apr 2026.
		LocalDate fyStart = LocalDate.of(today.getMonthValue() < 4 ? today.getYear() - 1 : today.getYear(), 4, 1);
		long days = ChronoUnit.DAYS.between(fyStart, today);
		// First day of the previous month, which is the last full month.
		LocalDate month = today.withDayOfMonth(1).minusMonths(1);
		// First day of the last full calendar quarter. In May, (5 - 1) % 3 + 3 = 4 months back
		// from 1 May gives 1 Jan; in July, 0 + 3 = 3 months back gives 1 Apr.
		LocalDate quarter = today.withDayOfMonth(1).minusMonths((today.getMonthValue() - 1) % 3 + 3);
		List<String> offered = new ArrayList<String>();
		// With months counted as 30 days, the first month, quarter and half-year end at days 30,
		// 90 and 180, and adding 21 gives the thresholds 51, 111 and 201.
		if (days > 51) {
			offered.add("MONTHLY");
			writing(acct, month, month.plusMonths(1).minusDays(1), "MONTHLY");
		}
		if (days > 111) {
			offered.add("QUARTERLY");
			writing(acct, quarter, quarter.plusMonths(3).minusDays(1), "QUARTERLY");
		}
		// The half-year writing covers the first six months of this financial year.
		if (days > 201) {
			offered.add("HALF-YEARLY");
			writing(acct, fyStart, fyStart.plusMonths(6).minusDays(1), "HALF-YEARLY");
		}
		// YEARLY is offered in every case and covers the whole previous financial year.
		offered.add("YEARLY");
		writing(acct, fyStart.minusYears(1), fyStart.minusDays(1), "YEARLY");

		// The offered durations must come back in this order, with MONTHLY first.
		assertEquals(offered, Arrays.asList(new ObjectMapper().treeToValue(get("getValidDuration").get("data"), String[].class)));
		for (String duration : offered) {
			// Each duration must return the writing seeded for it as its first row.
			JsonNode data = post("getPeriodicStatement", "{\"accountNo\":" + acct + ",\"duration\":\"" + duration + "\"}").get("data");
			assertEquals(duration, data.path(0).path("description").asText());
			assertEquals(duration + ".pdf", data.path(0).path("document").asText());
		}
	}

	@Test
	public void periodicStatementListsEveryWritingOfThePeriod() throws Exception {
		long acct = System.nanoTime();
		LocalDate today = LocalDate.now();
		LocalDate fyStart = LocalDate.of(today.getMonthValue() < 4 ? today.getYear() - 1 : today.getYear(), 4, 1);
		// Both writings share the same range, and both must come back in the order they were
		// inserted.
		writing(acct, fyStart.minusYears(1), fyStart.minusDays(1), "ledger");
		writing(acct, fyStart.minusYears(1), fyStart.minusDays(1), "balance sheet");
		JsonNode data = post("getPeriodicStatement", "{\"accountNo\":" + acct + ",\"duration\":\"YEARLY\"}").get("data");
		assertEquals(Arrays.asList("ledger", "balance sheet"), texts(data, "description"));
	}

	@Test
	public void statementErrorPaths() throws Exception {
		// An account with no writings still gets HTTP 200, with data holding a response message
		// instead of a list.
		assertEquals("No statement found for provided period", post("getPeriodicStatement",
				"{\"accountNo\":" + System.nanoTime() + ",\"duration\":\"YEARLY\"}").at("/data/response").asText());
		// A duration outside the offered set is refused with HTTP 500 and status false.
		JsonNode refused = call(MockMvcRequestBuilders.post("/getPeriodicStatement").contentType(MediaType.APPLICATION_JSON)
				.content("{\"accountNo\":1,\"duration\":\"WEEKLY\"}"), 500);
		assertEquals(false, refused.get("status").asBoolean());
	}

	@Test
	public void taxStatementAndAcknowledgements() throws Exception {
		long acct = System.nanoTime();
		// GST appears twice to show that the name filter returns every matching row. Each row gets
		// a receipt and an acknowledgement document.
		for (String tax : new String[] { "GST", "GST", "INCOME TAX", "TDS" }) {
			jdbc().update("insert into tax_planning (account_no, tax_name, from_date, to_date, paid_date, paid_amount, description,"
					+ " is_deleted, insert_by_user, insert_time, update_by_user, update_time)"
					+ " values (?,?,'2026-04-01','2026-06-30','2026-07-10',100,?,0,1,now(),1,now())", acct, tax, tax + " paid");
			// The highest id for this account is taken as the row just inserted, so its two
			// documents attach to it.
			int id = jdbc().queryForObject("select max(tax_planning_id) from tax_planning where account_no=?", Integer.class, acct);
			jdbc().update("insert into tax_planning_document (tax_planning_id, document, type) values (?,?,'Receipt'), (?,?,'Acknowledgement')",
					id, tax + "-receipt.pdf", id, tax + "-ack.pdf");
		}
		JsonNode gst = post("getTaxStatement", "{\"accountNo\":" + acct + ",\"taxName\":\"GST\"}").get("data");
		assertEquals(Arrays.asList("GST", "GST"), texts(gst, "taxName"));
		assertEquals("2026-07-10", gst.get(0).get("paidDate").asText());
		// Documents come back receipt first, in the order they were inserted.
		assertEquals(Arrays.asList("GST-receipt.pdf", "GST-ack.pdf"), texts(gst.get(0).get("docList"), "document"));

		JsonNode acks = post("getAcknowledgement", "{\"accountNo\":" + acct + "}").get("data");
		// TDS is missing even though it has an acknowledgement document, and each entry's docList
		// holds only its Acknowledgement document, not the receipt.
		assertEquals(Arrays.asList("GST", "GST", "INCOME TAX"), texts(acks, "taxType"));
		assertEquals("[INCOME TAX-ack.pdf]", texts(acks.get(2).get("docList"), "document").toString());
	}
}
