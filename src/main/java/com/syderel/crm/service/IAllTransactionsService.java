package com.syderel.crm.service;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface IAllTransactionsService {
	public List<Map<String, Object>> getAllTransactions();
	public List<Map<String, Object>> getTransactions(int id);
	public List<Map<String, Object>> getBranchTransactions(String branchId);
	public Map<String, Object> getTotalPayInfo(String fromDate, String toDate, String productType);
	public Map<String, Object> getTootalIPRenew(String fromDate, String toDate, String productType);
	public Map<String, Object> getBranchTotalPayInfo(String fromDate, String toDate, String productType, String branchId);
	public Map<String, Object> getBranchTootalIPRenew(String fromDate, String toDate, String productType, String branchId);
	
	public List<Map<String, Object>> getAllTransactions(String branchId, Date fromDate, Date toDate);
	public List<Map<String, Object>> getEmpTransactions(int id, Date fromDate, Date toDate);
}
