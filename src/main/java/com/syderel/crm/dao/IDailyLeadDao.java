/*
 * Declares DailyLead storage and list queries scoped to all leads, a branchCode or an empId, with
 * matching IsNext variants. It also declares lookups by dailyId, tmpCustId, custId or temp_custId,
 * and a list of distinct customer ids as Long values.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.DailyLead;

import java.util.List;

public interface IDailyLeadDao {
	
	void saveDailyLead(DailyLead dailyLead);
	
	 List<DailyLead> getDailyLeads();
	 
	 List<DailyLead> getDailyLeadCustomer(int tmpCustId);
	 
	 DailyLead getDailyLeadId(long dailyId);
	 
	 List<DailyLead> getDailyLeadsWithEmp(int empId);
	 
	 DailyLead findByTempCustomerId(int custId);

	List<DailyLead> getBranchDailyLeads(String branchCode);

	List<DailyLead> getTempCustomerLeaad(long temp_custId);

	List<Long> getDistinctCustomerId();

	List<DailyLead> getEmpDailyLeads(int empId);
	
	List<DailyLead> getDailyLeadsIsNext();
	
	List<DailyLead> getBranchDailyLeadsIsNext(String branchCode);
	
	List<DailyLead> getEmpDailyLeadsIsNext(int empId);

}
