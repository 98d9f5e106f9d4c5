/*
 * Spring service that passes daily lead status saves and reads straight to the status DAO, each
 * inside its own transaction, and adds no logic of its own.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.IDailyLeadStatusDao;
import com.syderel.crm.entity.DailyLeadStatus;
import com.syderel.crm.service.IDailyLeadStatusService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DailyLeadStatusService implements IDailyLeadStatusService {

	@Autowired
	private IDailyLeadStatusDao dailyLeadStatusDao;

	@Override
	@Transactional
	public void saveDailyLeadStatus(DailyLeadStatus dailyLeadStatus) {
		dailyLeadStatusDao.saveDailyLeadStatus(dailyLeadStatus);
	}

	@Override
	@Transactional
	public DailyLeadStatus getDailyLeadStatusId(int dailyLeadStatusId) {
		return dailyLeadStatusDao.getDailyLeadStatusId(dailyLeadStatusId);
	}

	@Override
	@Transactional
	public void deleteDailyLeadStatus(int dailyLeadStatusId) {

	}

	@Override
	@Transactional
	public List<DailyLeadStatus> getDailyLeadStatus() {
		return dailyLeadStatusDao.getDailyLeadStatus();
	}

	@Override
	@Transactional
	public List<DailyLeadStatus> getDailyLeadStatus(int dailyLeadId) {
		return dailyLeadStatusDao.getDailyLeadStatus(dailyLeadId);
	}

	@Override
	@Transactional
	public DailyLeadStatus getLeadStatus(long dailyLeadId) {
		return dailyLeadStatusDao.getLeadStatus(dailyLeadId);
	}

}
