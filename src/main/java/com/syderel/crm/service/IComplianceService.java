/*
 * Declares ComplianceMaster CRUD keyed by string ids, plus lookups that take a complianceIds
 * string and a per-customer check by compliance code.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.ComplianceMaster;

import java.util.List;

public interface IComplianceService {
	public void saveCompliance(ComplianceMaster compliance);
	public void updateCompliance(ComplianceMaster compliance);
	public void deleteCompliance(String complianceId);
	public List<ComplianceMaster> getCompliances();
	public ComplianceMaster getComplianceById(String complianceIds);
	/**
	 * getComplianceById also names its parameter complianceIds but returns one entity.
	 */
	public List<ComplianceMaster> getComplianceByIds(String complianceIds);
	public String getComplianceNamesByIds(String complianceIds);
	public boolean checkCompliance(long customerId, String complianceCode);
}
