package com.syderel.crm.service;

import com.syderel.crm.entity.Transaction1;

import java.util.List;
import java.util.Map;

public interface ITransactionService1 {
	
	public long saveTransaction(Transaction1 transaction);
	
	public List<Map<String, Object>>  getInvoiceTransactions(long customerId);
	
	public List<Map<String,Object>> getTransaction(Long accountId);
	
	public List<Map<String,Object>> getTransaction(Long accountId, String custId);
	
	public List<Map<String,Object>> getTransaction(Long accountId,int status);
	
	public Transaction1 getTransaction1(Long transactionId);
	
	public void updateTransaction(Transaction1 transaction);
	
	public List<Transaction1> getInvoiceTrans(long customerId);
	
	public void deleteTransaction(Long transactionId);
	
	public List<Transaction1> getLastTransactions(long custAccId, String chargesType);

}
