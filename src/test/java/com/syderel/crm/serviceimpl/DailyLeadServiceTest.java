/*
 * Tests daily leads and their statuses. lead() saves a lead dated today for a temp customer at
 * branch 1001 by user 1, with an id the caller picks from uid. The tests check lookups by id,
 * customer, user and branch, the per-customer history, deletion, the visit and lead counts,
 * next-visit notifications and status order. The status given to tempCustomer decides whether a
 * lead adds to the Lead or the Visit counts and whether it appears in notifications.
 */
package com.syderel.crm.serviceimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.syderel.crm.entity.Branch;
import com.syderel.crm.entity.DailyLead;
import com.syderel.crm.entity.DailyLeadStatus;
import com.syderel.crm.entity.MasterEmployee;
import com.syderel.crm.entity.TempCustomer;
import com.syderel.crm.service.IDailyLeadService;
import com.syderel.crm.service.IDailyLeadStatusService;

/** J8.3: daily leads, their statuses, counts and next-visit notifications. */
public class DailyLeadServiceTest extends ActivityTestBase {

	@Autowired
	private IDailyLeadService service;

	@Autowired
	private IDailyLeadStatusService statusService;

	/**
	 * day, month and year below are all formatted from this one instant, so they cannot straddle
	 * midnight and always agree with the stored visit date.
	 */
	private final Date today = new Date();

	private final String day = new SimpleDateFormat("yyyy-MM-dd").format(today);

	private final String month = new SimpleDateFormat("MM").format(today);

	private final String year = new SimpleDateFormat("yyyy").format(today);

	/**
	 * The id is not generated, so callers use uid, uid + 1 and so on to keep one test's leads
	 * apart.
	 */
	private long lead(long id, TempCustomer customer, Date nextVisitDate) {
		DailyLead lead = new DailyLead();
		lead.setDailyLeadId(id);
		lead.setTmpCustId(customer.getCustomertId());
		lead.setVisitDate(today);
		lead.setDescription("Lead " + id);
		// isNext is true exactly when a next visit date is given.
		lead.setIsNext(nextVisitDate != null);
		lead.setNextVisitDate(nextVisitDate);
		lead.setBranchId("1001");
		lead.setInsertByUser(1);
		service.saveDailyLead(lead);
		return id;
	}

	/**
	 * Overload for entity lists; lists of row maps use the three-argument count with the key
	 * leadId.
	 */
	private long count(List<DailyLead> list, long leadId) {
		return list.stream().filter(lead -> lead.getDailyLeadId() == leadId).count();
	}

	@Test
	public void leadsAreSavedListedAndDeleted() {
		TempCustomer customer = tempCustomer("INTERESTED");
		int custId = (int) customer.getCustomertId();
		long first = lead(uid, customer, null);
		// The second lead belongs to a different customer and has a next visit today.
		long second = lead(uid + 1, tempCustomer("INTERESTED"), today);

		assertEquals("Lead " + first, service.getDailyLeadId(first).getDescription());
		assertEquals(1, count(service.getDailyLeads(), second));
		// The first customer has only the first lead, so that lead is expected at position 0.
		assertEquals(first, service.getDailyLeadCustomer(custId).get(0).getDailyLeadId());
		assertEquals(1, count(service.getDailyLeadsWithEmp(1), first));
		assertEquals(1, count(service.getBranchDailyLeads("1001"), first));
		assertEquals(1, count(service.getDailyLeadWithStatus(), "leadId", first));
		assertEquals(1, count(service.getDailyLeadStatusWithEmp(1), "leadId", second));
		List<Map<String, Object>> history = service.getTempCustomerLeaad(custId);
		assertEquals(1, history.size());
		// The history row holds visit_date as a yyyy-MM-dd string equal to day.
		assertEquals(day, history.get(0).get("visit_date"));
		assertEquals(first, service.findByTempCustomerId(custId).getDailyLeadId());
		assertTrue(service.isTempCustomerExist(custId));
		// An id with no lead gives false.
		assertFalse(service.isTempCustomerExist(-1));

		service.deleteDailyLead(first);
		assertNull(service.getDailyLeadId(first));
		// Once its only lead is deleted, the customer lists no leads.
		assertEquals(0, service.getDailyLeadCustomer(custId).size());
	}

	@Test
	public void aTempCustomerWithSeveralLeadsIsFoundByALiveOne() {
		TempCustomer customer = tempCustomer("INTERESTED");
		int custId = (int) customer.getCustomertId();
		long first = lead(uid, customer, null);
		long second = lead(uid + 1, customer, null);
		assertTrue(service.isTempCustomerExist(custId));
		service.deleteDailyLead(first);
		// After the first lead is deleted, the lookup must return the one that is left. Existence
		// turns false only when the last lead is gone.
		assertEquals(second, service.findByTempCustomerId(custId).getDailyLeadId());
		service.deleteDailyLead(second);
		assertFalse(service.isTempCustomerExist(custId));
	}

