/*
 * Saves, updates, deletes and lists the inherited account's vouchers through multipart endpoints.
 * Each request carries the voucher JSON in the "data" parameter and, optionally, a "receiptImage"
 * file; the results are checked both in the voucher table and in the /getVouchers response.
 */
package com.syderel.crm.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;

import com.syderel.crm.InvoiceRowsBase;
import com.syderel.crm.util.Constants;

public class VoucherControllerTest extends InvoiceRowsBase {

	/**
	 * An empty id means a new voucher. Amount and receipt travel as strings.
	 */
	private String data(String id, String amount, String receipt) {
		return "{\"id\":\"" + id + "\",\"accountNo\":\"" + acct + "\",\"voucherDate\":\"2026-01-02\",\"paiddate\":\"2026-01-03\",\"amount\":\""
				+ amount + "\",\"paymentMode\":\"CASH\",\"description\":\"d\",\"receipt\":\"" + receipt + "\"}";
	}

	private void send(String url, String data, boolean file) throws Exception {
		var req = multipart(url);
		req.param("data", data);
		// The uploaded file's bytes are the data JSON itself, so the stored file can be compared
		// with that text later.
		if (file)
			req.file(new MockMultipartFile("receiptImage", "r.png", "image/png", data.getBytes()));
		mvc.perform(req.with(as(ADMIN))).andExpect(status().isOk());
	}

	@Test
	public void vouchers() throws Exception {
		send("/saveVoucher", data("", "100", ""), true);
		send("/saveVoucher", data("", "50.5", ""), true);
		// Without a file, the receipt field "paper" is stored exactly as given.
		send("/saveVoucher", data("", "20", "paper"), false);
		List<String> receipts = db.queryForList("select paid_receipt from voucher where account_no=? order by id", String.class, acct);
		// two receipts saved in the same second keep their own files
		assertNotEquals(receipts.get(0), receipts.get(1));
		// paid_receipt is a path under Constants.UPLOADS, and the file there must hold exactly the
		// uploaded bytes.
		assertEquals(data("", "100", ""), new String(java.nio.file.Files.readAllBytes(new File(Constants.UPLOADS + receipts.get(0)).toPath())));
		assertEquals("paper", receipts.get(2));

		List<Integer> ids = db.queryForList("select id from voucher where account_no=? order by id", Integer.class, acct);
		// Changes the second voucher from 50.5 to 60 and sends a new file with it.
		send("/updateVoucher", data("" + ids.get(1), "60", receipts.get(1)), true);
		mvc.perform(delete("/deleteVoucher/" + ids.get(0)).with(as(ADMIN))).andExpect(status().isOk());
		// Deleting id 0, which names no voucher, answers 500.
		mvc.perform(delete("/deleteVoucher/0").with(as(ADMIN))).andExpect(status().isInternalServerError());
		String body = mvc.perform(get("/getVouchers/" + acct).with(as(ADMIN))).andReturn().getResponse().getContentAsString();
		// After the 100 voucher is deleted and 50.5 becomes 60, the remaining amounts are 60 + 20
		// = 80. The body is also passed as the failure message.
		assertTrue(body, body.contains("\"totalVoucherAmt\":80.0") && body.contains("\"amount\":60.0") && !body.contains("\"amount\":100.0"));
	}
}
