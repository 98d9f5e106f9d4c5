/*
 * Declares saving an OccupationIncomeDetails record, which returns a Long, and reading a
 * customer's data by Long customerId as a map, a list of maps or the entity, plus an update.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.OccupationIncomeDetails;

import java.util.List;
import java.util.Map;

public interface IOccupationIncomeDetailsService {
	
	public Long save(OccupationIncomeDetails occupationIncomeDetails);
	
	public Map<String, Object> getOccupationIncomeDetails2(Long customerId);
	
	public List<Map<String, Object>> getOccupationIncomeDetails(Long customerId);
	
	public OccupationIncomeDetails getOccupationIncomeDetailsObj(Long customerId);
	
	public void updateoccupationIncomeDetails(OccupationIncomeDetails occupationIncomeDetailsObj);
	

}
