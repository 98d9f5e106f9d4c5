/*
 * Declares save, update and tid lookup for CompanyUse; only save returns a value, a Long.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.CompanyUse;

public interface ICompanyUseDao {

	Long saveCompanyUse(CompanyUse companyUse);

	void updateCompanyUse(CompanyUse companyUse);

	CompanyUse getCompanyUse(Long tid);

}
