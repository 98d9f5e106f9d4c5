/*
 * Declares saving, listing and fetching TidCourier records, by int id in getTIDCourierById and by
 * long id in getTIDCourier. updateTidCourier takes a TID entity, not a TidCourier.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.TID;
import com.syderel.crm.entity.TidCourier;

import java.util.List;

public interface ITidCourierService {
	
	public void saveTidCourier(TidCourier tidCourier);
	
	public List<TidCourier> getTidCourier();
	
	public TidCourier getTIDCourierById(int id);
	
	public TidCourier getTIDCourier(long id);
	
	public void updateTidCourier(TID tidObj);

}
