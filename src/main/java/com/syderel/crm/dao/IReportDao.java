package com.syderel.crm.dao;

/**
 * Declares one branch report method, which returns nothing to the caller.
 */
public interface IReportDao {
    void getBalanceAmtPerCustomerPerBranch(String branchId);
}
