/*
 * Tests daily visits and their statuses. visit() saves a visit by employee 1 at branch 1001 with a
 * caller-chosen id, and status() adds a status to a visit. The tests check the lookups, deletion,
 * per-visit status order, and the joined lists with the visit date. One test deletes a status
 * inside a Hibernate transaction and checks that the visit and the employee survive.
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
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.support.TransactionTemplate;

import com.syderel.crm.entity.DailyVisit;
import com.syderel.crm.entity.DailyVisitStatus;
import com.syderel.crm.entity.MasterEmployee;
import com.syderel.crm.entity.TempCustomer;
import com.syderel.crm.service.IDailyVisitService;
import com.syderel.crm.service.IDailyVisitStatusService;

/** J8.4: daily visits and their statuses. */
public class DailyVisitServiceTest extends ActivityTestBase {

	@Autowired
	private IDailyVisitService service;

	@Autowired
	private IDailyVisitStatusService statusService;

	private long visit(long id, TempCustomer customer) {
		DailyVisit visit = new DailyVisit();
		visit.setDailyVisitId(id);
		visit.setMasterEmployeeId(1);
		visit.setTmpCustId((int) customer.getCustomertId());
		visit.setVisitDate(new Date());
		visit.setBranchId("1001");
		visit.setInsertByUser(1);
		service.saveDailyVisit(visit);
		return id;
	}

	private DailyVisitStatus status(long visitId, String status) {
		DailyVisitStatus visitStatus = new DailyVisitStatus();
		visitStatus.setDailyVisitId(visitId);
		visitStatus.setVisitDate(new Date());
		visitStatus.setStatus(status);
		visitStatus.setMasterEmployeeId(1);
		statusService.saveDailyVisitStatus(visitStatus);
		return visitStatus;
	}

	private long count(List<DailyVisit> list, long visitId) {
		return list.stream().filter(v -> v.getDailyVisitId() == visitId).count();
	}

	@Test
	public void visitsAreSavedListedAndDeleted() {
		TempCustomer customer = tempCustomer("INTERESTED");
		int custId = (int) customer.getCustomertId();
		long first = visit(uid, customer);
		long second = visit(uid + 1, tempCustomer("NOT INTERESTED"));

		assertEquals(custId, service.getDailyVisitId(first).getTmpCustId());
		assertEquals(1, count(service.getDailyVisits(), second));
		// The first customer has only the first visit, so that visit is expected at position 0.
		assertEquals(first, service.getDailyVisitCustomer(custId).get(0).getDailyVisitId());
		assertEquals(1, count(service.getDailyVisitsWithEmp(1), first));
		assertEquals(1, count(service.getBranchDailyVisits("1001"), second));
		assertEquals(first, service.findByTempCustomerId(custId).getDailyVisitId());
		assertTrue(service.isTempCustomerExist(custId));

		service.deleteDailyVisit(first);
		assertNull(service.getDailyVisitId(first));
		// With its only visit deleted, the customer is no longer found.
		assertFalse(service.isTempCustomerExist(custId));
		// a prospect visited twice is still found
		visit(uid + 2, customer);
		visit(uid + 3, customer);
		assertTrue(service.isTempCustomerExist(custId));
	}

	@Test
	public void deletingAVisitStatusLeavesTheVisitAndTheEmployee() {
		long visitId = visit(uid, tempCustomer("INTERESTED"));
		int statusId = status(visitId, "Met the owner").getVisitStatusId();
		// Everything runs in one transaction, so the status, its visit and the visit's status list
		// share one session. The status leaves the loaded list before the delete, so the flush
		// does not see a collection that still holds the deleted entity.
		new TransactionTemplate(transactionManager).executeWithoutResult(s -> {
			DailyVisitStatus status = sessionFactory.getCurrentSession().get(DailyVisitStatus.class, statusId);
			status.getDailyVisit().getDailyVisitStatusList().remove(status);
			sessionFactory.getCurrentSession().delete(status);
		});
		assertTrue(stored(DailyVisit.class, visitId) && stored(MasterEmployee.class, 1));
	}

	@Test
	public void visitStatusesAreListedPerVisitNewestFirst() {
		long visitId = visit(uid, tempCustomer("INTERESTED"));
		DailyVisitStatus first = status(visitId, "Met the owner");
		DailyVisitStatus second = status(visitId, "Sent the offer");

		assertEquals("Met the owner", statusService.getDailyVisitStatusId(first.getVisitStatusId()).getStatus());
		List<DailyVisitStatus> statuses = statusService.getDailyVisitStatus((int) visitId);
		assertEquals(2, statuses.size());
		// Newest first: the second status heads the list.
		assertEquals(second.getVisitStatusId(), statuses.get(0).getVisitStatusId());
		// getVisitStatus yields the visit's latest status.
		assertEquals("Sent the offer", statusService.getVisitStatus(visitId).getStatus());
		assertEquals(1, statusService.getDailyVisitStatus().stream().filter(s -> s.getVisitStatusId() == first.getVisitStatusId()).count());

		// dd-MMM-yyyy uses the default locale's month abbreviation, and the lists must format
		// visitDate the same way.
		String date = new SimpleDateFormat("dd-MMM-yyyy").format(new Date());
		for (List<Map<String, Object>> list : List.of(service.getDailyVisitWithStatus(), service.getDailyVisitStatusWithEmp(1))) {
			// visitId is boxed to Long for equals, so the rows must hold visitId as a Long; an
			// Integer would never match. The rows of this visit must list the newest status first.
			List<Object> rows = list.stream().filter(m -> m.get("visitId").equals(visitId)).map(m -> m.get("status")).collect(Collectors.toList());
			assertEquals(List.of("Sent the offer", "Met the owner"), rows);
			assertEquals(date, list.stream().filter(m -> m.get("visitId").equals(visitId)).findFirst().get().get("visitDate"));
		}
	}
}
