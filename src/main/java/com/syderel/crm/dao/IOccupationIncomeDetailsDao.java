package com.syderel.crm.dao;

import com.syderel.crm.entity.OccupationIncomeDetails;

import java.util.List;

public interface IOccupationIncomeDetailsDao {
    Long save(OccupationIncomeDetails occupationIncomeDetails);

    List<OccupationIncomeDetails> getOccupationIncomeDetails(Long custId);

    OccupationIncomeDetails getOcpIncDetails(Long custId);

    void update(OccupationIncomeDetails occupationIncomeDetails);

    OccupationIncomeDetails getById(Long occupationIncomeDetailsId);
}
