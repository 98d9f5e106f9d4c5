/*
 * Declares DailyVisit storage and reads keyed by long visit id: entity lists overall, by customer,
 * employee or branch, map-row variants named WithStatus, and temp-customer lookup and existence
 * checks by int id.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.DailyVisit;

import java.util.List;
import java.util.Map;

public interface IDailyVisitService {
	public void saveDailyVisit(DailyVisit dailyvisit);
	public List<DailyVisit> getDailyVisits();
	public DailyVisit getDailyVisitId(long dailyvisitId);
	public List<DailyVisit> getDailyVisitCustomer(int customerId);
	public List<Map<String, Object>> getDailyVisitWithStatus();
	public List<DailyVisit> getDailyVisitsWithEmp(int EmpId);
	public List<Map<String, Object>> getDailyVisitStatusWithEmp(int EmpId);
	public List<DailyVisit> getBranchDailyVisits(String branchId);
	public DailyVisit findByTempCustomerId(int tempCustomerId);
	public boolean isTempCustomerExist(int tempCustomerId);
	public void deleteDailyVisit(long dailyVisitId);
}
