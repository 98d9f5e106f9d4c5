/*
 * Declares storage for Transaction1 entries, with save returning a long id. Listings run per
 * invoice or per account, and per-account listings can be narrowed by branch code or employee id,
 * like the invoice listings in IInvoiceDao.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.Transaction1;

import java.util.List;

public interface ITransactionDao1 {
    long saveTransaction(Transaction1 transaction1);

    List<Transaction1> getInvoiceTransactions(long invoiceId);

    List<Transaction1> getTransactions(Long accountNo);

    List<Transaction1> getTransactions(Long accountNo, String branchCode);

    List<Transaction1> getTransactions(Long accountNo, int empId);

    void updateTransaction(Transaction1 tr);

    Transaction1 getTrans(long id);

    List<Transaction1> getLastTransactions(long invoiceId, String invoiceType);
}
