/*
 * Persists TID records and lists them, normally excluding soft-deleted rows and those with status
 * "AOFComplete", highest TId first. Lists can be scoped to a branch or a master employee and, in
 * the view methods, to a dateOfGeneration range. All queries use the "tid" cache region, and
 * without @Transactional the caller's transaction supplies the session.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.ITidDao;
import com.syderel.crm.entity.TID;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.LogicalExpression;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class TidDao implements ITidDao {

	@Autowired
	private SessionFactory sessionFactory;

	@Override
	public void saveTid(TID tid) {
		Session s = sessionFactory.getCurrentSession();
		s.save(tid);

	}

	@Override
	public List<TID> getTid() {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(TID.class).setCacheable(true)
				.setCacheRegion("tid");
		c.add(Restrictions.eq("isDeleted", false));
		// ne leaves out rows whose status is "AOFComplete"; the descending order puts the highest
		// TId first.
		c.add(Restrictions.ne("status", "AOFComplete"));
		c.addOrder(Order.desc("TId"));
		return c.list();
	}

	@Override
	public TID getTIDById(Long tid) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(TID.class).setCacheable(true)
				.setCacheRegion("tid");
		Criterion id = Restrictions.eq("TId", tid);
		Criterion isDelete = Restrictions.eq("isDeleted", false);
		// Both conditions must hold, so a soft-deleted TID returns null just like a missing one;
		// getTID below does not check isDeleted.
		LogicalExpression andExp = Restrictions.and(id, isDelete);
		c.add(andExp);
		return (TID) c.uniqueResult();
	}

	@Override
	public List<TID> getTidWithEmp(int empId) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(TID.class).setCacheable(true)
				.setCacheRegion("tid");
		c.add(Restrictions.eq("isDeleted", false));
		c.add(Restrictions.eq("masterEmployeeId", empId));
		c.add(Restrictions.ne("status", "AOFComplete"));
		c.addOrder(Order.desc("TId"));
		return c.list();
	}

	@Override
	public TID findByTempCustomerId(int id) {
		// The id is concatenated into the HQL text as a quoted literal; uniqueResult returns null
		// if no TID has that customerId and throws if several do.
		return (TID) sessionFactory.getCurrentSession()
				.createQuery("from TID where customerId = '" + id + "'")
				.setCacheable(true)
				.setCacheRegion("tid")
				.uniqueResult();
	}

	@Override
	public List<TID> getBranchTid(String branchId) {
		
		Criteria c = sessionFactory.getCurrentSession().createCriteria(TID.class)
				.setCacheable(true)
				.setCacheRegion("tid");
		
		c.add(Restrictions.eq("branchId", branchId));
		c.add(Restrictions.eq("isDeleted", false));
		c.add(Restrictions.ne("status", "AOFComplete"));
		c.addOrder(Order.desc("TId"));
		
		return c.list();
	}

	@Override
	public TID getTID(Long tid) {
		
		// Same lookup as getTIDById but through HQL, with the id written into the query string and
		// no isDeleted condition.
		return (TID) sessionFactory.getCurrentSession()
				.createQuery("from TID where TId = '" + tid + "'")
				.setCacheable(true)
				.setCacheRegion("tid")
				.uniqueResult();
	}

	@Override
	public void updateTidStatus(TID tid) {
		sessionFactory.getCurrentSession().saveOrUpdate(tid);
		
	}
	
	@Override
	public List<TID> getAllViewTid(String branch, Date fromDate, Date toDate) {

				// As in TempCustomerDao, the fixed reference date is parsed leniently and the
				// range applies only when both bounds are strictly later than it.
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

				Date nullDate = null;
				try {
					nullDate = dateFormat.parse("0000-00-00");
				} catch (ParseException e) {
					e.printStackTrace();
				}
				Criteria c = sessionFactory.getCurrentSession().createCriteria(TID.class).setCacheable(true)
						.setCacheRegion("tid");

				
				c.add(Restrictions.eq("isDeleted", false));
				c.add(Restrictions.ne("status", "AOFComplete"));
				c.addOrder(Order.desc("TId"));
				// Branch "0" returns every branch; adding criteria after addOrder still works
				// because the SQL is built only when list is called.
				if (!branch.equals("0")) {
					c.add(Restrictions.eq("branchId", branch));
				}
				if (fromDate.compareTo(nullDate) == 1 && toDate.compareTo(nullDate) == 1) {
					// between is inclusive at both ends and toDate is used as given, not extended
					// to the end of its day as TempCustomerDao does.
					c.add(Restrictions.between("dateOfGeneration", fromDate, toDate));
				}

				return c.list();
		
	}

	@Override
	public List<TID> getEmpViewTid(int empId, Date fromDate, Date toDate) {

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

		Date nullDate = null;
		try {
			nullDate = dateFormat.parse("0000-00-00");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Criteria c = sessionFactory.getCurrentSession().createCriteria(TID.class).setCacheable(true)
				.setCacheRegion("tid");
		c.add(Restrictions.eq("isDeleted", false));
		c.add(Restrictions.ne("status", "AOFComplete"));
		
		// Same filters as getTidWithEmp plus the optional dateOfGeneration range.
		c.add(Restrictions.eq("masterEmployeeId", empId));
		c.addOrder(Order.desc("TId"));
		if (fromDate.compareTo(nullDate) == 1 && toDate.compareTo(nullDate) == 1) {
			c.add(Restrictions.between("dateOfGeneration", fromDate, toDate));
		}

		return c.list();
	}

}
