/*
 * Covers the account writing and tax planning endpoints, which take JSON either as the request
 * body or as a "data" form field beside multipart uploads. Each test creates a customer and works
 * on that customer's account. Results are checked through the list endpoints, the mails sent to
 * the customer and the files under Constants.UPLOADS. The last test removes a tax plan through
 * Hibernate and checks that the account and employee 1 it refers to are still stored.
 */
package com.syderel.crm.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;

import com.syderel.crm.CustomerAppTestBase;
import com.syderel.crm.entity.CustomerAccount;
import com.syderel.crm.entity.MasterEmployee;
import com.syderel.crm.entity.TaxPlanning;
import com.syderel.crm.util.Constants;

@SuppressWarnings("unchecked")
public class CustomerServiceControllerTest extends CustomerAppTestBase {

	/**
	 * The file content is its own name, which is enough for a non-empty upload.
	 */
	private MockMultipartFile file(String part, String name) {
		return new MockMultipartFile(part, name, "application/octet-stream", name.getBytes());
	}

	private List<Map<String, Object>> accWritings(long acct) throws Exception {
		return (List<Map<String, Object>>) json(get("/accWriting/" + acct).with(as(ADMIN))).get("data");
	}

	@Test
	public void accountWriting() throws Exception {
		long id = newCustomer(), acct = account(id);
		// The second slot sits right after the empty document field, so callers can append an "id"
		// field there or leave it empty.
		String data = "{\"accountNo\":\"" + acct + "\",\"fromDate\":\"2026-04-01\",\"toDate\":\"2026-06-30\",\"description\":\"%s\",\"document\":\"\"%s}";
		assertEquals(true, json(multipart("/saveAccWriting").file(file("accDocumentImage", "q1.png")).param("data", String.format(data, "Q1", ""))
				.with(as(ADMIN))).get("status"));
		// The second save has no file; each save mails the customer, so two mails in all.
		json(multipart("/saveAccWriting").param("data", String.format(data, "Q2", "")).with(as(ADMIN)));
		assertEquals(2, mailsTo(email(id)).length);

		List<Map<String, Object>> list = accWritings(acct);
		assertEquals(2, list.size());
		Map<String, Object> q1 = list.get(0), q2 = list.get(1);
		// The list reports the inserting employee by code, and the stored document path resolves
		// to a real file under UPLOADS.
		assertEquals("HO0001", q1.get("insertBy"));
		assertTrue(new File(Constants.UPLOADS + q1.get("document")).isFile());

		// Updating Q2 with a new file and deleting Q1 leaves a single entry whose document file
		// exists.
		assertEquals(true, json(multipart("/updateAccWriting").file(file("accDocumentImage", "q2.pdf"))
				.param("data", String.format(data, "Q2 new", ",\"id\":\"" + q2.get("id") + "\"")).with(as(ADMIN))).get("status"));
		assertEquals(true, json(delete("/accWriting/" + q1.get("id")).with(as(ADMIN))).get("status"));
		list = accWritings(acct);
		assertEquals(1, list.size());
		assertEquals("Q2 new", list.get(0).get("description"));
		assertTrue(new File(Constants.UPLOADS + list.get(0).get("document")).isFile());
	}

