/*
 * Checks the loan and cheque book record listings per account and across all accounts. It then
 * checks that the loan listing gives identical date output when called from many threads at once.
 * Rows are written straight into the tables through jdbc, keyed by a nanoTime account number.
 */
package com.syderel.crm.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/** J6.3: outstanding loans and cheque book records. */
public class LoanControllerTest extends AccountRecordsTestBase {

	@Test
	public void loansAndChequeRecords() throws Exception {
		long acct = System.nanoTime();
		// Two rows go to the account and one to the next number, so the account listings must
		// return exactly the two, and the all-loans listing must include both accounts.
		for (long a : new long[] { acct, acct, acct + 1 }) {
			jdbc().update("insert into doc_outstanding_loans (account_no, loan_type, bank, start_date, end_date, outstanding_amount,"
					+ " emi, curr_int_rate, outstanding_loans_document, insert_by_user, insert_time)"
					+ " values (?,'Term','SBI','2024-01-01','2029-01-31',500000,12000,9.5,?,1,now())", a, a + "-l.pdf");
			jdbc().update("insert into doc_cheque_books (account_no, from_date, to_date, description, cheque_books_document,"
					+ " insert_by_user, insert_time) values (?,'2026-10-01','2026-10-31','cheques',?,1,now())", a, a + "-c.pdf");
		}
		String body = "{\"accountNo\":" + acct + "}";
		assertEquals(Arrays.asList(acct + "-l.pdf", acct + "-l.pdf"), texts(post("getLoanListForAccount", body).get("data"), "outstandingLoanDocument"));
		assertEquals("2029-01-31", post("getLoanListForAccount", body).at("/data/0/endDate").asText());
		assertTrue(texts(get("getAllLoanList").get("data"), "outstandingLoanDocument").containsAll(Arrays.asList(acct + "-l.pdf", (acct + 1) + "-l.pdf")));
		assertEquals(Arrays.asList(acct + "-c.pdf", acct + "-c.pdf"), texts(post("getCheckRecordsForAccount", body).get("data"), "chequeBooksDocument"));
		// A non-numeric account number fails with 500 and a body whose status is false.
		assertEquals(false, call(MockMvcRequestBuilders.post("/getCheckRecordsForAccount").contentType(MediaType.APPLICATION_JSON)
				.content("{\"accountNo\":\"x\"}"), 500).get("status").asBoolean());
	}

	@Test
	public void loanDatesStayRightUnderCallsAtOnce() throws Exception {
		long acct = System.nanoTime();
		// Dates are spliced from i: for i = 9 the start is built from 201+9, 0+9 and 1+9, and the
		// end month from 1 followed by 9 % 3 = 0, which is the pair checked below.
		for (int i = 1; i <= 9; i++)
			jdbc().update("insert into doc_outstanding_loans (account_no, loan_type, bank, start_date, end_date, outstanding_amount,"
					+ " emi, curr_int_rate, outstanding_loans_document, insert_by_user, insert_time)"
					+ " values (?,'Term','SBI',?,?,500000,12000,9.5,'l.pdf',1,'2020-02-02')", acct, "201" + i + "-0" + i + "-1" + i, "203" + i + "-1" + (i % 3) + "-2" + i);
		String body = "{\"accountNo\":" + acct + "}";
		String expected = post("getLoanListForAccount", body).get("data").toString();
		assertTrue(expected.contains("\"2019-09-19\"") && expected.contains("\"2039-10-29\""));
		ExecutorService pool = Executors.newFixedThreadPool(8);
		List<Future<String>> answers = new ArrayList<Future<String>>();
		// Each of the 400 calls on 8 threads must match the single-threaded answer exactly; get
		// rethrows any failure raised inside a call.
		for (int i = 0; i < 400; i++)
			answers.add(pool.submit(() -> post("getLoanListForAccount", body).get("data").toString()));
		pool.shutdown();
		for (Future<String> answer : answers)
			assertEquals(expected, answer.get());
	}
}
