/*
 * Declares one lookup of bank statements for a boxed Long account number.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.BankStatement;

import java.util.List;

public interface IStatementDao {
    List<BankStatement> getBankStatement(Long accountNo);

}
