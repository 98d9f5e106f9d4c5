/*
 * Saves and reads courier records, looking them up by primary key or by the TId property. The
 * class has no @Transactional, so calls use the caller's open transaction.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.ITidCourierDao;
import com.syderel.crm.entity.TID;
import com.syderel.crm.entity.TidCourier;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class TidCourierDao implements ITidCourierDao {

	@Autowired
	private SessionFactory sessionFactory;

	@Override
	public void saveTidCourier(TidCourier tidCourier) {
		Session s = sessionFactory.getCurrentSession();
		s.save(tidCourier);
	}

	@Override
	public List<TidCourier> getTidCourier() {
		Criteria c =  sessionFactory.getCurrentSession()
				.createCriteria(TidCourier.class)
				.setCacheable(true)
				.setCacheRegion("tidCourier");
		
		return c.list();
	}

	@Override
	public TidCourier getTIDCourierById(int id) {
		// get reads by primary key and returns null when no row has that id.
		return sessionFactory.getCurrentSession()
				.get(TidCourier.class, id);
	}

	@Override
	public TidCourier getTIDCourier(long tid) {
		
		Criteria criteria = sessionFactory.getCurrentSession()
				.createCriteria(TidCourier.class)
				.setCacheable(true)
				.setCacheRegion("tidCourier");
		
		criteria.add(Restrictions.eq("TId", tid));
		// Capping the query at one row keeps uniqueResult from throwing when several courier rows
		// share a TId; with no order set, which one comes back is not fixed.
		criteria.setMaxResults(1);
		
		return (TidCourier) criteria.uniqueResult();
	}

	@Override
	public void updateTidCourier(TID tid) {
		
		// Persists the TID argument, inserting when it has no identifier and updating otherwise.
		sessionFactory.getCurrentSession().saveOrUpdate(tid);
	}
}