	@Test
	public void taxPlanning() throws Exception {
		long id = newCustomer(), acct = account(id);
		String plan = "{\"accountNo\":\"" + acct + "\",\"fromDate\":\"2026-04-01\",\"toDate\":\"2027-03-31\",\"paidDate\":\"2026-07-15\",\"taxname\":\"%s\",\"description\":\"%s\",%s}";
		for (String tax : new String[] { "GST", "TDS" }) {
			assertEquals(true, json(post("/saveTaxPlanning").with(as(ADMIN)).contentType(MediaType.APPLICATION_JSON)
					.content(String.format(plan, tax, tax + " plan", "\"paidAmount\":\"150.5\""))).get("status"));
		}
		assertEquals(2, mailsTo(email(id)).length);
		// "GS" is only part of a tax name: it matches the GST plan but not TDS.
		String filter = "{\"accountNo\":\"" + acct + "\",\"taxName\":\"GS\"}";
		// The reply lists plans under data1 and their uploaded documents under data2.
		List<Map<String, Object>> plans = (List<Map<String, Object>>) json(post("/getTaxPlanning").with(as(ADMIN)).content(filter)).get("data1");
		assertEquals(1, plans.size());
		Object planId = plans.get(0).get("taxPlanningId");
		// paidAmount was sent as the string "150.5" and comes back as a number.
		assertEquals(150.5, ((Number) plans.get(0).get("paidAmount")).doubleValue(), 0.001);

		String doc = "{\"accountNo\":\"" + acct + "\",\"taxPlanningId\":\"" + planId + "\"}";
		// A receipt and an acknowledgement are attached to the plan, giving it two documents.
		json(multipart("/saveTaxPlanningRecp").file(file("taxRecImage", "r.pdf")).param("data", doc).with(as(ADMIN)));
		json(multipart("/saveTaxPlanningAck").file(file("taxAckImage", "a.pdf")).param("data", doc).with(as(ADMIN)));
		assertEquals(true, json(put("/updateTaxPlan").with(as(ADMIN)).contentType(MediaType.APPLICATION_JSON)
				.content(String.format(plan, "GST", "GST revised", "\"id\":\"" + planId + "\",\"paidAmount\":\"175\""))).get("status"));

		Map<String, Object> found = json(post("/getTaxPlanning").with(as(ADMIN)).content(filter));
		assertEquals("GST revised", ((List<Map<String, Object>>) found.get("data1")).get(0).get("description"));
		assertEquals(175.0, ((Number) ((List<Map<String, Object>>) found.get("data1")).get(0).get("paidAmount")).doubleValue(), 0.001);
		List<Map<String, Object>> docs = (List<Map<String, Object>>) found.get("data2");
		assertEquals(2, docs.size());
		// Two uploads for one plan must not share a stored file name.
		assertNotEquals("each upload keeps its own file", docs.get(0).get("document"), docs.get(1).get("document"));

		File receipt = new File(Constants.UPLOADS + docs.get(0).get("document"));
		assertTrue(receipt.isFile());
		// Deleting a document takes its id and stored name, and the file on disk is removed as
		// well.
		assertEquals(true, json(delete("/deleteTaxDoc").with(as(ADMIN)).content(
				"{\"docId\":\"" + docs.get(0).get("docId") + "\",\"document\":\"" + docs.get(0).get("document") + "\"}")).get("status"));
		assertFalse(receipt.exists());
		assertEquals(1, ((List<?>) json(post("/getTaxPlanning").with(as(ADMIN)).content(filter)).get("data2")).size());

		// Deleting the plan leaves data1 empty for the same filter.
		assertEquals(true, json(delete("/deleteTaxPlanning/" + planId).with(as(ADMIN))).get("status"));
		assertTrue(((List<?>) json(post("/getTaxPlanning").with(as(ADMIN)).content(filter)).get("data1")).isEmpty());
	}

	@Test
	public void deletingATaxPlanLeavesTheAccountAndTheEmployee() throws Exception {
		long acct = account(newCustomer());
		json(post("/saveTaxPlanning").with(as(ADMIN)).contentType(MediaType.APPLICATION_JSON).content("{\"accountNo\":\"" + acct
				+ "\",\"fromDate\":\"2026-04-01\",\"toDate\":\"2027-03-31\",\"paidDate\":\"2026-07-15\",\"taxname\":\"GST\",\"description\":\"d\",\"paidAmount\":\"1\"}"));
		deleteThroughHibernate(TaxPlanning.class, db.queryForObject("SELECT tax_planning_id FROM tax_planning WHERE account_no=?", Integer.class, acct));
		assertTrue(stored(CustomerAccount.class, acct) && stored(MasterEmployee.class, 1));
	}
}
