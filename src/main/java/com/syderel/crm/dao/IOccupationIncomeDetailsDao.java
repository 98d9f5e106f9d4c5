/*
 * Declares save, which returns a Long id, and update of occupation income details, with lookups by
 * record id or by tid as a list or a single record.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.OccupationIncomeDetails;

import java.util.List;

public interface IOccupationIncomeDetailsDao {
    Long save(OccupationIncomeDetails occupationIncomeDetails);

    List<OccupationIncomeDetails> getOccupationIncomeDetails(Long tid);

    OccupationIncomeDetails getOcpIncDetails(Long tId);

    void update(OccupationIncomeDetails occupationIncomeDetails);

    OccupationIncomeDetails getById(Long occupationIncomeDetailsId);
}
