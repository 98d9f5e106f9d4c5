/*
 * Saves a customer product directly through the service, edits it with PUT /updateCustomerProduct
 * and reads it back by account number. The update sends only ids, dates and an invoice id, so the
 * test checks that status, billing cycle and next invoice date survive the edit, the last through
 * the service lookup by that date.
 */
package com.syderel.crm.controller;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import java.util.Date;

import org.json.simple.JSONObject;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;

import com.syderel.crm.AofTestBase;
import com.syderel.crm.entity.CustomerProduct;
import com.syderel.crm.service.ICustomerProductService;

/** J3.8: the product of an account, read and edited. */
public class CustomerProductControllerTest extends AofTestBase {

	@Autowired
	private ICustomerProductService customerProductService;

	/**
	 * Sends fixed assign and expiry dates with the caller's due date and returns the parsed reply;
	 * the calls below show that a day-first date and an empty one are both refused.
	 */
	private JSONObject update(CustomerProduct p, String dueDate) throws Exception {
		return body(mvc.perform(put("/updateCustomerProduct").with(as(ADMIN)).contentType(MediaType.APPLICATION_JSON)
				.content(json("id", p.getId(), "productId", p.getProductId(), "accountNo", p.getAccountNo(), "assignDate",
						"2026-12-02", "expiryDate", "2027-12-01", "dueDate", dueDate, "invoiceId", 7))));
	}

	@Test
	public void editKeepsStatusBillingCycleAndNextInvoiceDate() throws Exception {
		newTid("Running");
		CustomerProduct p = new CustomerProduct();
		// nanoTime as the account number keeps this product apart from others in the same table.
		p.setAccountNo(System.nanoTime());
		p.setProductId(product.getProductId());
		p.setStatus("Active");
		p.setBillingCycle("Monthly");
		p.setNextInvoiceDate(new Date());
		customerProductService.saveCustProduct(p);
		update(p, "2026-12-20");
		JSONObject data = (JSONObject) getBody("customerProduct/" + p.getAccountNo()).get("data");
		assertEquals(product.getProductName(), data.get("productName"));
		assertEquals("2026-12-20", data.get("dueDate"));
		assertEquals("Active", data.get("status"));
		assertEquals("Monthly", data.get("billingCycle"));
		// Exactly one product due on that date belongs to this account, so the next invoice date
		// was kept.
		assertEquals(1, customerProductService.getCustomerProduct(p.getNextInvoiceDate()).stream()
				.filter(c -> c.getAccountNo() == p.getAccountNo()).count());
		assertEquals(false, getBody("customerProduct/-1").get("status"));
		assertEquals(false, update(p, "20/12/2026").get("status"));
		assertEquals("Please Select Due Date.", update(p, "").get("error"));
	}
}
