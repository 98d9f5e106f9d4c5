/*
 * Declares follow-up listings as rows of column-name maps, scoped to one employee, one branch or
 * all, with date-bounded report variants for branch and employee.
 */
package com.syderel.crm.service;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface IAllFollowupService {
	public List<Map<String, Object>> getFollowup(int empId);
	public List<Map<String, Object>> getAllFollowup();
	public List<Map<String, Object>> getBranchFollowup(String branchId);
	public List<Map<String, Object>> getFollowupReport(String branchId, Date fromDate, Date toDate);
	public List<Map<String, Object>> getEmpFollowupReport(int empId, Date fromDate, Date toDate);
}
