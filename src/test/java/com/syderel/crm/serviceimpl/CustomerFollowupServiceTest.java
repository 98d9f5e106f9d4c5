/*
 * Tests follow-ups through two services. ICustomerFollowupService saves, reads, updates, deletes
 * and lists them per account, user and branch; IAllFollowupService gives the lists and reports
 * across accounts. followup() saves an OPEN call by employee 1 at branch 1001 and returns the
 * entity, whose id the save is expected to fill in.
 */
package com.syderel.crm.serviceimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.syderel.crm.entity.CustomerAccount;
import com.syderel.crm.entity.CustomerFollowup;
import com.syderel.crm.entity.MasterEmployee;
import com.syderel.crm.service.IAllFollowupService;
import com.syderel.crm.service.ICustomerFollowupService;

/** J8.1: follow-ups of an account, by employee and branch, and the reports. */
public class CustomerFollowupServiceTest extends ActivityTestBase {

	@Autowired
	private ICustomerFollowupService service;

	@Autowired
	private IAllFollowupService allService;

	private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

	private CustomerFollowup followup(long accountNo, Date date) {
		CustomerFollowup followup = new CustomerFollowup();
		followup.setAccountNo(accountNo);
		followup.setFollowupType("Call");
		followup.setDate(date);
		// The next date equals the follow-up date, so both fall on the day each test chooses.
		followup.setNextDate(date);
		followup.setStatus("OPEN");
		followup.setDiscription("Follow-up " + uid);
		followup.setFollowupByEmp(1);
		followup.setBranchId("1001");
		followup.setFollowupByWhom("Admin");
		followup.setInsertByUser(1);
		followup.setUpdateTime(new Date());
		service.saveFollowup(followup);
		return followup;
	}

	@Test
	public void followupsAreSavedListedUpdatedAndDeleted() throws Exception {
		long accountNo = account(0);
		Date day = format.parse("2031-03-04");
		CustomerFollowup first = followup(accountNo, day);
		CustomerFollowup second = followup(accountNo, day);

		// List rows are maps with the customer name joined in and the date as a yyyy-MM-dd string.
		Map<String, Object> listed = service.getFollowup(accountNo).get(0);
		assertEquals("Customer " + uid, listed.get("custName"));
		assertEquals("2031-03-04", listed.get("date"));
		assertEquals(2, service.getFollowup(accountNo, 1).size());
		assertEquals(2, service.getBranchFollowup(accountNo, "1001").size());

		// The loaded entity is changed and handed back, so updateFollowup receives a fully
		// populated object.
		CustomerFollowup read = service.getCustFollowupById(first.getFollowupId());
		read.setStatus("CLOSED");
		service.updateFollowup(read);
		assertEquals("CLOSED", service.getCustFollowupById(first.getFollowupId()).getStatus());

		service.deleteFollowup(second.getFollowupId());
		// A deleted id reads back as null.
		assertNull(service.getCustFollowupById(second.getFollowupId()));
		List<Map<String, Object>> list = service.getFollowup(accountNo);
		// Only the first follow-up, now CLOSED, is left.
		assertEquals(List.of("CLOSED"), list.stream().map(m -> m.get("status")).collect(Collectors.toList()));

		// After the delete, one follow-up of this account remains on that day, and each latest
		// list must show it exactly once.
		assertEquals(1, count(service.getLatestFollowup(day), "accountNo", accountNo));
		assertEquals(1, count(service.getBranchLatestFollowup(day, "1001"), "accountNo", accountNo));
	}

	@Test
	public void deletingAFollowupLeavesTheAccountAndTheEmployee() throws Exception {
		long accountNo = account(2);
		// Deleting the follow-up through Hibernate must not cascade to the account or to employee
		// 1.
		deleteThroughHibernate(CustomerFollowup.class, followup(accountNo, format.parse("2031-09-01")).getFollowupId());
		assertTrue(stored(CustomerAccount.class, accountNo) && stored(MasterEmployee.class, 1));
	}

	@Test
	public void allFollowupListsAndReports() throws Exception {
		long accountNo = account(1);
		followup(accountNo, format.parse("2031-05-01"));
		followup(accountNo, format.parse("2031-07-01"));

		assertEquals(2, count(allService.getFollowup(1), "accountNo", accountNo));
		assertEquals(2, count(allService.getAllFollowup(), "accountNo", accountNo));
		assertEquals(2, count(allService.getBranchFollowup("1001"), "accountNo", accountNo));
		Date zero = format.parse("0000-00-00");
		// Branch "0" with the parsed zero date as both bounds must return both follow-ups, so it
		// acts as no filter.
		assertEquals(2, count(allService.getFollowupReport("0", zero, zero), "accountNo", accountNo));
		// Branch 1001 from April 1 to June 1 picks up only the May follow-up.
		assertEquals(1, count(allService.getFollowupReport("1001", format.parse("2031-04-01"), format.parse("2031-06-01")), "accountNo", accountNo));
		// Employee 1 from June 1 to August 1 picks up only the July follow-up.
		assertEquals(1, count(allService.getEmpFollowupReport(1, format.parse("2031-06-01"), format.parse("2031-08-01")), "accountNo", accountNo));
	}
}
