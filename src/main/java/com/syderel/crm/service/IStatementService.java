/*
 * Declares two reads that return lists of String-keyed maps, one by customer account id and one by
 * branch id.
 */
package com.syderel.crm.service;

import java.util.List;
import java.util.Map;

public interface IStatementService {
	
	public List<Map<String,Object>> getBankStatement(Long custAccId);
	
	public List<Map<String,Object>> getPayInSlip(Long branchId);

}
