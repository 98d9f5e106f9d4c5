/*
 * Declares Courier CRUD keyed by an int id, with a list read and a single-record lookup.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.Courier;

import java.util.List;

public interface ICourierService {
	public void saveCourier(Courier courier);
	public void updateCourier(Courier courier);
	public void deleteCourier(int courierId);
	public List<Courier> getCourier();
	public Courier getCourierById(int courierId);
}
