/*
 * Declares account queries for one customer: statement and tax listings, last payment, range
 * existence checks, closure form text, band info and closing the account.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.AccountWriting;
import com.syderel.crm.entity.TaxPlanning;
import com.syderel.crm.entity.TaxPlanningDocument;

import java.util.List;

public interface IAccountService {
	public List<AccountWriting> getPeriodicStatement(long customerId, String fromDate, String toDate);
	public List<TaxPlanning> getTaxStatement(long customerId, String taxName);
	public List<TaxPlanningDocument> getTaxDocumentList(int taxPlanningId);
	/**
	 * getLastPayment returns a bare Object, so callers must check and cast its type themselves.
	 */
	public Object getLastPayment(Long customerId);
	/**
	 * Range bounds arrive as strings, like those of getPeriodicStatement, and the interface fixes
	 * no date format.
	 */
	public boolean accWritingExistsInRange(long customerId, String fromDate, String toDate);
	public boolean taxStatementExistsInRange(long customerId, String fromDate, String toDate);
	public String generateAccountClosureForm(long customerId, double accountBalance);
	public String getAccountBandInfo(long bankAccountNumber);
	public boolean closeAccount(long customerId);
}
