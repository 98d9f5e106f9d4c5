/*
 * Declares CustomerFollowup lookups, with getFollowup overloaded by argument (an int empId, no
 * argument, or a String branchCode), plus two report queries bounded by fromDate and toDate.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.CustomerFollowup;

import java.util.Date;
import java.util.List;

public interface IAllFollowupDao {

	List<CustomerFollowup> getFollowup(int empId);

	List<CustomerFollowup> getFollowup();

	List<CustomerFollowup> getFollowup(String branchCode);

	List<CustomerFollowup> getFollowupReport(String branchCode, Date fromDate, Date toDate);

	List<CustomerFollowup> getEmpFollowupReport(int empId, Date fromDate, Date toDate);

}
