/*
 * Declares DailyLead storage and reads: entity lists overall, by customer, employee or branch,
 * map-row variants named WithStatus, temp-customer lookups, visit lead counts and notification
 * lists. Counts and notifications come in all, branch and employee scopes and take today, month
 * and year strings.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.DailyLead;

import java.util.List;
import java.util.Map;

public interface IDailyLeadService {
	public void saveDailyLead(DailyLead dailyLead);
	public void deleteDailyLead(long dailyLeadId);
	public List<DailyLead> getDailyLeads();
	public List<DailyLead> getDailyLeadCustomer(int customerId);
	public DailyLead getDailyLeadId(long dailyLeadId);
	public List<DailyLead> getDailyLeadsWithEmp(int EmpId);
	public List<DailyLead> getBranchDailyLeads(String branchId);
	public List<Map<String, Object>> getDailyLeadWithStatus();
	public List<Map<String, Object>> getDailyLeadStatusWithEmp(int EmpId);
	/**
	 * findByTempCustomerId and isTempCustomerExist take an int, while getTempCustomerLeaad takes a
	 * long for its temp customer id.
	 */
	public DailyLead findByTempCustomerId(int tempCustomerId);
	public boolean isTempCustomerExist(int tempCustomerId);
	public List<Map<String, Object>> getTempCustomerLeaad(long tempCustomerId);
	/**
	 * Each count call takes today, month and year together and returns one map.
	 */
	public Map<String, Object> getAllVisitLeadCount(String today, String month, String year);
	public Map<String, Object> getBranchVisitLeadCount(String today, String month, String year, String branch);
	public Map<String, Object> getEmpVisitLeadCount(String today, String month, String year, int EmpId);
	public List<Map<String, Object>> getAllDailyLeadNotifToday(String todayDate);
	public List<Map<String, Object>> getAllDailyLeadNotifMonth(String month, String year);
	public List<Map<String, Object>> getBranchDailyLeadNotifToday(String todayDate, String branchId);
	public List<Map<String, Object>> getBranchDailyLeadNotifMonth(String month, String year, String branchId);
	public List<Map<String, Object>> getEmpDailyLeadNotifToday(String todayDate, int empId);
	public List<Map<String, Object>> getEmpDailyLeadNotifMonth(String month, String year, int empId);
}
