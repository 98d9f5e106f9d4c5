/*
 * Declares DailyVisit storage and queries: all visits, visits for a tmpCustId, empId or
 * branchCode, one visit by dailyId, and findByTempCustomerId.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.DailyVisit;

import java.util.List;

public interface IDailyVisitDao {

	void saveDailyVisit(DailyVisit dailyVisit);


	List<DailyVisit> getDailyVisits();

	List<DailyVisit> getDailyVisitCustomer(int tmpCustId);

	DailyVisit getDailyVisitId(long dailyId);

	List<DailyVisit> getDailyVisitsWithEmp(int empId);

	List<DailyVisit> getBranchDailyVisits(String branchCode);

	DailyVisit findByTempCustomerId(int customerId);
	
	

}
