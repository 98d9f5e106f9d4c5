package com.syderel.crm.dao;

import com.syderel.crm.entity.CustomerAccount;
import com.syderel.crm.entity.MasterEmployee;

import java.util.Date;
import java.util.List;

public interface ICustomerAccountDao {
	
	Long saveCustomerAccount(CustomerAccount customerAccount);
	
	List<CustomerAccount> getCustomerAccountId(String branchCode);
	
	List<CustomerAccount> getCustomer();
	
	CustomerAccount getCustomerAccountDetails(Long custId);
	
	CustomerAccount getCustomerAccount(Long custId);
	
	CustomerAccount getAccount(Long accountNo);

	CustomerAccount getMaxCustomerAccount(long custId, long accountNo);
	
	List<CustomerAccount> getMaxCustomerAccount(String branchCode);

	CustomerAccount getCustomerAccount1(long accountNo);

	List<CustomerAccount> searchCustomer(String keyword);

	List<CustomerAccount> serachBranchCustomer(String branchCode, String keyword);

	List<CustomerAccount> serachEmpCustomer(String empCode, int empId);

	List<CustomerAccount> searchRmCustomer(String keyword, String rmCode, String branchCode);

	int getBranchTodayCustomer(Date createTime, String branchCode);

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

	List<CustomerAccount> getRMCust(String branchCode, String rmCode);

	List<CustomerAccount> getEmpCust(int empId);

	List<CustomerAccount> getAllCust1(String branchCode, Date fromDate, Date toDate);

	List<CustomerAccount> getEmpCust1(int empId, Date FromDate, Date toDate);

	CustomerAccount getCustomerAccountByCustId(Long custId);

	int getMyPortfolioCount(String user_type);

	List<CustomerAccount> getEmpPortfolio(String rmcode);

	List<MasterEmployee> getRMListForBranch(String[] branch);

	int getRMCustomerCount(String rmcode);

	Object[] getCustomerBalanceAmtByRM(String rmcode);

}
