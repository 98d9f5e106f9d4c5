/*
 * Saves three payments of 10 on one invoice and checks how many rows getLastTransactions returns
 * for each kind.
 */
package com.syderel.crm.serviceimpl;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.syderel.crm.InvoiceRowsBase;
import com.syderel.crm.entity.Transaction1;
import com.syderel.crm.service.ITransactionService1;

public class TransactionService1Test extends InvoiceRowsBase {

	@Autowired
	private ITransactionService1 transactionService1;

	@Test
	public void lastTransactionsOfAKind() throws Exception {
		long inv = newInvoice();
		// One payment each against PRODUCT, SERVICE and no kind at all.
		for (String against : new String[] { "PRODUCT", "SERVICE", null }) {
			Transaction1 t = new Transaction1();
			t.setInvoiceId(inv);
			t.setAccountNo(acct);
			t.setAmount(10);
			t.setPaidAgainst(against);
			t.setPaymentType("IP");
			t.setTransactionDate(new java.util.Date());
			transactionService1.saveTransaction(t);
		}
		// Two rows for each kind means the payment with no kind is counted under both.
		assertEquals(2, transactionService1.getLastTransactions(inv, "PRODUCT").size());
		assertEquals(2, transactionService1.getLastTransactions(inv, "SERVICE").size());
	}
}
