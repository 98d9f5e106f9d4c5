/*
 * Thin service over the courier dao, in which each public method runs in its own Spring
 * transaction. Save and list delegate directly. Update and soft delete load the stored courier and
 * change it in place rather than saving it again.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.ICourierDao;
import com.syderel.crm.entity.Courier;
import com.syderel.crm.service.ICourierService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CourierService implements ICourierService {

	@Autowired
	private ICourierDao courierDao;

	@Transactional
	@Override
	public void saveCourier(Courier courier) {
		courierDao.saveCourier(courier);
	}

	@Transactional
	@Override
	public List<Courier> getCourier() {
		return courierDao.getCourier();
	}

	@Transactional
	@Override
	public void updateCourier(Courier courier) {
		// Copies the contact fields, update user and update time onto the loaded courier. When the
		// id matches nothing, the call does nothing.
		Courier c=courierDao.getCourierById(courier.getCourierId());
		if(c!=null){
			c.setAddress(courier.getAddress());
			c.setName(courier.getName());
			c.setEmailId(courier.getEmailId());
			c.setFax(courier.getFax());
			c.setPhoneNo(courier.getPhoneNo());
			c.setUpdateByUser(courier.getUpdateByUser());
			c.setUpdateTime(courier.getUpdateTime());
		}
		
	}

	@Transactional
	@Override
	public void deleteCourier(int courierId) {
		// soft delete: the record is only flagged
		Courier c=getCourierById(courierId);
		// Precondition: courierId must exist, because the looked-up courier is dereferenced
		// directly.
		c.setDeleted(true);	
	}

	@Transactional
	@Override
	public Courier getCourierById(int courierId) {
		return courierDao.getCourierById(courierId);
	}

}
