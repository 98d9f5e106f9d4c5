/*
 * Declares customer account storage, lookups, searches and counts, mixing entity results with
 * column-name map rows. Counts come in three scopes (all customers, one branch, one employee) and
 * four windows (today, month, year, all time); today is passed as a Date, while month and year are
 * strings. Report rows split by all, branch, rmCode or employee, and the getAllCust1 and
 * getEmpCust1 variants are bounded by a date range.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.CustomerAccount;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface ICustomerAccountService {
	/**
	 * Two saveCustomerAccount overloads: the single save returns a Long, the list save returns
	 * nothing.
	 */
	public Long saveCustomerAccount(CustomerAccount customerAccount);
	public void saveCustomerAccount(List<CustomerAccount> customerAccountList);
	public List<CustomerAccount> getCustomerAccountId(String accountNoPrefix);
	public CustomerAccount getCustomerAccount(Long customerAccountId);
	public List<Map<String, Object>> getCustomer();
	public Map<String, Object> getCustoerAccount(Long customerId);
	/**
	 * getAccountNo takes a branch code and a product code and returns a Long; the interface sets
	 * no format.
	 */
	public Long getAccountNo(String branchCode, String productCode);
	public CustomerAccount getAccount(Long customerId);
	public CustomerAccount getCustomerAccount1(long customerId);
	public List<CustomerAccount> getCustomerAccountList();
	public void updateCustomerStatus(CustomerAccount customerAccount);
	/**
	 * Search variants narrow the text search by branch code, by employee id, or by branch code
	 * plus rmCode.
	 */
	public List<CustomerAccount> serachCustomer(String searchText);
	public List<CustomerAccount> serachBranchCustomer(String name, String branchCode);
	public List<CustomerAccount> serachEmpCustomer(String searchText, int empId);
	public List<CustomerAccount> serachRmCustomer(String name, String branchCode, String rmCode);
	public int getBranchTodayCustomer(Date currentDate, String branchId);
	public int getBranchYearCustomer(String currentYear, String branchId);
	public int getBranchMonthCustomer(String month, String year, String branch);
	public int getBranchAllCustomer(String branchId);
	public int getAllTodayCustomer(Date currentDate);
	public int getAllYearCustomer(String currentYear);
	public int getAllMonthCustomer(String month, String year);
	public int getAllCustomer();
	public int getEmpTodayCustomer(Date currentDate, int empId);
	public int getEmpMonthCustomer(String month, String year, int empId);
	public int getEmpYearCustomer(String currentYear, int empId);
	public int getEmpAllCustomer(int empId);
	public void updateRmCode(CustomerAccount customerList);
	public List<Map<String, Object>> getAllCust();
	public List<Map<String, Object>> getBranchCust(String branchId);
	public List<Map<String, Object>> getRMCust(String rmCode, String branchCode);
	public List<Map<String, Object>> getEmpCust(int empId);
	public List<Map<String, Object>> getAllCust1(String branchId, Date fromDate, Date toDate);
	public List<Map<String, Object>> getEmpCust1(int empId, Date fromDate, Date toDate);
	/**
	 * Both lookups take a Long, so only the method name decides which id is matched.
	 */
	public CustomerAccount getCustomerAccountByCustId(Long id);
	public CustomerAccount getCustomerAccountByTid(Long id);
	public int getMyPortfolioCount(String rmCode);
	public List<Map<String, Object>> getEmpPortfolio(String employeeId);
	public List<Map<String, Object>> getRMWiseReport(String branchId);
}
