/*
 * Declares saving one Transaction or a list of them, and reading transactions either for a Long
 * account id as String-keyed maps or as a full entity list.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.Transaction;

import java.util.List;
import java.util.Map;

public interface ITransactionService {
	
	public void saveTransaction(Transaction transactionObj);
	
	public void saveTransaction(List<Transaction> transactions);
	
	public List<Map<String,Object>> getTransaction(Long accountId);
	
	public List<Transaction> getTransaction();

}
