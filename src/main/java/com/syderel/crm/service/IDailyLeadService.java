package com.syderel.crm.service;

import com.syderel.crm.entity.DailyLead;

import java.util.List;
import java.util.Map;

public interface IDailyLeadService {
	public void saveDailyLead(DailyLead dailyvisit);
	public void deleteDailyLead(long dailyVisitId);
	public List<DailyLead> getDailyLeads();
	public List<DailyLead> getDailyLeadCustomer(int customerId);
	public DailyLead getDailyLeadId(long dailyVisitId);
	public List<DailyLead> getDailyLeadsWithEmp(int EmpId);
	public List<DailyLead> getBranchDailyLeads(String branchId);
	public List<Map<String, Object>> getDailyLeadWithStatus();
	public List<Map<String, Object>> getDailyLeadStatusWithEmp(int EmpId);
	public DailyLead findByTempCustomerId(int tempCustomerId);
	public boolean isTempCustomerExist(int tempCustomerId);
	public List<Map<String, Object>> getTempCustomerLeaad(long tempCustomerId);
	public Map<String, Object> getAllVisitLeadCount(String fromDate, String toDate, String dailyleadStatus);
	public Map<String, Object> getBranchVisitLeadCount(String fromDate, String toDate, String dailyleadStatus, String branch);
	public Map<String, Object> getEmpVisitLeadCount(String fromDate, String toDate, String dailyleadStatus, int EmpId);
	public List<Map<String, Object>> getAllDailyLeadNotifToday(String todayDate);
	public List<Map<String, Object>> getAllDailyLeadNotifMonth(String month, String year);
	public List<Map<String, Object>> getBranchDailyLeadNotifToday(String todayDate, String branchId);
	public List<Map<String, Object>> getBranchDailyLeadNotifMonth(String month, String year, String branchId);
	public List<Map<String, Object>> getEmpDailyLeadNotifToday(String todayDate, int empId);
	public List<Map<String, Object>> getEmpDailyLeadNotifMonth(String month, String year, int empId);
}
