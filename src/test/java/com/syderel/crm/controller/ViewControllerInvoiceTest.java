/*
 * Checks that GET /login with createinvoice issues one invoice for each due customer product. It
 * uses the inherited account and product plus a second product with a 6000 fee, then checks the
 * amounts, items and assessment year, and how far each next_invoice_date moved.
 */
package com.syderel.crm.controller;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.syderel.crm.InvoiceRowsBase;

public class ViewControllerInvoiceTest extends InvoiceRowsBase {

	@Test
	public void createsTheNextInvoiceOfEachProductDue() throws Exception {
		// The due date is 20 days ahead, yet both products must be invoiced, so a date within that
		// window counts as due.
		LocalDate due = LocalDate.now().plusDays(20);
		int other = service + 1;
		db.update("insert into product (product_id, product_name, min_value, max_value, is_deleted, update_by_user) values (?, 'Q', 0, 1, 0, 1)", other);
		db.update("insert into product_fees (product_id, branchClassification_id, fees, is_deleted, insert_by_user, update_by_user, insert_time, update_time) values (?, 1, 6000, 0, 1, 1, now(), now())", other);
		// Both products fall due on the same date, one billed Monthly and the other Quarterly.
		db.update("insert into customer_product (account_no, product_id, status, billing_cycle, next_invoice_date) values (?, ?, 'Active', 'Monthly', ?), (?, ?, 'Active', 'Quarterly', ?)",
				acct, product, due.toString(), acct, other, due.toString());

		mvc.perform(get("/login").param("createinvoice", "")).andExpect(status().isOk());

		// Ordering by total puts the cheaper invoice first. "it.product+0" turns the product
		// column into a number.
		List<Map<String, Object>> inv = db.queryForList("select i.invoice_date, i.total, i.balance, i.status, it.prd_srv_id, it.product+0 p, it.ass_year from invoice i join invoice_items it on it.invoice_id=i.invoice_id where i.account_no=? order by i.total", acct);
		assertEquals(2, inv.size());
		// 7080 is the 6000 fee plus 18%, and 14160 is 18% on top of 12000.
		assertEquals(7080.0, ((Number) inv.get(0).get("balance")).doubleValue(), 0.01);
		assertEquals(14160.0, ((Number) inv.get(1).get("balance")).doubleValue(), 0.01);
		assertEquals(other, inv.get(0).get("prd_srv_id"));
		assertEquals(1L, ((Number) inv.get(1).get("p")).longValue());
		assertEquals(due.toString(), inv.get(0).get("invoice_date").toString().substring(0, 10));
		// Assessment years run from April to March, so a January–March due date in year Y gives
		// "(Y-1)-Y", and any later month gives "Y-(Y+1)".
		int y = due.getMonthValue() < 4 ? due.getYear() - 1 : due.getYear();
		assertEquals(y + "-" + (y + 1), inv.get(0).get("ass_year"));
		// Each next date moves on by its billing cycle: one month for Monthly, three months for
		// Quarterly.
		assertEquals(due.plusMonths(1).toString(), db.queryForObject("select date(next_invoice_date) from customer_product where product_id=?", String.class, product));
		assertEquals(due.plusMonths(3).toString(), db.queryForObject("select date(next_invoice_date) from customer_product where product_id=?", String.class, other));
	}
}
