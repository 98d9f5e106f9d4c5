/*
 * Service for invoice payment transactions. saveTransaction returns the long the DAO gives back,
 * and updates and deletes edit a loaded entity in place. The read methods convert stored entries
 * into string-keyed maps with yyyy-MM-dd dates. They differ in how the DAO filters rows: by
 * invoice, by account, by account and branch, or by account and employee. The three account reads
 * share one key set, while the invoice read uses different key names and adds paidAgainst.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.ITransactionDao1;
import com.syderel.crm.entity.Transaction1;
import com.syderel.crm.service.ITransactionService1;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class TransactionService1 implements ITransactionService1 {
	@Autowired
	ITransactionDao1 transactionDao1;

	@Override
	@Transactional
	public long saveTransaction(Transaction1 transaction) {
		return transactionDao1.saveTransaction(transaction);
		
	}

	@Override
	@Transactional
	public List<Map<String, Object>> getInvoiceTransactions(long invoiceId) {
		List<Transaction1> trans = transactionDao1.getInvoiceTransactions(invoiceId);
		List<Map<String, Object>> mapList = new ArrayList<>();
		for (Transaction1 transaction : trans) {
			Map<String, Object> map = new HashMap<>();
			map.put("transactionId", transaction.getTransId());
			map.put("invoiceId", transaction.getInvoiceId());
			map.put("accountNo", transaction.getAccountNo());
			// A new formatter per row avoids sharing SimpleDateFormat, which is not thread-safe.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			String transdate = formatter.format(transaction.getTransactionDate());
			map.put("transactionDate", transdate);
			map.put("amount", transaction.getAmount());
			map.put("paymentMode", transaction.getPaymentMode());
			map.put("paymentType", transaction.getPaymentType());
			map.put("paidAgainst", transaction.getPaidAgainst());
			map.put("discription", transaction.getDiscription());
			map.put("masterEmpId", transaction.getMasterEmpId());
			mapList.add(map);
		}
		return mapList;
	}

	@Override
	@Transactional
	public List<Map<String, Object>> getTransaction(Long accountNo) {
		List<Transaction1> trans = transactionDao1.getTransactions(accountNo);
		List<Map<String, Object>> mapList = new ArrayList<>();
		for (Transaction1 transaction : trans) {
			Map<String, Object> map = new HashMap<>();
			map.put("transactionId", transaction.getTransId());
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			String transdate = formatter.format(transaction.getTransactionDate());
			map.put("transactionDate", transdate);
			// Unlike getInvoiceTransactions, the invoice id goes under invoceId and the employee
			// id under insertBy, and paidAgainst is left out; readers look these keys up by these
			// exact strings.
			map.put("invoceId", transaction.getInvoiceId());
			map.put("amount", transaction.getAmount());
			map.put("paymentMode", transaction.getPaymentMode());
			map.put("paymentType", transaction.getPaymentType());
			map.put("discription", transaction.getDiscription());
			map.put("insertBy", transaction.getMasterEmpId());
			mapList.add(map);
		}
		return mapList;
	}
	
	@Override
	@Transactional
	public List<Map<String, Object>> getTransaction(Long accountNo,String branchCode) {
		// Same map layout as the account-only overload; the branch code only narrows the DAO
		// query.
		List<Transaction1> trans = transactionDao1.getTransactions(accountNo,branchCode);
		List<Map<String, Object>> mapList = new ArrayList<>();
		for (Transaction1 transaction : trans) {
			Map<String, Object> map = new HashMap<>();
			map.put("transactionId", transaction.getTransId());
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			String transdate = formatter.format(transaction.getTransactionDate());
			map.put("transactionDate", transdate);
			map.put("invoceId", transaction.getInvoiceId());
			map.put("amount", transaction.getAmount());
			map.put("paymentMode", transaction.getPaymentMode());
			map.put("paymentType", transaction.getPaymentType());
			map.put("discription", transaction.getDiscription());
			map.put("insertBy", transaction.getMasterEmpId());
			mapList.add(map);
		}
		return mapList;
	}
	
	
	@Override
	@Transactional
	public List<Map<String, Object>> getTransaction(Long accountNo,int empid) {
		// Same layout again, with the DAO narrowing by employee id instead of by branch.
		List<Transaction1> trans = transactionDao1.getTransactions(accountNo,empid);
		List<Map<String, Object>> mapList = new ArrayList<>();
		for (Transaction1 transaction : trans) {
			Map<String, Object> map = new HashMap<>();
			map.put("transactionId", transaction.getTransId());
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			String transdate = formatter.format(transaction.getTransactionDate());
			map.put("transactionDate", transdate);
			map.put("invoceId", transaction.getInvoiceId());
			map.put("amount", transaction.getAmount());
			map.put("paymentMode", transaction.getPaymentMode());
			map.put("paymentType", transaction.getPaymentType());
			map.put("discription", transaction.getDiscription());
			map.put("insertBy", transaction.getMasterEmpId());
			mapList.add(map);
		}
		return mapList;
	}


	@Override
	@Transactional
	public void updateTransaction(Transaction1 transaction) {
		// Finds the stored row by the incoming transaction's id and copies the editable fields
		// onto it, leaving id, invoice, account and creating employee as they were; an unknown id
		// is ignored. No save call follows, so the change depends on the loaded entity being
		// written back at commit.
		Transaction1 trans = transactionDao1.getTrans(transaction.getTransId());
		if (trans != null) {
			trans.setTransactionDate(transaction.getTransactionDate());
			trans.setAmount(transaction.getAmount());
			trans.setPaymentMode(transaction.getPaymentMode());
			trans.setPaymentType(transaction.getPaymentType());
			trans.setPaidAgainst(transaction.getPaidAgainst());
			trans.setDiscription(transaction.getDiscription());
			trans.setUpdateByUser(transaction.getUpdateByUser());
			trans.setUpdateTime(transaction.getUpdateTime());
		}
	}

	@Override
	@Transactional
	public List<Transaction1> getInvoiceTrans(long invoiceId) {
		// Returns the entities themselves, whereas getInvoiceTransactions maps the same DAO result
		// into display maps.
		return transactionDao1.getInvoiceTransactions(invoiceId);
	}

	@Override
	@Transactional
	public void deleteTransaction(Long transactionId) {
		// Soft delete through getTransaction1: the row is flagged as deleted, not removed.
		getTransaction1(transactionId).setDeleted(true);

	}

	@Override
	@Transactional
	public Transaction1 getTransaction1(Long transactionId) {
		return transactionDao1.getTrans(transactionId);
	}

	@Override
	public List<Transaction1> getLastTransactions(long invoiceId, String invoiceType) {
	
		// Unlike the other methods, this one declares no transaction of its own, and the invoice
		// type is passed to the DAO as given.
		return transactionDao1.getLastTransactions(invoiceId,invoiceType);
	}



}
