/*
 * Declares TidStatus CRUD keyed by Long id. Given a Long, getTidStatus returns a list rather than
 * one record, unlike getTIDStatusById.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.TidStatus;

import java.util.List;

public interface ITidStatusService {
	
	public void saveTidStatus(TidStatus tidStatus);
	
	public void updateTidStatus(TidStatus tidStatus);
	
	public void deleteTidStatus(Long id);
	
	public List<TidStatus> getTidStatus();
	
	public List<TidStatus> getTidStatus(Long id);
	
	public TidStatus getTIDStatusById(Long id);

}
