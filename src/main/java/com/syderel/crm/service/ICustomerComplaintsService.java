/*
 * Declares complaint intake, replies, status changes and listings as map rows.
 * saveCustomerComplaint returns an int, the same type that getComplaintDatails and getComplaint
 * take. Listings are scoped by customer, customer plus employee, employee plus branch, branch, or
 * none, and the two report methods bound rows by dates for a branch or an employee.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.CustomerComplaint;
import com.syderel.crm.entity.CustomerComplaintReply;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface ICustomerComplaintsService {
	public int saveCustomerComplaint(CustomerComplaint complaint); 
	public void saveReply(CustomerComplaintReply reply);
	public List<Map<String, Object>> getAllCustomerComplaints(Long customerId);
	public List<Map<String, Object>> getComplaintDatails(int complaintId);
	public Map<String, Object> getComplaint(int complaintId);
	public List<Map<String, Object>> getCustomerComplaints(Long customerId, int empId);
	public List<Map<String, Object>> getBranchCustomerComplaints(Long employeeId, String branchId);
	public List<Map<String, Object>> allCustComplaintsReport(String branchId, Date fromDate, Date toDate);
	public List<Map<String, Object>> empCustComplaintsReport(int employeeId, Date fromDate, Date toDate);
	public List<Map<String, Object>> getCustomerComplaints();
	public void changeStatus(CustomerComplaint complaint);
	
	public List<Map<String, Object>> getBranchCustComplaints(String branchId) ;
}
