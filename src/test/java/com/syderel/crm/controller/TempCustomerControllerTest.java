/*
 * Drives the prospect (temporary customer) endpoints through MockMvc as ADMIN, and checks both the
 * JSON responses and the temp_customer rows behind them. product() saves a real product through
 * the service so a prospect can reference its id, prospect() builds the request JSON, and save()
 * posts it and returns the new tempCustId. The tests cover save, update and soft delete, then the
 * list and date-range queries, then the product, segment and business-nature lookups. Every name
 * carries System.nanoTime(), so rows from other runs never match the lookups.
 */
package com.syderel.crm.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.syderel.crm.CrmTestBase;
import com.syderel.crm.entity.Product;
import com.syderel.crm.service.IProductService;

public class TempCustomerControllerTest extends CrmTestBase {

	@Autowired
	private IProductService productService;

	@Autowired
	private DataSource dataSource;

	/**
	 * Today's date in the yyyy-MM-dd form that the date-range requests send.
	 */
	private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

	/**
	 * Runs the request as ADMIN, fails unless the status matches, and parses the body as a generic
	 * JSON map; a null json sends no body. Even the expected 500 responses are parsed, so they
	 * must carry a JSON body too.
	 */
	private Map<?, ?> call(org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder request, String json,
			int status) throws Exception {
		if (json != null)
			request.contentType(MediaType.APPLICATION_JSON).content(json);
		String body = mvc.perform(request.with(as(ADMIN))).andExpect(status().is(status)).andReturn().getResponse()
				.getContentAsString();
		return new ObjectMapper().readValue(body, Map.class);
	}

	/**
	 * Returns the first entry of the response's "data" array whose value under key, turned into
	 * text, equals value, or null when none does. Numbers are compared as text, which is why
	 * callers pass ids as strings.
	 */
	private Map<?, ?> find(Map<?, ?> response, String key, Object value) {
		return ((List<Map<?, ?>>) response.get("data")).stream().filter(m -> value.equals(String.valueOf(m.get(key))))
				.findFirst().orElse(null);
	}

	private Product product(String name) {
		Product p = new Product();
		p.setProductName(name);
		// maxValue -10 is read back by productsSegmentsAndBusinessNatures.
		p.setMinValue(-20);
		p.setMaxValue(-10);
		p.setBranchId("1001");
		productService.saveProduct(p);
		return p;
	}

	/**
	 * extra is spliced in just before the closing brace, so it must start with a comma, as in
	 * ",\"tempCustId\":" + id for an update.
	 */
	private String prospect(String company, int productId, String extra) {
		return "{\"tempCustCompanyName\":\"" + company + "\",\"tempCustFullName\":\"Asha Rao\",\"tempCustEmailId\":\"Asha@Example.com\","
				+ "\"tempCustContactNo\":\"9800000001\",\"tempCustAltContactNo\":\"9700000001\",\"tempCustAddress\":\"1 main road\","
				+ "\"tempCustCity\":\"pune\",\"tempCustPin\":\"411001\",\"tempCustProduct\":" + productId
				+ ",\"tempCustCmpConstitution\":\"Pvt Ltd\",\"tempCustSegment\":\"Services\",\"tempCustNatureOfBussi\":\"Consulting\","
				+ "\"tempCustMaintainingITR\":\"Yes\",\"tempCustLeadType\":\"Hot\",\"tempCustLeadStatus\":\"INTERESTED\"" + extra + "}";
	}

	/**
	 * The id is read as Number because Jackson yields Integer or Long depending on the size of the
	 * value.
	 */
	private long save(String company, int productId) throws Exception {
		return ((Number) call(post("/saveTempCustomer"), prospect(company, productId, ""), 200).get("tempCustId")).longValue();
	}

