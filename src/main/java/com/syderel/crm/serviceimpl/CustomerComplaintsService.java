/*
 * Turns customer complaint and reply entities fetched through the injected DAO into lists of
 * string-keyed maps, and forwards complaint saves, reply saves and status changes back to it.
 * Every read follows one path: query the DAO, walk the result in order, copy chosen fields into a
 * new HashMap per row, format the complaint date and insert time as year-month-day text, and
 * append the map. Each public method is @Transactional, so the linked employee, account and branch
 * entities are read while the transaction is still open. Key sets differ between methods, so
 * callers must use the keys a given method writes.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.ICustomerComplaintsDao;
import com.syderel.crm.entity.CustomerComplaint;
import com.syderel.crm.entity.CustomerComplaintReply;
import com.syderel.crm.service.ICustomerComplaintsService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CustomerComplaintsService implements ICustomerComplaintsService {

	@Autowired
	private ICustomerComplaintsDao customerComplaintsDao;

	@Transactional
	@Override
	public int saveCustomerComplaint(CustomerComplaint custComplaint) {
		return customerComplaintsDao.saveCustomerComplaint(custComplaint);
	}

	@Transactional
	@Override
	public void saveReply(CustomerComplaintReply custCompReply) {
		customerComplaintsDao.saveReply(custCompReply);
	}

	@Transactional
	@Override
	public List<Map<String, Object>> getAllCustomerComplaints(Long accountNumber) {
		List<Map<String, Object>> mapList = null;
		List<CustomerComplaint> custComplaints = customerComplaintsDao.getAllCustomerComplaints(accountNumber);
		mapList = new ArrayList<>();
		for (CustomerComplaint cusComp : custComplaints) {
			Map<String, Object> map = new HashMap<>();
			map.put("complaintId", cusComp.getComplaintId());
			map.put("ticketId", cusComp.getTicketId());
			map.put("accountNo", cusComp.getAccountNo());
			map.put("subject", cusComp.getSubject());

			String date = null;
			// A new formatter per row keeps the formatter local, since SimpleDateFormat holds
			// mutable state and is not thread-safe; the pattern keeps only the date part and drops
			// the time of day. A null date makes format throw NullPointerException, which aborts
			// the whole list.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			date = formatter.format(cusComp.getDate());
			map.put("date", date);

			map.put("status", cusComp.getStatus());
			// Only the first name of the employee linked to the complaint is exposed; a complaint
			// with no linked employee throws NullPointerException here.
			map.put("insertByName", cusComp.getMasterEmployee().getFirstName());

			String insertDate = null;

			SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
			insertDate = formatter1.format(cusComp.getInsertTime());
			map.put("insertDate", insertDate);
			mapList.add(map);
		}

		return mapList;
	}

	/**
	 * Builds one map per reply to the complaint, carrying the replying employee's id under replyBy
	 * and the three name parts under separate keys so the caller can assemble a display name; no
	 * ticket or status keys are included.
	 */
	@Transactional
	@Override
	public List<Map<String, Object>> getComplaintDatails(int complaintId) {
		List<Map<String, Object>> mapList = null;
		List<CustomerComplaintReply> custComplaintDatails = customerComplaintsDao.getComplaintDatails(complaintId);
		mapList = new ArrayList<>();
		for (CustomerComplaintReply cusCompDtl : custComplaintDatails) {
			Map<String, Object> map = new HashMap<>();
			map.put("replyId", cusCompDtl.getReplyId());
			map.put("complaintId", cusCompDtl.getComplaintId());
			map.put("reply", cusCompDtl.getReply());
			String date = null;
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			date = formatter.format(cusCompDtl.getDate());
			map.put("date", date);
			map.put("replyBy", cusCompDtl.getMasterEmployee().getEmployeeId());
			map.put("replyBy_fname", cusCompDtl.getMasterEmployee().getFirstName());
			map.put("replyBy_mname", cusCompDtl.getMasterEmployee().getMiddleName());
			map.put("replyBy_lname", cusCompDtl.getMasterEmployee().getLastName());
			mapList.add(map);
		}
		return mapList;
	}

	@Transactional
	@Override
	public Map<String, Object> getComplaint(int complaintId) {
		Map<String, Object> map = null;
		CustomerComplaint cusComp = customerComplaintsDao.getCustomerComplaint(complaintId);
		// Returns null, not an empty map, when the DAO finds no complaint with this id, so callers
		// must null-check before reading keys.
		if (cusComp != null) {
			map = new HashMap<>();
			map.put("complaintId", cusComp.getComplaintId());
			map.put("ticketId", cusComp.getTicketId());
			map.put("accountNo", cusComp.getAccountNo());
			// companyName comes from the linked customer account through its getConmanyName
			// getter; the per-account list above does not include this key.
			map.put("companyName", cusComp.getCustomerAccount().getConmanyName());
			map.put("subject", cusComp.getSubject());
			String date = null;
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			date = formatter.format(cusComp.getDate());
			map.put("date", date);
			map.put("status", cusComp.getStatus());
			map.put("insertByName", cusComp.getMasterEmployee().getFirstName());

			String insertDate = null;
			SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
			insertDate = formatter1.format(cusComp.getInsertTime());
			map.put("insertDate", insertDate);

			return map;
		} else {
			return null;
		}
	}

	/**
	 * Same row mapping as getComplaint, but over the complaints the DAO selects for both the
	 * account number and the employee id.
	 */
	@Transactional
	@Override
	public List<Map<String, Object>> getCustomerComplaints(Long accountNumber, int empid) {
		List<Map<String, Object>> mapList = null;
		List<CustomerComplaint> custComplaints = customerComplaintsDao.getCustomerComplaints(accountNumber, empid);
		mapList = new ArrayList<>();
		for (CustomerComplaint cusComp : custComplaints) {
			Map<String, Object> map = new HashMap<>();
			map.put("complaintId", cusComp.getComplaintId());
			map.put("ticketId", cusComp.getTicketId());
			map.put("accountNo", cusComp.getAccountNo());
			map.put("companyName", cusComp.getCustomerAccount().getConmanyName());
			map.put("subject", cusComp.getSubject());

			String date = null;
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			date = formatter.format(cusComp.getDate());
			map.put("date", date);
			map.put("status", cusComp.getStatus());
			map.put("insertByName", cusComp.getMasterEmployee().getFirstName());

			String insertDate = null;

			SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
			insertDate = formatter1.format(cusComp.getInsertTime());
			map.put("insertDate", insertDate);
			mapList.add(map);
		}

		return mapList;
	}

	/**
	 * Rows here carry companyName but no ticketId, so a view reading ticketId gets null for every
	 * row.
	 */
	@Transactional
	@Override
	public List<Map<String, Object>> getBranchCustomerComplaints(Long accountNumber, String branchCode) {
		List<Map<String, Object>> mapList = null;
		List<CustomerComplaint> custComplaints = customerComplaintsDao.getBranchCustomerComplaints(accountNumber,
				branchCode);
		mapList = new ArrayList<>();
		for (CustomerComplaint cusComp : custComplaints) {
			Map<String, Object> map = new HashMap<>();
			map.put("complaintId", cusComp.getComplaintId());
			map.put("accountNo", cusComp.getAccountNo());
			map.put("companyName", cusComp.getCustomerAccount().getConmanyName());
			map.put("subject", cusComp.getSubject());

			String date = null;
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			date = formatter.format(cusComp.getDate());
			map.put("date", date);
			map.put("status", cusComp.getStatus());
			map.put("insertByName", cusComp.getMasterEmployee().getFirstName());

			String insertDate = null;

			SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
			insertDate = formatter1.format(cusComp.getInsertTime());
			map.put("insertDate", insertDate);
			mapList.add(map);
		}

		return mapList;
	}

	/**
	 * Report rows for a branch and a date range, with the same keys as the per-account and
	 * employee list; how the range bounds are applied is decided by the DAO query.
	 */
	@Transactional
	@Override
	public List<Map<String, Object>> allCustComplaintsReport(String branch, Date fromDate, Date toDate) {
		List<Map<String, Object>> mapList = null;
		List<CustomerComplaint> custComplaints = customerComplaintsDao.allCustComplaintsReport(branch, fromDate,
				toDate);
		mapList = new ArrayList<>();
		for (CustomerComplaint cusComp : custComplaints) {
			Map<String, Object> map = new HashMap<>();
			map.put("complaintId", cusComp.getComplaintId());
			map.put("ticketId", cusComp.getTicketId());
			map.put("accountNo", cusComp.getAccountNo());
			map.put("companyName", cusComp.getCustomerAccount().getConmanyName());
			map.put("subject", cusComp.getSubject());
			String date = null;
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			date = formatter.format(cusComp.getDate());
			map.put("date", date);
			map.put("status", cusComp.getStatus());
			map.put("insertByName", cusComp.getMasterEmployee().getFirstName());

			String insertDate = null;
			SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
			insertDate = formatter1.format(cusComp.getInsertTime());
			map.put("insertDate", insertDate);

			mapList.add(map);
		}
		return mapList;
	}

	/**
	 * Per-employee report over a date range; its rows are the narrowest here, with no ticketId and
	 * no companyName, so the customer account is never read.
	 */
	@Transactional
	@Override
	public List<Map<String, Object>> empCustComplaintsReport(int empId, Date fromDate, Date toDate) {
		List<Map<String, Object>> mapList = null;
		List<CustomerComplaint> custComplaints = customerComplaintsDao.empCustComplaintsReport(empId, fromDate, toDate);
		mapList = new ArrayList<>();
		for (CustomerComplaint cusComp : custComplaints) {
			Map<String, Object> map = new HashMap<>();
			map.put("complaintId", cusComp.getComplaintId());
			map.put("accountNo", cusComp.getAccountNo());
			map.put("subject", cusComp.getSubject());

			String date = null;
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			date = formatter.format(cusComp.getDate());
			map.put("date", date);

			map.put("status", cusComp.getStatus());
			map.put("insertByName", cusComp.getMasterEmployee().getFirstName());

			String insertDate = null;
			SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
			insertDate = formatter1.format(cusComp.getInsertTime());
			map.put("insertDate", insertDate);
			mapList.add(map);
		}

		return mapList;
	}

	/**
	 * Unfiltered listing of every complaint the DAO returns; besides getBranchCustComplaints it is
	 * the only list that adds the branch name.
	 */
	@Transactional
	@Override
	public List<Map<String, Object>> getCustomerComplaints() {
		List<Map<String, Object>> mapList = null;
		List<CustomerComplaint> custComplaints = customerComplaintsDao.getCustomerComplaints();
		mapList = new ArrayList<>();
		for (CustomerComplaint cusComp : custComplaints) {
			Map<String, Object> map = new HashMap<>();
			map.put("complaintId", cusComp.getComplaintId());
			map.put("ticketId", cusComp.getTicketId());
			map.put("accountNo", cusComp.getAccountNo());
			map.put("companyName", cusComp.getCustomerAccount().getConmanyName());
			map.put("subject", cusComp.getSubject());

			String date = null;
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			date = formatter.format(cusComp.getDate());
			map.put("date", date);
			map.put("status", cusComp.getStatus());

			map.put("insertByName", cusComp.getMasterEmployee().getFirstName());

			String insertDate = null;
			SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
			insertDate = formatter1.format(cusComp.getInsertTime());
			map.put("insertDate", insertDate);

			// Follows two links, complaint to account to branch, so a complaint whose account has
			// no branch throws NullPointerException and fails the whole listing.
			map.put("branch", cusComp.getCustomerAccount().getBranch().getName());

			mapList.add(map);
		}
		return mapList;
	}

	/**
	 * Copies status, updating user and update time from the incoming object onto the stored
	 * complaint found by its id; all other fields of the incoming object are ignored.
	 */
	@Transactional
	@Override
	public void changeStatus(CustomerComplaint custComplaint) {
		CustomerComplaint cusComp = customerComplaintsDao.getCustomerComplaint(custComplaint.getComplaintId());
		// An unknown complaint id is skipped without an exception or any sign to the caller.
		if (cusComp != null) {
			// No save call follows: the new values reach the database only if the DAO returns an
			// entity managed by the current persistence context, which flushes its changes when
			// this transaction commits.
			cusComp.setStatus(custComplaint.getStatus());
			cusComp.setUpdateByUser(custComplaint.getUpdateByUser());
			cusComp.setUpdateTime(custComplaint.getUpdateTime());
		}
	}

	/**
	 * Branch-wide complaint list with the same keys as the unfiltered listing, branch name
	 * included, limited to the branch code passed to the DAO.
	 */
	@Transactional
	@Override
	public List<Map<String, Object>> getBranchCustComplaints(String branchCode) {
		List<Map<String, Object>> mapList = null;
		List<CustomerComplaint> custComplaints = customerComplaintsDao.getBranchCustComplaints(branchCode);
		mapList = new ArrayList<>();
		for (CustomerComplaint cusComp : custComplaints) {
			Map<String, Object> map = new HashMap<>();
			map.put("complaintId", cusComp.getComplaintId());
			map.put("ticketId", cusComp.getTicketId());
			map.put("accountNo", cusComp.getAccountNo());
			map.put("companyName", cusComp.getCustomerAccount().getConmanyName());
			map.put("subject", cusComp.getSubject());

			String date = null;
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			date = formatter.format(cusComp.getDate());
			map.put("date", date);
			map.put("status", cusComp.getStatus());

			map.put("insertByName", cusComp.getMasterEmployee().getFirstName());
			String insertDate = null;
			SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
			insertDate = formatter1.format(cusComp.getInsertTime());
			map.put("insertDate", insertDate);

			map.put("branch", cusComp.getCustomerAccount().getBranch().getName());
			mapList.add(map);
		}
		return mapList;
	}

}
