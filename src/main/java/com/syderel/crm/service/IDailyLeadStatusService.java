/*
 * Declares DailyLeadStatus CRUD by int id, with two getDailyLeadStatus overloads (one with no
 * argument, one taking an int lead id) and getLeadStatus taking a long lead id.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.DailyLeadStatus;

import java.util.List;

public interface IDailyLeadStatusService {

	public void saveDailyLeadStatus(DailyLeadStatus dailyLeadStatus);
	public DailyLeadStatus getDailyLeadStatusId(int dailyvisitstatusId);
	public void deleteDailyLeadStatus(int dailyVisitstatusId);
	public List<DailyLeadStatus> getDailyLeadStatus();
	public List<DailyLeadStatus> getDailyLeadStatus(int dailyLeadId);
	public DailyLeadStatus getLeadStatus(long dailyLeadId);
}