	@Test
	public void saveUpdateAndDeleteProspects() throws Exception {
		String name = "Co " + System.nanoTime();
		Product p1 = product(name + " P1"), p2 = product(name + " P2");
		long id1 = save(name + " a", p1.getProductId());
		long id2 = save(name + " b", p1.getProductId());
		// Ids are generated in ascending order, so the second save gets the larger id.
		assertTrue(id1 > 0 && id2 > id1);
		JdbcTemplate db = new JdbcTemplate(dataSource);
		Map<String, Object> row = db.queryForMap("select * from temp_customer where customer_id=?", id1);
		// The company name is stored upper-cased, and a new prospect gets status Pending.
		assertEquals((name + " a").toUpperCase(), row.get("company_name"));
		assertEquals("1001", row.get("branch_id"));
		assertEquals("Pending", row.get("status"));

		// Updating id1 renames it and moves it to p2. Its status stays Pending, and update_by_user
		// is recorded as 1.
		call(put("/tempCustomer"), prospect(name + " a2", p2.getProductId(), ",\"tempCustId\":" + id1), 200);
		row = db.queryForMap("select * from temp_customer where customer_id=?", id1);
		assertEquals((name + " a2").toUpperCase(), row.get("company_name"));
		assertEquals(p2.getProductId(), row.get("product_id"));
		assertEquals("Pending", row.get("status"));
		assertEquals(1, row.get("update_by_user"));

		// Delete is soft: the row stays with is_deleted true, but it drops out of
		// /allTempCustomer.
		call(delete("/tempCustomer/" + id2), null, 200);
		assertEquals(true, db.queryForObject("select is_deleted from temp_customer where customer_id=?", Boolean.class, id2));
		assertEquals(null, find(call(get("/allTempCustomer"), null, 200), "tempCustId", "" + id2));
		// Deleting the same id again answers 500, and so does an update naming tempCustId 0.
		call(delete("/tempCustomer/" + id2), null, 500);
		call(put("/tempCustomer"), prospect(name, p2.getProductId(), ",\"tempCustId\":0"), 500);
	}

	@Test
	public void prospectListsAndDateRanges() throws Exception {
		String name = "Co " + System.nanoTime();
		Product p = product(name + " P");
		String id = "" + save(name, p.getProductId());
		// All three list endpoints must show the product name rather than its id, along with the
		// branch name Head Office.
		for (String list : new String[] { "/tempCustomer", "/allBranchTempCustomer", "/allTempCustomer" }) {
			Map<?, ?> m = find(call(get(list), null, 200), "tempCustId", id);
			assertEquals(name + " P", m.get("tempCustProduct"));
			assertEquals("Head Office", m.get("tempCustBranchName"));
		}
		// A range from today to today covers the prospect saved just above.
		String range = "\"fromDate\":\"" + today + "\",\"toDate\":\"" + today + "\"";
		// This endpoint uses the key tempCustproduct, spelled differently from the lists'
		// tempCustProduct. Branch "0" finds the prospect of branch 1001, while branch "9999" does
		// not.
		assertEquals(name + " P", find(call(post("/getAllTempCust"), "{\"branch\":\"0\"," + range + "}", 200), "tempCustId", id)
				.get("tempCustproduct"));
		assertTrue(find(call(post("/getBranchTempCust"), "{" + range + "}", 200), "tempCustId", id) != null);
		assertTrue(find(call(post("/getEmpTempCust"), "{" + range + "}", 200), "tempCustId", id) != null);
		assertEquals(null, find(call(post("/getAllTempCust"), "{\"branch\":\"9999\"," + range + "}", 200), "tempCustId", id));
		// A past range excludes the prospect saved today.
		assertEquals(null, find(call(post("/getEmpTempCust"), "{\"fromDate\":\"2000-01-01\",\"toDate\":\"2000-01-02\"}", 200),
				"tempCustId", id));
		// A fromDate that is not in yyyy-MM-dd form makes the server answer 500.
		call(post("/getAllTempCust"), "{\"branch\":\"0\",\"fromDate\":\"1/2/2000\",\"toDate\":\"" + today + "\"}", 500);
	}

	@Test
	public void productsSegmentsAndBusinessNatures() throws Exception {
		String name = "Prod " + System.nanoTime();
		Product p = product(name);
		Map<?, ?> m = find(call(get("/getProducts"), null, 200), "productId", "" + p.getProductId());
		assertEquals(name, m.get("productName"));
		assertEquals(-10, m.get("maxValue"));
		assertTrue(find(call(get("/segments"), null, 200), "name", "Services") != null);
		// In the seeded data, Consulting sits under Services with segmentId 1; the value is
		// compared as text. An unknown segment answers 500.
		assertEquals("1", "" + find(call(get("/business_nature/Services"), null, 200), "name", "Consulting").get("segmentId"));
		call(get("/business_nature/NoSuchSegment"), null, 500);
	}
}
