/*
 * Declares listing, saving, updating and deleting OtherService records. deleteService and
 * getOtherService1 are keyed by an int serviceId, and getOtherService1 returns a String-keyed map.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.OtherService;

import java.util.List;
import java.util.Map;

public interface IOtherServicesService {
	
	public List<OtherService> getOtherServices();
	
	public void saveOtherService(OtherService otherServiceObj);
	
	public void deleteService(int serviceId);
	
	public void UpdateOtherService(OtherService otherServiceObj);
	
	public Map<String, Object> getOtherService1(int serviceId);

}
