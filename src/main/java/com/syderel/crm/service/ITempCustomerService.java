/*
 * Declares operations on TempCustomer records and the segment and business-nature data they use.
 * saveTempCustomer returns a long, the type taken by deleteTempCustomer and the single-record
 * getters. Records can also be listed by a branch String or an int employee id. Daily visit and
 * daily lead reports come back as lists of String-keyed maps at every-record, branch or employee
 * scope. The count and date-range methods mix String and Date parameters.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.BusinessNature;
import com.syderel.crm.entity.Product;
import com.syderel.crm.entity.Segment;
import com.syderel.crm.entity.TempCustomer;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface ITempCustomerService {
	
	public long saveTempCustomer(TempCustomer tempCustomer);
	
	public void updateTempCustomer(TempCustomer tempCustObj);
	
	public void deleteTempCustomer(long tempCustomerId);
	
	public List<TempCustomer> getTempCustomer();
	
	public TempCustomer getTempCustomerId(long customerId);
	
	public List<TempCustomer> getBranchTempCustomers(String branchId);
	
	public List<TempCustomer> getTempCustomers(String branchId);
	
	public List<Product> getProducts();
	
	public void updateTmpCustStatus(TempCustomer tmpCustomer);
	
	public int getSegmentId(String segmentName);
	
	public List<Segment> getSegments();
	
	/**
	 * Takes an int segment id, the type getSegmentId returns for a segment name, so the two calls
	 * can be chained.
	 */
	public List<BusinessNature> getBusinessNature(int segmentId);
	
	public List<TempCustomer> getTempCustomersByEmp(int empId);
	
	public TempCustomer getTempCust(long customerId);
	
	public List<Map<String,Object>> getAllTempCustomerDailyVisit();
	
	public List<Map<String, Object>> getEmpTempCustomerDailyVisit(int empId);
	
	public List<Map<String, Object>> getBranchTempCustomerDailyVisit(String branchName);
	
	public List<Map<String, Object>> getAllTempCustomerDailyLead();
	
	public List<Map<String, Object>> getBranchTempCustomerDailyLead(String branchName);
	
	public List<Map<String, Object>> getEmpTempCustomerDailyLeaad(int empId);
	
	public void updateTempCustomerStatus(TempCustomer tmpCustObj);
	
	/**
	 * The employee count takes today as a String, while both branch counts take a java.util.Date;
	 * month and year are Strings in all three.
	 */
	public Map<String, Object> getEmpTempCustomerCount(String today, String month, String year, int empId);
	
	public Map<String, Object> getBranchTempCustomerCount(Date today, String month, String year, String branchId);
	
	/**
	 * Overload without a branch id; the compiler selects it by argument count.
	 */
	public Map<String, Object> getBranchTempCustomerCount(Date today, String month, String year);
	
	/**
	 * Range reports take fromDate and toDate as java.util.Date, keyed by branch name here and by
	 * int employee id in getEmpTempCust.
	 */
	public List<Map<String, Object>> getAllTempCust(String branchName, Date fromDate, Date toDate);
	
	public List<Map<String, Object>> getEmpTempCust(int empId, Date fromDate, Date toDate);
	
	public List<Map<String, Object>> getAllTempCustomerDailyVisit1(String branch);
	
	public List<Map<String, Object>> getAllTempCustomerDailyLeads1(String branch);
	

}
