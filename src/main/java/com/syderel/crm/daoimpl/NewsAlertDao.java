/*
 * Persists news alerts and the records of which employee has seen which alert, using the Hibernate
 * session bound to the current transaction. Alert reads go through the "newsAlert" query cache
 * region, while reads of seen records bypass the query cache. No transaction is declared here, so
 * every call relies on one already open in the caller for getCurrentSession to work.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.INewsAlertDao;
import com.syderel.crm.entity.NewsAlert;
import com.syderel.crm.entity.NewsAlertSeen;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class NewsAlertDao implements INewsAlertDao {

	@Autowired
	SessionFactory sessionFactory;

	@Override
	public void saveNewsAlert(NewsAlert news) {

		sessionFactory.getCurrentSession().save(news);
	}

	@Override
	public void updateNewsAlert(NewsAlert news) {

		sessionFactory.getCurrentSession().update(news);
	}

	@Override
	public List<NewsAlert> getAllNewsAlert() {
		// Cached query, so a repeated identical call may be answered from the "newsAlert" region
		// without reaching the database.
		Criteria criteria = sessionFactory.getCurrentSession().createCriteria(NewsAlert.class).setCacheable(true)
				.setCacheRegion("newsAlert");
		// Soft-deleted alerts stay in the table but are excluded from this list.
		criteria.add(Restrictions.eq("isDeleted", false));
		// Newest alert first.
		criteria.addOrder(Order.desc("date"));
		return criteria.list();
	}

	@Override
	public NewsAlert getNewsAlertById(int newsAlertId) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(NewsAlert.class).setCacheable(true)
				.setCacheRegion("newsAlert");
		c.add(Restrictions.eq("newsAlertId", newsAlertId));
		// uniqueResult gives null when no alert has this id, and throws if more than one row
		// matches.
		return (NewsAlert) c.uniqueResult();
	}

	@Override
	public void saveNewsAlertSeen(NewsAlertSeen newsalertSeen) {

		sessionFactory.getCurrentSession().save(newsalertSeen);
	}

	@Override
	public List<NewsAlertSeen> getNewsAlertSeen(int newsAlertId) {
		Criteria criteria = sessionFactory.getCurrentSession().createCriteria(NewsAlertSeen.class);
		// Every seen record for the alert, most recent first, or an empty list if nobody has seen
		// it yet.
		criteria.add(Restrictions.eq("newsAlertId", newsAlertId));
		criteria.addOrder(Order.desc("date"));
		return criteria.list();
	}

	@Override
	public List<NewsAlertSeen> getSeenCount(int empid, int newsAlertId) {
		// Returns the matching rows rather than a number, so callers count the list; it is empty
		// when this employee has no seen record for the alert.
		Criteria criteria = sessionFactory.getCurrentSession().createCriteria(NewsAlertSeen.class);
		criteria.add(Restrictions.eq("empId", empid));
		criteria.add(Restrictions.eq("newsAlertId", newsAlertId));
		return criteria.list();
	}

}
