/*
 * Declares saving transactions singly or as a list and listing them all or per account; getTotal
 * returns a Transaction, not a number.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.Transaction;

import java.util.List;

public interface ITransactionDao {
    void saveTransaction(Transaction transaction);

    void saveTransaction(List<Transaction> transaction);

    List<Transaction> getTransaction(Long accountNo);

    List<Transaction> getTransaction();

    Transaction getTotal(long accountNo);
}
