/*
 * Declares listing, saving, fetching by id, updating and deleting by id for other service entries.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.OtherService;

import java.util.List;

public interface IOtherServicesDao {
    List<OtherService> getOtherServices();

    void saveOtherService(OtherService otherService);

    void deleteService(int otherServiceId);

    OtherService getOtherService(int otherServiceId);

    void updateService(OtherService otherService);
}
