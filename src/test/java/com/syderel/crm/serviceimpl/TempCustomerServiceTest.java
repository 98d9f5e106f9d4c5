/*
 * Integration test of prospect (temporary customer) feeds: prospects are saved with a lead status
 * and read through the all, branch and employee feeds for leads and for visits. Two status-update
 * methods then move a prospect between feeds. Another test checks that the day, month, year and
 * total counts each go up by one for one new prospect.
 */
package com.syderel.crm.serviceimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.syderel.crm.CrmTestBase;
import com.syderel.crm.entity.Product;
import com.syderel.crm.entity.TempCustomer;
import com.syderel.crm.service.IProductService;
import com.syderel.crm.service.ITempCustomerService;

/** The prospect feeds, counts and status updates that no controller calls. */
public class TempCustomerServiceTest extends CrmTestBase {

	@Autowired
	private ITempCustomerService service;

	@Autowired
	private IProductService productService;

	/**
	 * Id of the product the prospects point to; it is created on the first save and reused for the
	 * rest of the test.
	 */
	private int productId;

	/**
	 * Saves a Pending prospect on branch 1001 for employee 1 and returns the id that
	 * saveTempCustomer gives back.
	 */
	private long save(String company, String leadStatus) {
		if (productId == 0) {
			Product p = new Product();
			p.setProductName("Feed product");
			p.setMinValue(-20);
			p.setMaxValue(-10);
			productService.saveProduct(p);
			productId = p.getProductId();
		}
		TempCustomer t = new TempCustomer();
		t.setCompanyName(company);
		t.setProductId(productId);
		t.setLeadStatus(leadStatus);
		t.setStatus("Pending");
		t.setBranchId("1001");
		t.setMasterEmpId(1);
		t.setInsertByUser(1);
		return service.saveTempCustomer(t);
	}

	private static List<Object> ids(List<Map<String, Object>> feed) {
		// The feeds are maps keyed by column name, so the id is under "customer_id".
		return feed.stream().map(m -> m.get("customer_id")).collect(Collectors.toList());
	}

	@Test
	public void visitAndLeadFeedsAndStatusUpdates() {
		String name = "Feed " + System.nanoTime();
		// An INTERESTED prospect must appear only in the lead feeds, and a NOT INTERESTED one only
		// in the visit feeds.
		long lead = save(name + " lead", "INTERESTED");
		long visit = save(name + " visit", "NOT INTERESTED");
		// For the ...1 variants, "0" and "1001" both return the lead, while "9999" (checked below)
		// does not.
		List<List<Map<String, Object>>> leads = List.of(service.getAllTempCustomerDailyLead(),
				service.getBranchTempCustomerDailyLead("1001"), service.getEmpTempCustomerDailyLeaad(1),
				service.getAllTempCustomerDailyLeads1("0"), service.getAllTempCustomerDailyLeads1("1001"));
		List<List<Map<String, Object>>> visits = List.of(service.getAllTempCustomerDailyVisit(),
				service.getBranchTempCustomerDailyVisit("1001"), service.getEmpTempCustomerDailyVisit(1),
				service.getAllTempCustomerDailyVisit1("0"), service.getAllTempCustomerDailyVisit1("1001"));
		for (List<Map<String, Object>> feed : leads)
			assertTrue(ids(feed).contains(lead) && !ids(feed).contains(visit));
		for (List<Map<String, Object>> feed : visits)
			assertTrue(ids(feed).contains(visit) && !ids(feed).contains(lead));
		assertFalse(ids(service.getAllTempCustomerDailyLeads1("9999")).contains(lead));
		Map<String, Object> m = service.getAllTempCustomerDailyVisit().stream().filter(v -> v.get("customer_id").equals(visit))
				.findFirst().get();
		// The visit feed joins in the branch name and the name of the employee who attended.
		assertEquals("Head Office", m.get("branch"));
		assertEquals("System", m.get("attendedByFN"));

		TempCustomer change = new TempCustomer();
		change.setCustomertId(lead);
		change.setStatus("NOT INTERESTED");
		change.setLeadStatus("NOT INTERESTED");
		// Setting the lead status to NOT INTERESTED moves the lead into the visit feed, but its
		// status stays Pending.
		service.updateTempCustomerStatus(change);
		assertTrue(ids(service.getAllTempCustomerDailyVisit()).contains(lead));
		assertEquals("Pending", service.getTempCust(lead).getStatus());

		TempCustomer converted = service.getTempCust(visit);
		converted.setStatus("Converted");
		// Marking the prospect Converted removes it from the visit feed and from the branch's
		// prospect list.
		service.updateTmpCustStatus(converted);
		assertEquals("Converted", service.getTempCustomerId(visit).getStatus());
		assertFalse(ids(service.getAllTempCustomerDailyVisit()).contains(visit));
		assertFalse(service.getTempCustomers("1001").stream().anyMatch(t -> t.getCustomertId() == visit));
		assertTrue(service.getTempCustomers("1001").stream().anyMatch(t -> t.getCustomertId() == lead));
	}

	@Test
	public void countsByDayMonthAndYear() {
		Date now = new Date();
		String today = new SimpleDateFormat("yyyy-MM-dd").format(now);
		String month = new SimpleDateFormat("MM").format(now), year = new SimpleDateFormat("yyyy").format(now);
		// The same three counts are read before and after one save; the second branch call has no
		// branch argument.
		List<Map<String, Object>> before = List.of(service.getEmpTempCustomerCount(today, month, year, 1),
				service.getBranchTempCustomerCount(now, month, year, "1001"), service.getBranchTempCustomerCount(now, month, year));
		save("Count " + System.nanoTime(), "INTERESTED");
		List<Map<String, Object>> after = List.of(service.getEmpTempCustomerCount(today, month, year, 1),
				service.getBranchTempCustomerCount(now, month, year, "1001"), service.getBranchTempCustomerCount(now, month, year));
		for (int i = 0; i < 3; i++)
			for (String key : new String[] { "todayTempCust", "monthTempCust", "yearTempCust", "allTempCust" })
				assertEquals(key, (int) before.get(i).get(key) + 1, after.get(i).get(key));
		// A branch with no prospects gives a total of 0.
		assertEquals(0, service.getBranchTempCustomerCount(now, month, year, "9999").get("allTempCust"));
	}
}
