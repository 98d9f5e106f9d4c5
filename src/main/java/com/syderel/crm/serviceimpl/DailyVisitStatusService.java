/*
 * Spring service that passes daily-visit status operations straight to the injected DAO, each
 * under a transaction. It offers a save, a full listing, a lookup by status id, and lookups by
 * visit id that return either a list or a single record.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.IDailyVisitStatusDao;
import com.syderel.crm.entity.DailyVisitStatus;
import com.syderel.crm.service.IDailyVisitStatusService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DailyVisitStatusService implements IDailyVisitStatusService{

	@Autowired
	private IDailyVisitStatusDao dailyVisitStatusDao;
	
	@Override
	@Transactional
	public void saveDailyVisitStatus(DailyVisitStatus dailyVisitStatus) {
		dailyVisitStatusDao.saveDailyVisitStatus(dailyVisitStatus);
	}

	@Override
	@Transactional
	public DailyVisitStatus getDailyVisitStatusId(int dailyVisitStatusId) {
		return dailyVisitStatusDao.getDailyVisitStatusId(dailyVisitStatusId);
	}

	@Override
	@Transactional
	public void deleteDailyVisitStatus(int dailyVisitStatusId) {
		
	}

	@Override
	@Transactional
	public List<DailyVisitStatus> getDailyVisitStatus() {
		return dailyVisitStatusDao.getDailyVisitStatus();
	}

	/**
	 * This overload takes an int visit id and returns every status for that visit. getVisitStatus
	 * below takes a long id and returns one record.
	 */
	@Override
	@Transactional
	public List<DailyVisitStatus> getDailyVisitStatus(int dailyVisitId) {
		return this.dailyVisitStatusDao.getDailyVisitStatus(dailyVisitId);
	}

	@Override
	@Transactional
	public DailyVisitStatus getVisitStatus(long dailyVisitId) {
		return dailyVisitStatusDao.getVisitStatus(dailyVisitId);
	}

}
