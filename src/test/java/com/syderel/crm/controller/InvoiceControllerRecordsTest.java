/*
 * Checks that the three per-account record listings return only the rows of the account asked for,
 * with the document name and the period dates. Each row of kinds holds the endpoint, the table,
 * its document column and the JSON field carrying that document.
 */
package com.syderel.crm.controller;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import com.fasterxml.jackson.databind.JsonNode;

/** J6.3: the sales invoices, purchase invoices and expenses an account uploaded. */
public class InvoiceControllerRecordsTest extends AccountRecordsTestBase {

	@Test
	public void uploadedRecordsOfTheAccount() throws Exception {
		long acct = System.nanoTime();
		String[][] kinds = { { "getSalesInvoice", "doc_sales_invoice", "sales_invoice_document", "salesInvoiceDocument" },
				{ "getPurchaseInvoice", "doc_purchase_invoice", "purchase_invoice_document", "purchaseInvoiceDocument" },
				{ "getExpensesDetails", "doc_expenses_details", "expenses_details_document", "expensesDetailsDocument" } };
		for (String[] kind : kinds) {
			// Two rows go to the account and one to the next number, so exactly two must come
			// back; a fresh nanoTime account must return an empty list.
			for (long a : new long[] { acct, acct, acct + 1 }) {
				jdbc().update("insert into " + kind[1] + " (account_no, from_date, to_date, description, " + kind[2]
						+ ", insert_by_user, insert_time) values (?,'2026-10-01','2026-10-31',?,?,1,now())", a, kind[0], a + ".pdf");
			}
			JsonNode data = get(kind[0] + "/" + acct).get("data");
			assertEquals(Arrays.asList(acct + ".pdf", acct + ".pdf"), texts(data, kind[3]));
			assertEquals(Arrays.asList("2026-10-01", "2026-10-01"), texts(data, "fromdate"));
			assertEquals(Arrays.asList("2026-10-31", "2026-10-31"), texts(data, "toDate"));
			assertEquals(0, get(kind[0] + "/" + System.nanoTime()).get("data").size());
		}
	}
}
