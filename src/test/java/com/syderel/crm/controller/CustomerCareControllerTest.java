/*
 * Posts one customer care entry and reads the inserted customercare row back by its contact number
 * to check the city and the extension. The nanoTime-based number makes that lookup match only this
 * run's row.
 */
package com.syderel.crm.controller;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.Map;

import org.junit.Test;
import org.springframework.http.MediaType;

import com.syderel.crm.CustomerAppTestBase;

public class CustomerCareControllerTest extends CustomerAppTestBase {

	@Test
	public void saveCustomerCare() throws Exception {
		String contact = "020" + System.nanoTime();
		assertEquals(true, json(post("/saveCustomerCare").with(as(ADMIN)).contentType(MediaType.APPLICATION_JSON)
				.content("{\"city\":\"Pune\",\"contactno\":\"" + contact + "\",\"customercaredesc\":\"Desk\",\"extension\":\"101\",\"insertByUser\":\"1\"}")).get("status"));
		Map<String, Object> row = db.queryForMap("SELECT * FROM customercare WHERE contactno = ?", contact);
		assertEquals("Pune", row.get("city"));
		assertEquals("101", row.get("extension"));
	}
}
