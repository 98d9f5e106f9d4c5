/*
 * Stores and loads occupation and income details, found either by tId or by their own id. The
 * class-level @Transactional starts a transaction for each call through the Spring proxy when none
 * is running, which lets getCurrentSession work without a caller transaction. A tId has two
 * lookups: an uncached HQL list and a cached criteria read that expects at most one row.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.IOccupationIncomeDetailsDao;
import com.syderel.crm.entity.OccupationIncomeDetails;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Repository
public class OccupationIncomeDetailsDao implements IOccupationIncomeDetailsDao {
	@Autowired
	private SessionFactory sessionFactory;

	@Override
	public Long save(OccupationIncomeDetails occupationIncomeDetails) {
		// Session.save returns the generated identifier, and the cast assumes the entity's id is a
		// Long.
		return (Long) sessionFactory.getCurrentSession().save(occupationIncomeDetails);
	}

	@Override
	public List<OccupationIncomeDetails> getOccupationIncomeDetails(Long tid) {
		// Uncached HQL that returns every row for the tId, or an empty list when there are none.
		return sessionFactory.getCurrentSession()
				.createQuery("From OccupationIncomeDetails o where o.tId=:tId")
				.setParameter("tId", tid).list();
		
	}

	@Override
	public OccupationIncomeDetails getOcpIncDetails(Long tId) {
		Criteria c = sessionFactory.getCurrentSession()
				.createCriteria(OccupationIncomeDetails.class)
				.setCacheable(true).setCacheRegion("occupationIncomeDetails");
		c.add(Restrictions.eq("tId", tId));
		// Null when the tId has no row; throws if it has more than one, a case
		// getOccupationIncomeDetails would simply list.
		return (OccupationIncomeDetails) c.uniqueResult();
	}

	@Override
	public void update(OccupationIncomeDetails occupationIncomeDetails) {
		sessionFactory.getCurrentSession().update(occupationIncomeDetails);
	}

	@Override
	public OccupationIncomeDetails getById(Long id) {
		Criteria c = sessionFactory.getCurrentSession()
				.createCriteria(OccupationIncomeDetails.class)
				.setCacheable(true).setCacheRegion("occupationIncomeDetails");
		c.add(Restrictions.eq("id", id));
		// Shares the "occupationIncomeDetails" cache region with the tId lookup; null when no row
		// has this id.
		return (OccupationIncomeDetails) c.uniqueResult();
	}

}
