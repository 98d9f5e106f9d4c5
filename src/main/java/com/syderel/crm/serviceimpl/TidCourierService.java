/*
 * Spring service for the courier entries of TID records, where every method opens a transaction
 * and forwards its argument straight to the matching courier DAO call, returning the DAO's result
 * unchanged.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.ITidCourierDao;
import com.syderel.crm.entity.TID;
import com.syderel.crm.entity.TidCourier;
import com.syderel.crm.service.ITidCourierService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class TidCourierService implements ITidCourierService {
	@Autowired
	private ITidCourierDao tIdCourierDao;

	@Override
	@Transactional
	public void saveTidCourier(TidCourier tidCourier) {
		tIdCourierDao.saveTidCourier(tidCourier);
	}

	@Override
	@Transactional
	public List<TidCourier> getTidCourier() {
		return tIdCourierDao.getTidCourier();
	}

	@Override
	@Transactional
	public TidCourier getTIDCourierById(int id) {
		return tIdCourierDao.getTIDCourierById(id);
	}

	@Override
	@Transactional
	public TidCourier getTIDCourier(long tid) {
		return tIdCourierDao.getTIDCourier(tid);
	}

	@Override
	@Transactional
	public void updateTidCourier(TID tId) {
		// Takes a TID rather than a courier entry; what gets updated from it is decided entirely
		// in the DAO.
		tIdCourierDao.updateTidCourier(tId);
		
	}


}
