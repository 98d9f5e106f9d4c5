/*
 * Stores support tickets and their replies and reads them back by ticket, creator or branch
 * through cached Criteria queries. The class has no @Transactional, so each call uses the session
 * of a transaction the caller already has open. Ticket queries share the "techSupport" cache
 * region and replies use "techSupportReply".
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.ITechSupportDao;
import com.syderel.crm.entity.TechSupport;
import com.syderel.crm.entity.TechSupportReply;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class TechSupportDao implements ITechSupportDao {

	@Autowired
	private SessionFactory sessionFactory;

	@Override
	public void saveTechSupport(TechSupport techSupport) {
		sessionFactory.getCurrentSession().save(techSupport);
	}

	@Override
	public List<TechSupport> getTechSupport() {
		
		// No restriction is added, so every ticket row is returned, in no set order.
		Criteria c = sessionFactory.getCurrentSession().createCriteria(TechSupport.class)
				.setCacheable(true)
				.setCacheRegion("techSupport");
		
		return c.list();
	}

	@Override
	public void saveTechSupportReplay(TechSupportReply replay) {
		sessionFactory.getCurrentSession().save(replay);
	}

	@Override
	public List<TechSupportReply> getTechSupportReplay(int ticketId) {
		
		Criteria c = sessionFactory.getCurrentSession().createCriteria(TechSupportReply.class)
				.setCacheable(true)
				.setCacheRegion("techSupportReply");
		
		// Every reply whose ticketId matches is returned; an unknown ticket gives an empty list.
		c.add(Restrictions.eq("ticketId", ticketId));
		
		return c.list();
	}

	@Override
	public TechSupport getTechSupport(int ticketId) {
		
		Criteria c = sessionFactory.getCurrentSession().createCriteria(TechSupport.class)
				.setCacheable(true)
				.setCacheRegion("techSupport");
		
		c.add(Restrictions.eq("ticketId", ticketId));
		
		// uniqueResult gives null when no ticket matches and throws if more than one row shares
		// the ticketId.
		return (TechSupport) c.uniqueResult();
	}

	@Override
	public List<TechSupport> getTechSupportById(int userId) {
		
		Criteria c = sessionFactory.getCurrentSession().createCriteria(TechSupport.class)
				.setCacheable(true)
				.setCacheRegion("techSupport");
		
		// Filters by the insertById property, the creator of the ticket, not by the ticket id.
		c.add(Restrictions.eq("insertById", userId));
		
		return c.list();
	}

	@Override
	public List<TechSupport> getTechSupportByBranch(String branchId) {
		
		Criteria c = sessionFactory.getCurrentSession().createCriteria(TechSupport.class)
				.setCacheable(true)
				.setCacheRegion("techSupport");
		
		c.add(Restrictions.eq("branch", branchId));
		
		return c.list();
	}

}
