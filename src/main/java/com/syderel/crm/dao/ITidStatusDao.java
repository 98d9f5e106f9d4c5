/*
 * Declares saving status entries, listing them all or for one tid id, and fetching one by id.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.TidStatus;

import java.util.List;

public interface ITidStatusDao {
    void saveTidStatus(TidStatus tidStatus);

    List<TidStatus> getTidStatus();

    List<TidStatus> getTidStatus(Long tidId);

    TidStatus getTIDStatusById(Long id);
}
