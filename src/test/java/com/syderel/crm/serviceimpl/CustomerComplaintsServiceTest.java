/*
 * Tests complaints end to end. complaint() saves an OPEN complaint for branch 1001 by user 1 and
 * returns the generated id; reply() adds a reply and returns its id. The tests then check the
 * reply lists, a status change, the joined complaint view, the account, user and branch lists, and
 * the date-range reports. Each test passes a different argument to account(n) for its account.
 */
package com.syderel.crm.serviceimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.syderel.crm.entity.CustomerAccount;
import com.syderel.crm.entity.CustomerComplaint;
import com.syderel.crm.entity.CustomerComplaintReply;
import com.syderel.crm.entity.MasterEmployee;
import com.syderel.crm.service.ICustomerComplaintsService;

/** J8.2: complaints, their replies and status, the lists and reports. */
public class CustomerComplaintsServiceTest extends ActivityTestBase {

	@Autowired
	private ICustomerComplaintsService service;

	/**
	 * The same pattern parses complaint dates and report bounds and matches the date string that
	 * getComplaint returns.
	 */
	private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

	private int complaint(long accountNo, String date) throws Exception {
		CustomerComplaint complaint = new CustomerComplaint();
		complaint.setTicketId("T" + uid);
		complaint.setAccountNo(accountNo);
		complaint.setSubject("Complaint " + uid);
		complaint.setDate(format.parse(date));
		complaint.setStatus("OPEN");
		complaint.setBranchId("1001");
		complaint.setInsertByUser(1);
		complaint.setUpdateTime(new Date());
		// Returns the generated id; complaintsWithRepliesAndStatus requires ids to be positive and
		// to grow in save order.
		return service.saveCustomerComplaint(complaint);
	}

	private int reply(int complaintId, String text) {
		CustomerComplaintReply reply = new CustomerComplaintReply();
		reply.setComplaintId(complaintId);
		reply.setReply(text);
		reply.setDate(new Date());
		reply.setReplyBy(1);
		reply.setInsertByUser(1);
		reply.setUpdateTime(new Date());
		service.saveReply(reply);
		// The id is read from the entity after saveReply, so the save is expected to fill it in.
		return reply.getReplyId();
	}

	@Test
	public void complaintsWithRepliesAndStatus() throws Exception {
		long accountNo = account(0);
		int first = complaint(accountNo, "2032-01-10");
		int second = complaint(accountNo, "2032-03-10");
		assertTrue(first > 0 && second > first);
		reply(first, "Looking into it");
		reply(first, "Solved");

		List<Map<String, Object>> replies = service.getComplaintDatails(first);
		assertEquals(2, replies.size());
		// Each reply row carries the first name of the replying employee, here employee 1.
		assertEquals("System", replies.get(0).get("replyBy_fname"));
		// A complaint without replies yields an empty list, not null.
		assertEquals(0, service.getComplaintDatails(second).size());

		// Only id, status and update fields are set. getComplaint afterwards still shows the
		// original date and company, so changeStatus must leave the other columns alone.
		CustomerComplaint status = new CustomerComplaint();
		status.setComplaintId(first);
		status.setStatus("CLOSED");
		status.setUpdateByUser(1);
		status.setUpdateTime(new Date());
		service.changeStatus(status);
		Map<String, Object> complaint = service.getComplaint(first);
		assertEquals("CLOSED", complaint.get("status"));
		assertEquals("Company " + uid, complaint.get("companyName"));
		// The date comes back as a yyyy-MM-dd string, not a Date.
		assertEquals("2032-01-10", complaint.get("date"));
		// An unknown id yields null.
		assertNull(service.getComplaint(-1));
	}

	@Test
	public void deletingAReplyAndItsComplaintLeavesTheAccountAndTheEmployee() throws Exception {
		long accountNo = account(2);
		int complaintId = complaint(accountNo, "2032-09-10");
		// The reply goes first and the complaint must remain. Deleting the complaint afterwards
		// must leave the account and employee 1.
		deleteThroughHibernate(CustomerComplaintReply.class, reply(complaintId, "Noted"));
		assertTrue(stored(CustomerComplaint.class, complaintId));
		deleteThroughHibernate(CustomerComplaint.class, complaintId);
		assertTrue(stored(CustomerAccount.class, accountNo) && stored(MasterEmployee.class, 1));
	}

	@Test
	public void complaintListsAndReports() throws Exception {
		long accountNo = account(1);
		complaint(accountNo, "2032-05-10");
		complaint(accountNo, "2032-07-10");

		assertEquals(2, service.getAllCustomerComplaints(accountNo).size());
		// Filters by account and user 1; both complaints were inserted by user 1.
		assertEquals(2, service.getCustomerComplaints(accountNo, 1).size());
		assertEquals(2, service.getBranchCustomerComplaints(accountNo, "1001").size());
		assertEquals(2, count(service.getCustomerComplaints(), "accountNo", accountNo));
		assertEquals(2, count(service.getBranchCustComplaints("1001"), "accountNo", accountNo));
		// Branch "0" with this date as both bounds must return both complaints, so this
		// combination behaves as no filter at all.
		Date zero = format.parse("0000-00-00");
		assertEquals(2, count(service.allCustComplaintsReport("0", zero, zero), "accountNo", accountNo));
		// Only the July 10 complaint lies between 2032-06-01 and 2032-08-01.
		assertEquals(1, count(service.allCustComplaintsReport("1001", format.parse("2032-06-01"), format.parse("2032-08-01")), "accountNo", accountNo));
		// For employee 1, only the May 10 complaint lies between 2032-04-01 and 2032-06-01.
		assertEquals(1, count(service.empCustComplaintsReport(1, format.parse("2032-04-01"), format.parse("2032-06-01")), "accountNo", accountNo));
	}
}
