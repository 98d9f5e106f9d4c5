/*
 * Declares read-only lookups of all loans, of loans for one account, and of cheque book records
 * for one account.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.ChequeBooks;
import com.syderel.crm.entity.Loan;

import java.util.List;

public interface ILoanDao {
    List<Loan> getAllLoanList();

    List<Loan> getLoanListForAccount(long account_id);

    List<ChequeBooks> getCheckRecordList(long account_id);
}
