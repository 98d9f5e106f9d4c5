/*
 * Declares saving, listing and int-id lookup of Courier records.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.Courier;

import java.util.List;

public interface ICourierDao {

	void saveCourier(Courier courierMaster);

	List<Courier> getCourier();

	Courier getCourierById(int courierId);

}
