/*
 * Declares stored-card operations on CustomerCards: listing a customer's cards, fetching or saving
 * one card, and deleting a card by customer id together with card id.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.CustomerCards;

import java.util.List;

public interface IPaymentService {

	public List<CustomerCards> getCardDetails(long customerId);
	
	public CustomerCards getCardById(long cardId);
	
	public void saveCard(CustomerCards customerCards);
	
	public void deleteCardById(long customerId, long cardId);
	
}
