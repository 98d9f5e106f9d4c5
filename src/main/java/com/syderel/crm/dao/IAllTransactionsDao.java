/*
 * Declares Transaction1 queries scoped to all records, an empId, a branchCode or an accountNo,
 * plus date-bounded reports.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.Transaction1;

import java.util.Date;
import java.util.List;

public interface IAllTransactionsDao {
	
	List<Transaction1> getAllTransactions();
	
	List<Transaction1> getTransactions(int empId);
	
	List<Transaction1> getBranchTransactions(String branchCode);

	List<Long> getDistinctAccTransaction();

	Date getMinTransactionDate(long accountNo);

	Transaction1 getIpAmount(Date ipDate, long accountNo);

	/**
	 * Overloads getTransactions(int empId); an int argument binds to that one, so reaching this
	 * version needs a long value or cast.
	 */
	List<Transaction1> getTransactions(long accountNo);

	List<Long> getDistinctAccTransaction(String branchCode);

	List<Transaction1> getAllTransactions(String branchCode, Date fromDate, Date toDate);

	List<Transaction1> getEmpTransactions(int empId, Date fromDate, Date toDate);
	
	
}
