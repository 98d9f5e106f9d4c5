package com.syderel.crm.serviceimpl;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.syderel.crm.InvoiceRowsBase;
import com.syderel.crm.entity.Transaction;
import com.syderel.crm.service.ITransactionService;

/** The ledger: each entry carries the running balance of its account. */
public class TransactionServiceTest extends InvoiceRowsBase {

	@Autowired
	private ITransactionService transactionService;

	private Transaction entry(Double dr, Double cr) {
		Transaction t = new Transaction();
		t.setAccountNo(acct);
		t.setDate(new Date());
		t.setDrAmount(dr);
		t.setCrAmount(cr);
		t.setAmount(1000.0);
		t.setDiscount(10.0);
		t.setTax(18.0);
		return t;
	}

	@Test
	public void ledger() {
		transactionService.saveTransaction(entry(100.0, null));
		transactionService.saveTransaction(entry(null, 30.0));
		transactionService.saveTransaction(Arrays.asList(entry(null, 20.0), entry(5.0, null)));
		List<Map<String, Object>> rows = transactionService.getTransaction(acct);
		assertEquals(4, rows.size());
		assertEquals(70.0, rows.get(1).get("balance"));
		assertEquals(55.0, rows.get(3).get("balance"));
		assertEquals(900.0, rows.get(0).get("amount"));
		assertEquals(162.0, (Double) rows.get(0).get("tax"), 0.001);
		assertEquals(4, transactionService.getTransaction().stream().filter(t -> t.getAccountNo() == acct).count());
	}
}
