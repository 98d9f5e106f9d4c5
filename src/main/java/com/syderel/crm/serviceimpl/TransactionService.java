/*
 * Transactional service for account transactions that saves single entries or lists through the
 * DAO. For one account it turns each stored entry into a display map with a formatted date. Where
 * amount and discount are both set, the map also carries a derived net amount and tax.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.ITransactionDao;
import com.syderel.crm.entity.Transaction;
import com.syderel.crm.service.ITransactionService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class TransactionService implements ITransactionService {

	@Autowired
	private ITransactionDao transactionDao;
	@Override
	@Transactional
	public void saveTransaction(Transaction transaction) {
		transactionDao.saveTransaction(transaction);

	}

	@Override
	@Transactional
	public List<Map<String, Object>> getTransaction(Long accountNo) {
		List<Transaction> transactionList = transactionDao.getTransaction(accountNo);
		List<Map<String, Object>> mapList = new ArrayList<>();
		for (Transaction transaction : transactionList) {
			Map<String, Object> map = new HashMap<>();
			map.put("balance", transaction.getBalance());
			map.put("crAmount", transaction.getCrAmount());
			// Dates render as day, abbreviated month and year in the default locale, with a fresh
			// formatter for each row.
			SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
			String date = formatter.format(transaction.getDate());
			map.put("date", date);
			map.put("dec", transaction.getDescription());
			map.put("drAmount", transaction.getDrAmount());
			map.put("transId", transaction.getTransId());
			map.put("accountNo", transaction.getAccountNo());
			map.put("year", transaction.getAssYear());
			// Rows missing amount or discount get no amount or tax key at all. For example, amount
			// 1000, discount 10 and tax 18 give amount 1000 - 100 = 900 and tax 900 * 18 / 100 =
			// 162.
			if (transaction.getAmount() != null && transaction.getDiscount() != null) {
				// amount after the percentage discount, and tax as a percentage of that amount
				map.put("amount",
						((transaction.getAmount()) - ((transaction.getAmount()) * (transaction.getDiscount()) / 100.0)));
				map.put("tax", ((((transaction.getAmount())
						- ((transaction.getAmount()) * (transaction.getDiscount()) / 100.0))) * (transaction.getTax())
						/ 100.0));
			}
			mapList.add(map);
		}
		return mapList;
	}

	@Override
	@Transactional
	public void saveTransaction(List<Transaction> transaction) {
		// The list overload hands the whole list to the DAO within a single transaction.
		transactionDao.saveTransaction(transaction);

	}

	@Override
	@Transactional
	public List<Transaction> getTransaction() {
		return transactionDao.getTransaction();
	}

}
