/*
 * Integration test of stored customer cards: two cards are saved on the account set up by the base
 * class, then deleted by id. The test checks that deletion needs the right account number as well
 * as the id.
 */
package com.syderel.crm.serviceimpl;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.syderel.crm.InvoiceRowsBase;
import com.syderel.crm.entity.CustomerCards;
import com.syderel.crm.service.IPaymentService;

public class PaymentServiceTest extends InvoiceRowsBase {

	@Autowired
	private IPaymentService paymentService;

	@Test
	public void customerCards() {
		for (int i = 0; i < 2; i++) {
			CustomerCards card = new CustomerCards();
			card.setAccountNo(acct);
			paymentService.saveCard(card);
		}
		assertEquals(2, paymentService.getCardDetails(acct).size());
		// The id of the first listed card is reused for both delete attempts below.
		long id = paymentService.getCardDetails(acct).get(0).getId();
		assertEquals(acct, paymentService.getCardById(id).getAccountNo());
		// The account number acct + 1 does not match the card, so nothing is removed and two cards
		// remain.
		paymentService.deleteCardById(acct + 1, id);
		assertEquals(2, paymentService.getCardDetails(acct).size());
		paymentService.deleteCardById(acct, id);
		assertEquals(1, paymentService.getCardDetails(acct).size());
	}
}
