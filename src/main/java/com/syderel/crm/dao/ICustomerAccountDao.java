/*
 * Declares CustomerAccount persistence: a save that returns a Long, single lookups by tid, id,
 * accountNo or custId, and keyword searches. It also declares list and count queries scoped to all
 * accounts, a branchCode, an rmCode or an empId, several with a fromDate to toDate range.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.CustomerAccount;
import com.syderel.crm.entity.MasterEmployee;

import java.util.Date;
import java.util.List;

public interface ICustomerAccountDao {
	
	Long saveCustomerAccount(CustomerAccount customerAccount);
	
	List<CustomerAccount> getCustomerAccountId(String accountNoPrefix);
	
	List<CustomerAccount> getCustomer();
	
	CustomerAccount getCustomerAccountDetails(Long tid);
	
	CustomerAccount getCustomerAccount(Long customerAccountId);
	
	CustomerAccount getAccount(Long accountNo);

	/**
	 * Takes two long bounds, max and limit, and returns one account, unlike the String overload
	 * below, which returns a list.
	 */
	CustomerAccount getMaxCustomerAccount(long max, long limit);
	
	List<CustomerAccount> getMaxCustomerAccount(String branchCode);

	CustomerAccount getCustomerAccount1(long tid);

	List<CustomerAccount> searchCustomer(String keyword);

	List<CustomerAccount> serachBranchCustomer(String keyword, String branchCode);

	List<CustomerAccount> serachEmpCustomer(String keyword, int empId);

	List<CustomerAccount> searchRmCustomer(String keyword, String branchCode, String rmCode);

	int getBranchTodayCustomer(Date createTime, String branchCode);

	/**
	 * getCustomerAccount has four overloads chosen by argument type: Long, String, none and int;
	 * an int argument binds to the int version, never the Long one.
	 */
	List<CustomerAccount> getCustomerAccount(String branchCode);

	int getBranchAllCustomer(String branchCode);

	int getAllTodayCustomer(Date createTime);

	List<CustomerAccount> getCustomerAccount();

	int getAllCustomer();

	int getEmpTodayCustomer(Date createTime, int empId);

	List<CustomerAccount> getCustomerAccount(int empId);

	int getEmpAllCustomer(int empId);

	List<CustomerAccount> getAllCust();

	List<CustomerAccount> getBranchCust(String branchCode);

	List<CustomerAccount> getRMCust(String rmCode, String branchCode);

	List<CustomerAccount> getEmpCust(int empId);

	List<CustomerAccount> getAllCust1(String branchCode, Date fromDate, Date toDate);

	List<CustomerAccount> getEmpCust1(int empId, Date fromDate, Date toDate);

	CustomerAccount getCustomerAccountByCustId(Long custId);

	int getMyPortfolioCount(String empId);

	List<CustomerAccount> getEmpPortfolio(String empId);

	List<MasterEmployee> getRMListForBranch(String[] assignedBranches);

	int getRMCustomerCount(String rmcode);

	Object[] getCustomerBalanceAmtByRM(String rmcode);

}