	@Test
	public void visitAndLeadCountsFollowTheLeadStatus() {
		// Each supplier reads one count map: across all branches, branch 1001 and user 1. Calling
		// it before and after the saves yields the difference.
		List<Supplier<Map<String, Object>>> counts = List.of(() -> service.getAllVisitLeadCount(day, month, year),
				() -> service.getBranchVisitLeadCount(day, month, year, "1001"), () -> service.getEmpVisitLeadCount(day, month, year, 1));
		List<Map<String, Object>> before = counts.stream().map(Supplier::get).collect(Collectors.toList());
		lead(uid, tempCustomer("INTERESTED"), null);
		lead(uid + 1, tempCustomer("NOT INTERESTED"), null);
		lead(uid + 2, tempCustomer("NOT INTERESTED"), null);
		for (int i = 0; i < counts.size(); i++) {
			Map<String, Object> after = counts.get(i).get();
			// Every scope holds a Lead and a Visit count for all time, today, this month and this
			// year, and a lead saved today adds to all four.
			for (String key : new String[] { "allTotal", "todayTotal", "monthTotal", "yearTotal" }) {
				// One INTERESTED customer adds one to each Lead count and two NOT INTERESTED
				// customers add two to each Visit count. The expected value boxes to Integer, so
				// the map must hold Integer values.
				assertEquals(key, (int) before.get(i).get(key + "Lead") + 1, after.get(key + "Lead"));
				assertEquals(key, (int) before.get(i).get(key + "Visit") + 2, after.get(key + "Visit"));
			}
		}
	}

	@Test
	public void notificationsListInterestedLeadsVisitedNextOnTheDayOrMonth() throws Exception {
		long due = lead(uid, tempCustomer("INTERESTED"), today);
		long notInterested = lead(uid + 1, tempCustomer("NOT INTERESTED"), today);
		long later = lead(uid + 2, tempCustomer("INTERESTED"), new SimpleDateFormat("yyyy-MM-dd").parse("2040-01-01"));
		long noStatus = lead(uid + 3, tempCustomer(null), today);
		// Each notification list, today or this month, across all branches, for the branch or for
		// the employee, must hold the due lead exactly once.
		for (List<Map<String, Object>> list : List.of(service.getAllDailyLeadNotifToday(day),
				service.getAllDailyLeadNotifMonth(month, year),
				service.getBranchDailyLeadNotifToday(day, "1001"),
				service.getBranchDailyLeadNotifMonth(month, year, "1001"),
				service.getEmpDailyLeadNotifToday(day, 1),
				service.getEmpDailyLeadNotifMonth(month, year, 1))) {
			assertEquals(1, count(list, "leadId", due));
			// A NOT INTERESTED customer, a next visit in 2040 and a customer without status are
			// all excluded: the three counts must sum to zero.
			assertEquals(0, count(list, "leadId", notInterested) + count(list, "leadId", later) + count(list, "leadId", noStatus));
		}
	}

	private DailyLeadStatus status(long leadId, String description) {
		DailyLeadStatus status = new DailyLeadStatus();
		status.setDailyLeadId(leadId);
		status.setVisitDate(today);
		status.setDescription(description);
		status.setMasterEmployeeId(1);
		statusService.saveDailyLeadStatus(status);
		return status;
	}

	@Test
	public void leadStatusesNewestFirst() {
		long leadId = lead(uid, tempCustomer("INTERESTED"), null);
		DailyLeadStatus first = status(leadId, "First call");
		DailyLeadStatus second = status(leadId, "Second call");

		assertEquals("First call", statusService.getDailyLeadStatusId(first.getLeadStatusId()).getDescription());
		List<DailyLeadStatus> statuses = statusService.getDailyLeadStatus((int) leadId);
		assertEquals(2, statuses.size());
		// Newest first: the second status heads the list.
		assertEquals(second.getLeadStatusId(), statuses.get(0).getLeadStatusId());
		// getLeadStatus yields the lead's most recent status.
		assertEquals("Second call", statusService.getLeadStatus(leadId).getDescription());
		assertEquals(1, statusService.getDailyLeadStatus().stream().filter(s -> s.getLeadStatusId() == first.getLeadStatusId()).count());
		// An unknown lead id yields null.
		assertNull(statusService.getLeadStatus(-1));
	}

	@Test
	public void deletingALeadStatusAndItsLeadLeavesTheSharedRows() {
		TempCustomer customer = tempCustomer("INTERESTED");
		long leadId = lead(uid, customer, null);
		// The status is deleted first and the lead must remain. The lead is deleted next, and the
		// temp customer, branch 1001 and employee 1 must all still exist.
		deleteThroughHibernate(DailyLeadStatus.class, status(leadId, "First call").getLeadStatusId());
		assertTrue(stored(DailyLead.class, leadId));
		deleteThroughHibernate(DailyLead.class, leadId);
		assertTrue(stored(TempCustomer.class, customer.getCustomertId()) && stored(Branch.class, "1001") && stored(MasterEmployee.class, 1));
	}
}
