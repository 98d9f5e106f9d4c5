/*
 * Checks the ledger's running balance per account, where a debit adds and a credit subtracts. Each
 * test books entries on a new account, then reads them back with getTransaction as maps, newest
 * first, each map carrying the balance after that entry.
 */
package com.syderel.crm.serviceimpl;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.syderel.crm.CrmTestBase;
import com.syderel.crm.entity.Transaction;
import com.syderel.crm.service.ITransactionService;

/** The ledger: a running balance per account (credit minus, debit plus), listed newest first. */
public class TransactionServiceTest extends CrmTestBase {

	@Autowired
	private ITransactionService transactionService;

	private Transaction entry(long accountNo, Double cr, Double dr) {
		Transaction t = new Transaction();
		t.setAccountNo(accountNo);
		t.setCrAmount(cr);
		t.setDrAmount(dr);
		t.setDate(new Date());
		return t;
	}

	@Test
	public void runningBalanceOfSingleEntriesAndOfAList() {
		// nanoTime gives an account number that earlier runs have not used, so no old entries
		// disturb the balance.
		long accountNo = System.nanoTime();
		Transaction fee = entry(accountNo, null, 1000.0);
		fee.setAmount(1000.0);
		fee.setDiscount(10.0);
		fee.setTax(18.0);
		transactionService.saveTransaction(fee);
		transactionService.saveTransaction(entry(accountNo, 400.0, null));
		// a list comes newest first: the older credit is booked before the newer debit
		transactionService.saveTransaction(Arrays.asList(entry(accountNo, null, 50.0), entry(accountNo, 20.0, null)));
		List<Map<String, Object>> list = transactionService.getTransaction(accountNo);
		// Booking order is debit 1000 (1000), credit 400 (600), then from the list the older
		// credit 20 (580) and the newer debit 50 (630), read back newest first.
		assertEquals(Arrays.asList(630.0, 580.0, 600.0, 1000.0), list.stream().map(m -> m.get("balance")).toList());
		Map<String, Object> first = list.get(3);
		assertEquals(fee.getTransId(), first.get("transId"));
		assertEquals("1000.0 amount debited", first.get("dec"));
		// The 10 discount is taken as a percent: 1000 minus 10% gives 900.
		assertEquals(900.0, first.get("amount"));
		// Tax 18 is a percent of the discounted amount: 18% of 900 is 162.
		assertEquals(162.0, first.get("tax"));
	}

	@Test
	public void anEntryWithNeitherOrBothAmountsCarriesTheBalanceOn() {
		long accountNo = System.nanoTime();
		transactionService.saveTransaction(entry(accountNo, null, 1000.0));
		transactionService.saveTransaction(entry(accountNo, null, null));
		transactionService.saveTransaction(entry(accountNo, 100.0, 30.0));
		List<Map<String, Object>> list = transactionService.getTransaction(accountNo);
		// 1000 debit gives 1000, the empty entry keeps 1000, and the entry with both amounts gives
		// 1000 - 100 + 30 = 930.
		assertEquals(Arrays.asList(930.0, 1000.0, 1000.0), list.stream().map(m -> m.get("balance")).toList());
	}
}
