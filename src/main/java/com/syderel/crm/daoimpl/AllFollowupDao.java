/*
 * Lists non-deleted customer follow-ups by employee, by branch or overall, and builds date-bounded
 * reports with the newest first. The report methods parse a fixed sentinel date and apply the
 * range only when both bounds fall after it, so a bound on or before the sentinel turns the date
 * filter off. The class has no @Transactional, so getCurrentSession relies on a transaction opened
 * by the caller.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.IAllFollowupDao;
import com.syderel.crm.entity.CustomerFollowup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class AllFollowupDao implements IAllFollowupDao {

	@Autowired
	private SessionFactory sessionFactory;

	/**
	 * Returns the follow-ups recorded by this employee id and leaves out deleted ones.
	 */
	@Override
	public List<CustomerFollowup> getFollowup(int empid) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerFollowup.class);
		c.add(Restrictions.eq("followupByEmp", empid));
		c.add(Restrictions.eq("isDeleted", false));
		return c.list();
	}

	@Override
	public List<CustomerFollowup> getFollowup() {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerFollowup.class);
		c.add(Restrictions.eq("isDeleted", false));
		return c.list();
	}

	@Override
	public List<CustomerFollowup> getFollowup(String branchCode) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerFollowup.class);
		c.add(Restrictions.eq("branchId", branchCode));
		c.add(Restrictions.eq("isDeleted", false));
		return c.list();
	}

	@Override
	public List<CustomerFollowup> getFollowupReport(String branch, Date fromDate, Date toDate) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date nullDate = null;
		try {
			// Lenient SimpleDateFormat parsing accepts the zero month and day and rolls them back
			// into a valid date.
			nullDate = dateFormat.parse("0000-00-00");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Results are kept in the CustomerFollowup query cache region, so an identical report can
		// be served without hitting the database.
		Criteria criteria = sessionFactory.getCurrentSession().createCriteria(CustomerFollowup.class).setCacheable(true)
				.setCacheRegion("CustomerFollowup");
		criteria.add(Restrictions.eq("isDeleted", false));
		// "0" selects every branch, and a null branch throws NullPointerException here.
		if (!branch.equals("0")) {

			criteria.add(Restrictions.eq("branchId", branch));
		}
		// Date.compareTo returns 1 only for a later date, so both bounds must be strictly after
		// the sentinel. between is inclusive at both ends, and null dates throw.
		if (fromDate.compareTo(nullDate) == 1 && toDate.compareTo(nullDate) == 1) {
			criteria.add(Restrictions.between("date", fromDate, toDate));
		}
		criteria.addOrder(Order.desc("date"));
		return criteria.list();
	}

	@Override
	public List<CustomerFollowup> getEmpFollowupReport(int empId, Date fromDate, Date toDate) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date nullDate = null;
		try {
			nullDate = dateFormat.parse("0000-00-00");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Criteria criteria = sessionFactory.getCurrentSession().createCriteria(CustomerFollowup.class).setCacheable(true)
				.setCacheRegion("CustomerFollowup");
		criteria.add(Restrictions.eq("isDeleted", false));
		// The employee filter takes the place of a branch filter, so the report covers that
		// employee across all branches.
		criteria.add(Restrictions.eq("followupByEmp", empId));
		if (fromDate.compareTo(nullDate) == 1 && toDate.compareTo(nullDate) == 1) {
			criteria.add(Restrictions.between("date", fromDate, toDate));
		}
		criteria.addOrder(Order.desc("date"));
		return criteria.list();
	}
}
