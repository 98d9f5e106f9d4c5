/*
 * Declares Transaction1 operations. Saving returns a long. Reads are keyed by an invoice id, by an
 * account id optionally narrowed by branch or employee, or by transaction id, and there are update
 * and delete.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.Transaction1;

import java.util.List;
import java.util.Map;

public interface ITransactionService1 {
	
	public long saveTransaction(Transaction1 transaction);
	
	public List<Map<String, Object>>  getInvoiceTransactions(long invoiceId);
	
	public List<Map<String,Object>> getTransaction(Long accountId);
	
	/**
	 * The getTransaction overloads share the Long accountId; a String second argument selects this
	 * one and an int selects the next.
	 */
	public List<Map<String,Object>> getTransaction(Long accountId, String branchCode);
	
	public List<Map<String,Object>> getTransaction(Long accountId,int empId);
	
	public Transaction1 getTransaction1(Long transactionId);
	
	public void updateTransaction(Transaction1 transaction);
	
	public List<Transaction1> getInvoiceTrans(long invoiceId);
	
	public void deleteTransaction(Long transactionId);
	
	/**
	 * Takes an invoice type String alongside the invoice id, unlike getInvoiceTrans, which takes
	 * only the id.
	 */
	public List<Transaction1> getLastTransactions(long invoiceId, String invoiceType);

}
