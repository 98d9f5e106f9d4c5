/*
 * Service layer over the other-services DAO. Each public method runs in a transaction and passes
 * its work to the DAO. Deletion is a soft delete on the loaded entity. One lookup is reduced to a
 * map for callers that only need the id, name and fees.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.IOtherServicesDao;
import com.syderel.crm.entity.OtherService;
import com.syderel.crm.service.IOtherServicesService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class OtherServices implements IOtherServicesService{
	/**
	 * Spring injects this DAO; every read and write in the class goes through it.
	 */
	@Autowired
	IOtherServicesDao otherServiceDao;

	@Override
	@Transactional
	public List<OtherService> getOtherServices() {
		return otherServiceDao.getOtherServices();
	}

	@Override
	@Transactional
	public void saveOtherService(OtherService otherService) {
		otherServiceDao.saveOtherService(otherService);		
	}

	@Override
	@Transactional
	public void deleteService(int serviceId) {
		// Soft delete: the entity is flagged deleted rather than removed, and no explicit save
		// follows, so the change depends on the loaded entity being persisted when the transaction
		// ends.
		getOtherService(serviceId).setDeleted(true);
	}
	
	@Transactional
	private OtherService getOtherService(int serviceId) {
		return otherServiceDao.getOtherService(serviceId);
	}
	
	@Override
	@Transactional
	public void UpdateOtherService(OtherService otherService) {
		otherServiceDao.updateService(otherService);		
	}

	@Override
	@Transactional
	public Map<String, Object> getOtherService1(int serviceId) {
		// The result is a map with only serviceId, serviceName and fees. When no service matches
		// the id it returns null, so callers must check for null before reading keys.
		OtherService service = otherServiceDao.getOtherService(serviceId);
		if(service!=null) {
			Map<String,Object> map = new HashMap<>();
			map.put("serviceId", service.getServiceId());
			map.put("serviceName", service.getServiceName());
			map.put("fees", service.getFees());
			return map;
		}
		
		return null;
	}
	
	
	
}
