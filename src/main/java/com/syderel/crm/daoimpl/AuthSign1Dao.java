/*
 * Saves, updates and reads AuthSign1 rows through cacheable criteria queries in region AuthSign1.
 * The tid lookups leave out deleted rows, returning either all matches or a single one. The
 * authIdOne lookup applies no isDeleted condition.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.IAuthSign1Dao;
import com.syderel.crm.entity.AuthSign1;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class AuthSign1Dao implements IAuthSign1Dao {
	
	@Autowired
	private SessionFactory sessionFactory;

	@Override
	public void saveAuthSign1(AuthSign1 authSign1) {
		sessionFactory.getCurrentSession().save(authSign1);
	}

	@Override
	public List<AuthSign1> getAuthSign1(Long tid) {
		Criteria criteria = sessionFactory.getCurrentSession().createCriteria(AuthSign1.class).setCacheable(true)
				.setCacheRegion("AuthSign1");
		criteria.add(Restrictions.eq("tid", tid));
		criteria.add(Restrictions.eq("isDeleted", false));
		return criteria.list();
	}

	@Override
	public void updateAuthSign1(AuthSign1 authSign1) {
		sessionFactory.getCurrentSession().update(authSign1);
	}

	@Override
	public AuthSign1 getAuthSign2(long tid) {
		Criteria criteria=sessionFactory.getCurrentSession().createCriteria(AuthSign1.class)
				.setCacheable(true).setCacheRegion("AuthSign1");
		criteria.add(Restrictions.eq("tid", tid));
		criteria.add(Restrictions.eq("isDeleted",false));
		// Limiting the query to one row lets uniqueResult succeed even when several rows share the
		// tid. No order is set, so which row is returned is not fixed.
		criteria.setMaxResults(1);
		return (AuthSign1)criteria.uniqueResult();
	}

	@Override
	public AuthSign1 getAuthSign(long id) {
		Criteria criteria=sessionFactory.getCurrentSession().createCriteria(AuthSign1.class)
				.setCacheable(true).setCacheRegion("AuthSign1");
		criteria.add(Restrictions.eq("authIdOne", id));
		// Returns null when nothing matches and throws when several rows share the id.
		return (AuthSign1)criteria.uniqueResult();
	}

}
