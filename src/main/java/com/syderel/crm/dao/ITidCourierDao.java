/*
 * Declares saving and listing courier records and fetching one by courier id or by tid id; the
 * update method takes a TID, not a TidCourier.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.TID;
import com.syderel.crm.entity.TidCourier;

import java.util.List;

public interface ITidCourierDao {
    void saveTidCourier(TidCourier tidCourier);

    List<TidCourier> getTidCourier();

    TidCourier getTIDCourierById(int tidCourierId);

    TidCourier getTIDCourier(long tidId);

    void updateTidCourier(TID tid);
}
