/*
 * Reads and writes Courier entities through the Hibernate session bound to the caller's
 * transaction, because the class declares no transaction of its own. Both reads skip rows flagged
 * isDeleted. They are also marked cacheable in the "courier" region, so repeated calls can be
 * answered from the query cache when one is configured.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.ICourierDao;
import com.syderel.crm.entity.Courier;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.LogicalExpression;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class CourierDao implements ICourierDao{
	@Autowired
	private SessionFactory sessionFactory;
	@Override
	public void saveCourier(Courier courier) {
		sessionFactory.getCurrentSession().save(courier);
	}
	@Override
	public List<Courier> getCourier() {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(Courier.class).setCacheable(true).setCacheRegion("courier");
		c.add(Restrictions.eq("isDeleted", false));
		return c.list();
	}
	@Override
	public Courier getCourierById(int courierId) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(Courier.class).setCacheable(true).setCacheRegion("courier");
		Criterion id = Restrictions.eq("courierId", courierId);
		Criterion isDelete = Restrictions.eq("isDeleted", false);
		LogicalExpression andExp = Restrictions.and(id, isDelete);
		c.add(andExp);
		// Returns null when no live courier has this ID, and uniqueResult throws if more than one
		// matches.
		return (Courier) c.uniqueResult();
	}

}
