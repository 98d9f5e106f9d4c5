/*
 * Declares saving DailyVisitStatus and reading it by statusId, as a full list, as a list for a
 * dailyVisitId, or as one record for a long dailyId.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.DailyVisitStatus;

import java.util.List;

public interface IDailyVisitStatusDao {

	void saveDailyVisitStatus(DailyVisitStatus dailyVisitStatus);
	
	List<DailyVisitStatus> getDailyVisitStatus();

	DailyVisitStatus getDailyVisitStatusId(int statusId);

	List<DailyVisitStatus> getDailyVisitStatus(int dailyVisitId);

	DailyVisitStatus getVisitStatus(long dailyId);

}
