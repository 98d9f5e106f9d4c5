/*
 * Declares saving CompanyUse records, which returns a Long, and lookups as a map or an entity.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.CompanyUse;

import java.util.Map;

public interface ICompanyUseService {
	public Long saveCompanyUse(CompanyUse companyUse);
	public Map<String, Object> getcompanyUseService(Long companyId);
	public CompanyUse getcompanyUse(long companyUseId);
}
