/*
 * Seeds bank statements and pay-in slips for a fresh account and for its neighbour account, then
 * checks that each list endpoint returns only that account's documents and an empty list for an
 * account with no rows.
 */
package com.syderel.crm.controller;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/** J6.3: the bank statements and pay-in slips an account uploaded. */
public class StatementControllerTest extends AccountRecordsTestBase {

	@Test
	public void bankStatementsAndPayInSlipsOfTheAccount() throws Exception {
		// A System.nanoTime() account number keeps rows left by earlier runs out of the lists.
		long acct = System.nanoTime();
		// The account is inserted twice and acct + 1 once, so each list must hold exactly two
		// entries, which proves the neighbour's rows are filtered out.
		for (long a : new long[] { acct, acct, acct + 1 }) {
			jdbc().update("insert into doc_bank_statement (account_no, bank_details_id, from_date, to_date, description,"
					+ " bank_statement_document, insert_by_user, insert_time) values (?,0,'2026-10-01','2026-10-31','bank',?,1,now())", a, a + "-b.pdf");
			jdbc().update("insert into doc_pay_in_slips (account_no, from_date, to_date, description, pay_in_slips_document,"
					+ " insert_by_user, insert_time) values (?,'2026-11-01','2026-11-30','slips',?,1,now())", a, a + "-p.pdf");
		}
		assertEquals(Arrays.asList(acct + "-b.pdf", acct + "-b.pdf"), texts(get("getBankStatement/" + acct).get("data"), "bankStatementDocument"));
		assertEquals(Arrays.asList(acct + "-p.pdf", acct + "-p.pdf"), texts(get("getPayInSlip/" + acct).get("data"), "documentname"));
		assertEquals("2026-11-01", get("getPayInSlip/" + acct).at("/data/0/fromDate").asText());
		// A new nanoTime value names an account with no rows, so "data" must be present and empty;
		// if it were missing, size() would fail on null.
		assertEquals(0, get("getBankStatement/" + System.nanoTime()).get("data").size());
	}
}
