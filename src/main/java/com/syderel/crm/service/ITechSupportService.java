/*
 * Declares saving a support request, which returns an int, and saving replies. Requests can be
 * read all at once, by support id, by employee id or by branch name, and replies by an int id.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.TechSupport;
import com.syderel.crm.entity.TechSupportReply;

import java.util.List;
import java.util.Map;

public interface ITechSupportService {
	
	public int saveTechSupport(TechSupport techSupport);
	
	public List<Map<String, Object>> getTechSupport();
	
	public void saveTechSupportReplay(TechSupportReply techSupportReply);
	
	public List<Map<String, Object>> getTechSupportReplay(int replayId);
	
	public Map<String, Object> getTechSupport(int supportId);
	
	public List<Map<String, Object>> getTechSupportById(int empId);
	
	public List<Map<String, Object>> getTechSupportByBranch(String branchName);

}
