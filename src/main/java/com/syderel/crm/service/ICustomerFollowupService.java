/*
 * Declares CustomerFollowup storage by int id and reads returned as map rows: per customer,
 * narrowed by employee or branch, and latest follow-ups for a passed date, overall or per branch.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.CustomerFollowup;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface ICustomerFollowupService {
	public void saveFollowup(CustomerFollowup customerfollowup);
	public List<Map<String, Object>> getFollowup(Long customerId);
	/**
	 * Overload of getFollowup that adds an employee id to narrow the customer's rows.
	 */
	public List<Map<String, Object>> getFollowup(Long customerId, int empId);
	public List<Map<String, Object>> getBranchFollowup(Long customerId, String branchId);
	public void deleteFollowup(int customerfollouwupId);
	public CustomerFollowup getCustFollowupById(int followupId);
	public void updateFollowup(CustomerFollowup customerfollouwup);
	public List<Map<String, Object>> getLatestFollowup(Date todaydate);
	public List<Map<String, Object>> getBranchLatestFollowup(Date todayDate, String ybranchId);
}
