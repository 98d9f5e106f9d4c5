/*
 * Declares one operation that takes a user name and returns nothing to the caller.
 */
package com.syderel.crm.service;

public interface IReportService {
	
	
	public void  getBalanceAmtPerCustomerPerBranch(String userName);
	

}
