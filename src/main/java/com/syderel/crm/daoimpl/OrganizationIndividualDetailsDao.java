/*
 * Saves, updates and reads organization or individual detail records inside the transaction that
 * the class-level @Transactional supplies. Reads are uncached: one filters by tId and the
 * no-argument overload returns the whole table with no filter or order.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.IOrganizationIndividualDetailsDao;
import com.syderel.crm.entity.OrganizationIndividualDetails;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Repository
public class OrganizationIndividualDetailsDao implements IOrganizationIndividualDetailsDao {

	@Autowired
	private SessionFactory sessionFactory;

	@Override
	public Long saveOrganizationIndividualDetails(OrganizationIndividualDetails organizationIndividualDetails) {
		// The cast assumes a Long identifier; the value returned is the id that save generated.
		return (Long) sessionFactory.getCurrentSession().save(organizationIndividualDetails);
	}

	@Override
	public OrganizationIndividualDetails getOrganizationIndividualDetails(Long tId) {
		Criteria criteria = sessionFactory.getCurrentSession().createCriteria(OrganizationIndividualDetails.class);
		criteria.add(Restrictions.eq("tId", tId));
		// Null when no record has this tId; a second match makes uniqueResult throw.
		return (OrganizationIndividualDetails) criteria.uniqueResult();
	}

	@Override
	public List<OrganizationIndividualDetails> getOrganizationIndividualDetails() {
		return sessionFactory.getCurrentSession().createCriteria(OrganizationIndividualDetails.class).list();
	}

	@Override
	public void updateOrganizationIndividualDetails(OrganizationIndividualDetails organizationIndividualDetails) {
		// update attaches the given instance to the session, and its state is written at flush or
		// commit.
		sessionFactory.getCurrentSession().update(organizationIndividualDetails);

	}

}
