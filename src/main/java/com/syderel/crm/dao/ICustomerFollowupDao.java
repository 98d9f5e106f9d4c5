/*
 * Declares saving, updating and id lookup of CustomerFollowup, follow-up lists scoped by
 * accountNumber alone, with empId or with branchCode, and lists keyed on a nextDate.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.CustomerFollowup;

import java.util.Date;
import java.util.List;

public interface ICustomerFollowupDao {

	void saveCustomerFollowup(CustomerFollowup customerFollowup);

	List<CustomerFollowup> getFollowup(Long accountNumber);

	List<CustomerFollowup> getFollowup(Long accountNumber, int empId);

	List<CustomerFollowup> getBranchFollowup(Long accountNumber, String branchCode);

	CustomerFollowup getCustFollowupById(int custFollowupId);

	void updateCustFollowup(CustomerFollowup customerFollowup);
	
	List<CustomerFollowup> getLatestFollowup(Date nextDate);
	
	List<CustomerFollowup> getBranchLatestFollowup(Date nextDate, String branchCode);

}
