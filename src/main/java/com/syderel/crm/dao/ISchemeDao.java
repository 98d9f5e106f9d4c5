/*
 * Declares reading fixed deposit details and registering FD or MF interest for a customer id.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.FixedDeposit;

public interface ISchemeDao {
    FixedDeposit getFixedDepositDetails();

    void registerFDInterest(long custId);

    void registerMFInterest(long custId);
}
