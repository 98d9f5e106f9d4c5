package com.syderel.crm.dao;

import com.syderel.crm.entity.CustomerCards;

import java.util.List;

public interface IPaymentDao {
    List<CustomerCards> getCardDetails(long custId);

    CustomerCards getCardById(long cardId);

    void saveCard(CustomerCards customerCards);

    void deleteCardById(long custId, long cardId);
}
