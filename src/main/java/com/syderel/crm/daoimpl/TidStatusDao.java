/*
 * Records status entries for TIDs and reads them back: all of them, the first match for one TId,
 * or the full history of a TId with the highest id first. Without @Transactional here, calls rely
 * on the caller's transaction.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.ITidStatusDao;
import com.syderel.crm.entity.TidStatus;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.hibernate.query.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class TidStatusDao implements ITidStatusDao {

	@Autowired
	private SessionFactory sessionFactory;

	@Override
	public void saveTidStatus(TidStatus tidStatus) {
		Session s = sessionFactory.getCurrentSession();
		s.save(tidStatus);
	}

	@Override
	public List<TidStatus> getTidStatus() {
		
		Criteria c = sessionFactory.getCurrentSession()
				.createCriteria(TidStatus.class)
				.setCacheable(true)
				.setCacheRegion("tidStatus");
		
		return c.list();
	}

	@Override
	public TidStatus getTIDStatusById(Long tId) {
		
		Criteria criteria = sessionFactory.getCurrentSession()
				.createCriteria(TidStatus.class)
				.setCacheable(true)
				.setCacheRegion("tidStatus");
		
		criteria.add(Restrictions.eq("tId", tId));
		// Limiting to one row lets uniqueResult succeed when a TId has several status rows; with
		// no order set, which row comes back is not fixed.
		criteria.setMaxResults(1);
		
		return (TidStatus) criteria.uniqueResult();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<TidStatus> getTidStatus(Long tId) {
		
		Query query = sessionFactory.getCurrentSession()
				.createQuery("from TidStatus where tId ='" + tId + "' order by id desc")
				.setCacheable(true)
				.setCacheRegion("tidStatus");
		
		// DISTINCT_ROOT_ENTITY drops repeated instances of the same entity from the list while
		// keeping the id-descending order.
		query.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
		
		return query.list();
	}
}
