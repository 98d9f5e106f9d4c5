/*
 * Declares listing, saving and fetching stored customer cards; deletion takes the account number
 * together with the card id.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.CustomerCards;

import java.util.List;

public interface IPaymentDao {
    List<CustomerCards> getCardDetails(long accountNo);

    CustomerCards getCardById(long cardId);

    void saveCard(CustomerCards customerCards);

    void deleteCardById(long accountNo, long cardId);
}
