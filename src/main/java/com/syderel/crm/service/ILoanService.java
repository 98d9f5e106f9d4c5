/*
 * Declares read-only lookups for Loan lists, either all loans or those for one account id, and for
 * an account's ChequeBooks records.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.ChequeBooks;
import com.syderel.crm.entity.Loan;

import java.util.List;

public interface ILoanService {
	
	public List<Loan> getAllLoanList();
	
	public List<Loan> getLoanListForAccount(long accountId);
	
	public List<ChequeBooks> getCheckRecordList(long accountId);

}
