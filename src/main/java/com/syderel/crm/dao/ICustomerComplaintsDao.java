/*
 * Declares complaint and reply storage; saveCustomerComplaint returns an int, and replies are
 * listed by custComplaintId. Complaint lists come scoped by accountNumber alone, with empId or
 * with branchCode, plus reports over fromDate and toDate.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.CustomerComplaint;
import com.syderel.crm.entity.CustomerComplaintReply;

import java.util.Date;
import java.util.List;

public interface ICustomerComplaintsDao {

	int saveCustomerComplaint(CustomerComplaint customerComplaint);

	void saveReply(CustomerComplaintReply customerComplaintReply);

	List<CustomerComplaint> getAllCustomerComplaints(Long accountNumber);

	List<CustomerComplaintReply> getComplaintDatails(int custComplaintId);

	CustomerComplaint getCustomerComplaint(int customerComplaintId);
	
	List<CustomerComplaint> getCustomerComplaints(Long accountNumber, int empId);
	
	List<CustomerComplaint> getBranchCustomerComplaints(Long accountNumber, String branchCode);

	List<CustomerComplaint> allCustComplaintsReport(String branchCode, Date fromDate, Date toDate);

	List<CustomerComplaint> empCustComplaintsReport(int empId, Date fromDate, Date toDate);

	/**
	 * These no-argument and branchCode variants take no accountNumber, unlike the
	 * getCustomerComplaints(Long, int) overload above.
	 */
	List<CustomerComplaint> getCustomerComplaints();

	List<CustomerComplaint> getBranchCustComplaints(String branchCode);

}
