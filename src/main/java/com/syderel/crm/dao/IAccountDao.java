/*
 * Declares read queries for account statements, tax statements and their documents, plus existence
 * checks over a range and an account close call. Months and financial years are passed as plain
 * strings, so their format is set by the implementation.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.AccountWriting;
import com.syderel.crm.entity.TaxPlanning;
import com.syderel.crm.entity.TaxPlanningDocument;

import java.util.List;

public interface IAccountDao {
	
	List<AccountWriting> getPeriodicStatement(long accountNo, String fromMonth, String toMonth);
	
	List<TaxPlanning> getTaxStatement(long accountNo, String taxName);

	List<TaxPlanningDocument> getTaxDocumentList(int taxPlanningId);

	Object getLastPayment(Long accountNo);

	boolean accWritingExistsInRange(long accountNo, String fromMonth, String toMonth);
	boolean taxStatementExistsInRange(long accountNo, String fromFinancialYear, String toFinancialYear);

	String getAccountBandInfo(long accountNo, String assesYear);
	
	boolean closeAccount(long accountNo);

}
