/*
 * Declares DailyVisitStatus CRUD by int id, with two getDailyVisitStatus overloads (one with no
 * argument, one taking an int visit id) and getVisitStatus taking a long visit id.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.DailyVisitStatus;

import java.util.List;

public interface IDailyVisitStatusService {

	public void saveDailyVisitStatus(DailyVisitStatus dailyvisitstatus);
	public DailyVisitStatus getDailyVisitStatusId(int dailyvisitstatusId);
	public void deleteDailyVisitStatus(int dailyvisitstatusId);
	public List<DailyVisitStatus> getDailyVisitStatus();
	public List<DailyVisitStatus> getDailyVisitStatus(int dailyVisitId);
	public DailyVisitStatus getVisitStatus(long dailyVisitId);
}
