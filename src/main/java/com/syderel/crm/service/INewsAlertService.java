/*
 * Declares saving, listing, deleting and fetching news alerts by int id, plus recording
 * NewsAlertSeen entries and reading them per alert. getSeenCount takes an employee id and an alert
 * id and returns an int.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.NewsAlert;
import com.syderel.crm.entity.NewsAlertSeen;

import java.util.List;
import java.util.Map;

public interface INewsAlertService {
	
	public void saveNewsAlert(NewsAlert newsAlertObj);
	
	public List<Map<String,Object>> getAllNewsAlert();
	
	public void deleteNewsAlert(int id);
	
	public Map<String,Object> getAllNewsAlertById(int id);
	
	public void saveNewsAlertSeen(NewsAlertSeen newsAlertSeenObj);
	
	public List<Map<String,Object>> getNewsAlertSeen(int alertId);
	
	public int getSeenCount(int empId, int newsAlertId);

}
