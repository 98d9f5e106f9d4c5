/*
 * Declares save and update for OrganizationIndividualDetails, where the save returns a Long, along
 * with reads by customer id.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.OrganizationIndividualDetails;

import java.util.List;
import java.util.Map;

public interface IOrganizationIndividualService {
	
	
	public Long saveOrganizationIndividualDetails(OrganizationIndividualDetails organizationIndividualDetailsObj);
	
	public void updateOrganizationIndividualDetails(OrganizationIndividualDetails organizationIndividualDetailsObj);
	
	/**
	 * Overloaded: given a Long customerId it returns one map, and with no argument it returns a
	 * list of maps.
	 */
	public Map<String, Object> getOrganizationIndividualDetails(Long customerId);
	
	public List<Map<String, Object>> getOrganizationIndividualDetails();
	
	/**
	 * Takes a primitive long, while getOrgIndDetails takes a boxed Long; both return the entity.
	 */
	public OrganizationIndividualDetails getdetail(long customerId);
	
	public OrganizationIndividualDetails getOrgIndDetails(Long customerId);
	

}
