/*
 * Saves, reads by tid and updates CompanyUse records through Hibernate's current session.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.ICompanyUseDao;
import com.syderel.crm.entity.CompanyUse;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class CompanyUseDao implements ICompanyUseDao {
	
	@Autowired
	private SessionFactory sessionFactory;

	@Override
	public Long saveCompanyUse(CompanyUse companyUse) {
		// save returns the generated identifier, and the cast assumes it is a Long.
		return (Long) sessionFactory.getCurrentSession().save(companyUse);
	}

	@Override
	public CompanyUse getCompanyUse(Long tid) {
		// Returns null when no record has this tid; several matches make uniqueResult throw.
		return (CompanyUse) sessionFactory.getCurrentSession().createQuery("From CompanyUse c where c.tid=:tid").setParameter("tid", tid).uniqueResult();
	}

	@Override
	public void updateCompanyUse(CompanyUse companyUse) {
		sessionFactory.getCurrentSession().update(companyUse);
	}

}
