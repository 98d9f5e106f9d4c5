/*
 * Declares transaction listings and payment summaries, all as column-name maps: lists scoped to
 * all, one id or one branch, and totals that take day, month and year strings.
 */
package com.syderel.crm.service;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface IAllTransactionsService {
	public List<Map<String, Object>> getAllTransactions();
	public List<Map<String, Object>> getTransactions(int id);
	public List<Map<String, Object>> getBranchTransactions(String branchId);
	public Map<String, Object> getTotalPayInfo(String today, String month, String year);
	public Map<String, Object> getTootalIPRenew(String today, String month, String year);
	public Map<String, Object> getBranchTotalPayInfo(String today, String month, String year, String branchId);
	public Map<String, Object> getBranchTootalIPRenew(String today, String month, String year, String branchId);
	
	/**
	 * Overloads the argument-free getAllTransactions; passing a branch id and date bounds selects
	 * this variant.
	 */
	public List<Map<String, Object>> getAllTransactions(String branchId, Date fromDate, Date toDate);
	public List<Map<String, Object>> getEmpTransactions(int id, Date fromDate, Date toDate);
}
