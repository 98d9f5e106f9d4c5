/*
 * Transactional service for TID status entries whose save and lookup methods forward to the status
 * DAO and return its results unchanged.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.ITidStatusDao;
import com.syderel.crm.entity.TidStatus;
import com.syderel.crm.service.ITidStatusService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class TidStatusService implements ITidStatusService {
	@Autowired
	private ITidStatusDao tIdStatusDao;

	@Override
	@Transactional
	public void saveTidStatus(TidStatus tidStatus) {
		tIdStatusDao.saveTidStatus(tidStatus);

	}

	@Override
	@Transactional
	public void updateTidStatus(TidStatus tidStatus) {

	}

	@Override
	@Transactional
	public void deleteTidStatus(Long tId) {

	}

	@Override
	@Transactional
	public List<TidStatus> getTidStatus() {

		return tIdStatusDao.getTidStatus();
	}

	@Override
	@Transactional
	public TidStatus getTIDStatusById(Long tId) {

		return tIdStatusDao.getTIDStatusById(tId);
	}

	@Override
	@Transactional
	public List<TidStatus> getTidStatus(Long tId) {
		// Returns a list for a TID id, whereas getTIDStatusById returns a single entry; which rows
		// match is decided by the DAO.
		return tIdStatusDao.getTidStatus(tId);

	}

}
