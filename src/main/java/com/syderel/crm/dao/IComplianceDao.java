/*
 * Declares ComplianceMaster storage and lookups by one id or by a single complianceIds string,
 * plus a boolean check of a complianceName against an accountNo.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.ComplianceMaster;

import java.util.List;

public interface IComplianceDao {

	void saveCompliance(ComplianceMaster complianceMaster);

	List<ComplianceMaster> getCompliances();
	
	ComplianceMaster getComplianceById(String complianceId);

	List<ComplianceMaster> getComplianceByIds(String complianceIds);

	boolean checkCompliance(long accountNo, String complianceName);

}
