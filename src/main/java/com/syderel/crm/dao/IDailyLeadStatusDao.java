/*
 * Declares saving DailyLeadStatus and reading it by statusId, as a full list, as a list for a
 * dailyLeadId, or as one record for a long dailyId.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.DailyLeadStatus;

import java.util.List;

public interface IDailyLeadStatusDao {

	void saveDailyLeadStatus(DailyLeadStatus dailyLeadStatus);
	
	DailyLeadStatus getDailyLeadStatusId(int statusId);

	List<DailyLeadStatus> getDailyLeadStatus();

	List<DailyLeadStatus> getDailyLeadStatus(int dailyLeadId);

	DailyLeadStatus getLeadStatus(long dailyId);

}
