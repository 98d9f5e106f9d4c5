/*
 * Declares saving and listing TID records, lookups by id or by temp customer id, and a status
 * update. Listings can be scoped by employee or branch, optionally within a date range. getTIDById
 * and getTID both take a boxed Long id.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.TID;

import java.util.Date;
import java.util.List;

public interface ITidDao {
    void saveTid(TID tid);

    List<TID> getTid();

    TID getTIDById(Long id);

    List<TID> getTidWithEmp(int employeeId);

    List<TID> getBranchTid(String branch);

    TID findByTempCustomerId(int tempCustomerId);

    TID getTID(Long tid);

    void updateTidStatus(TID tid);

    List<TID> getAllViewTid(String branch, Date fromDate, Date toDate);

    List<TID> getEmpViewTid(int employeeId, Date fromDate, Date toDate);
}
