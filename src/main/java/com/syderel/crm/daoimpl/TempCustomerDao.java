/*
 * Persists and queries TempCustomer records, plus the Product, Segment and BusinessNature lookups
 * used with them. Most list queries keep only rows with status "Pending" and isDeleted false, then
 * narrow by branch, the inserting user, the master employee or leadStatus ("INTERESTED" or "NOT
 * INTERESTED"). All TempCustomer queries share the "tempCustomer" cache region. The class has no
 * @Transactional, so the caller must have a transaction open for getCurrentSession to work.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.ITempCustomerDao;
import com.syderel.crm.entity.BusinessNature;
import com.syderel.crm.entity.Product;
import com.syderel.crm.entity.Segment;
import com.syderel.crm.entity.TempCustomer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.time.DateUtils;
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
public class TempCustomerDao implements ITempCustomerDao {

	@Autowired
	private SessionFactory sessionFactory;

	@Override
	public long saveTempCustomer(TempCustomer tempCustomer) {
		Session s = sessionFactory.getCurrentSession();
		s.save(tempCustomer);
		// save assigns the generated identifier to the entity, which is why the id can be read
		// back from it right after the call.
		return tempCustomer.getCustomertId();
	}

	@Override
	public void updateTempCust(TempCustomer tempCustomer) {
		// merge copies the state onto a managed instance; the argument stays detached and the
		// managed copy that merge returns is discarded, so later changes to tempCustomer are not
		// tracked.
		sessionFactory.getCurrentSession().merge(tempCustomer);
	}

	@Override
	public List<TempCustomer> getTempCustomer() {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(TempCustomer.class).setCacheable(true)
				.setCacheRegion("tempCustomer");
		// Separate add calls are ANDed: only pending, not soft-deleted customers, from every
		// branch.
		c.add(Restrictions.eq("status", "Pending"));
		c.add(Restrictions.eq("isDeleted", false));
		return c.list();
	}

	@Override
	public TempCustomer getTempCustomerId(long tempCustomerId) {

		Criteria c = sessionFactory.getCurrentSession().createCriteria(TempCustomer.class).setCacheable(true)
				.setCacheRegion("tempCustomer");

		// Unlike the Long overload below, this one also excludes soft-deleted rows; a primitive
		// long argument reaches this version and a boxed Long the other.
		Criterion id = Restrictions.eq("customerId", tempCustomerId);
		Criterion isDelete = Restrictions.eq("isDeleted", false);
		LogicalExpression andExp = Restrictions.and(id, isDelete);
		c.add(andExp);

		return (TempCustomer) c.uniqueResult();
	}

	@Override
	public List<TempCustomer> getTempCustomers(String branchId) {

		String status = "Pending";

		Criteria c = sessionFactory.getCurrentSession().createCriteria(TempCustomer.class).setCacheable(true)
				.setCacheRegion("tempCustomer");

		c.add(Restrictions.eq("branchId", branchId));
		c.add(Restrictions.eq("status", status));
		c.add(Restrictions.eq("isDeleted", false));
		// Highest customerId first; getBranchTempCustomers applies the same filters without any
		// ordering.
		c.addOrder(Order.desc("customerId"));

		return c.list();
	}

	@Override
	public List<TempCustomer> getBranchTempCustomers(String branchId) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(TempCustomer.class).setCacheable(true)
				.setCacheRegion("tempCustomer");

		c.add(Restrictions.eq("branchId", branchId));
		c.add(Restrictions.eq("status", "Pending"));
		c.add(Restrictions.eq("isDeleted", false));

		return c.list();
	}

	@Override
	public List<TempCustomer> getTempCustomersByEmp(int empid) {

		Criteria c = sessionFactory.getCurrentSession().createCriteria(TempCustomer.class).setCacheable(true)
				.setCacheRegion("tempCustomer");

		// Matches insertByUser, the user who created the record, whereas the daily visit and lead
		// queries match masterEmpId.
		c.add(Restrictions.eq("insertByUser", empid));
		c.add(Restrictions.eq("status", "Pending"));
		c.add(Restrictions.eq("isDeleted", false));

		return c.list();
	}

	@Override
	public List<Product> getProducts() {

		Criteria c = sessionFactory.getCurrentSession().createCriteria(Product.class).setCacheable(true)
				.setCacheRegion("product");
		c.add(Restrictions.eq("isDeleted", false));
		return c.list();
	}

	@Override
	public void updateTmpCustStatus(TempCustomer tempCustomer) {
		// saveOrUpdate inserts when the entity has no identifier and updates it otherwise,
		// attaching the given instance to the session.
		sessionFactory.getCurrentSession().saveOrUpdate(tempCustomer);

	}

	@Override
	public TempCustomer getTempCustomerId(Long tempCustomerId) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(TempCustomer.class).setCacheable(true)
				.setCacheRegion("tempCustomer");
		// No isDeleted filter here, so soft-deleted customers are found too; getTempCust does the
		// same lookup for a primitive long.
		c.add(Restrictions.eq("customerId", tempCustomerId));
		return (TempCustomer) c.uniqueResult();
	}

	// Get Segment Id By Name

	@Override
	public int getSegmentId(String segment) {

		// Expects exactly one segment with this name: the Object result is unboxed to int, so a
		// missing name ends in a NullPointerException and duplicate names make uniqueResult throw.
		return (int) sessionFactory.getCurrentSession()
				.createQuery("select seg.segmentId from Segment seg where seg.name = :segment").setString("segment",
						segment)
				.uniqueResult();
	}

	// Get Segment

	@Override
	public List<Segment> getSegments() {

		Criteria c = sessionFactory.getCurrentSession().createCriteria(Segment.class).setCacheable(true)
				.setCacheRegion("segment");
		return c.list();
	}

	@Override
	public List<BusinessNature> getBusinessNature(int id) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(BusinessNature.class).setCacheable(true)
				.setCacheRegion("businessNature");
		// Returns the business natures linked to the given segmentId; an unknown id yields an
		// empty list.
		c.add(Restrictions.eq("segmentId", id));

		return c.list();
	}

	@Override
	public TempCustomer getTempCust(long custId) {

		Criteria c = sessionFactory.getCurrentSession().createCriteria(TempCustomer.class).setCacheable(true)
				.setCacheRegion("tempCustomer");
		c.add(Restrictions.eq("customerId", custId));

		return (TempCustomer) c.uniqueResult();
	}

	@Override
	public List<TempCustomer> getAllTempCustomerDailyVisit() {

		Criteria c = sessionFactory.getCurrentSession().createCriteria(TempCustomer.class).setCacheable(true)
				.setCacheRegion("tempCustomer");
		// Daily visit queries match leadStatus "NOT INTERESTED" and the daily lead queries further
		// down match "INTERESTED"; both keep only pending, undeleted rows.
		c.add(Restrictions.eq("leadStatus", "NOT INTERESTED"));
		c.add(Restrictions.eq("status", "Pending"));
		c.add(Restrictions.eq("isDeleted", false));
		return c.list();
	}

	@Override
	public List<TempCustomer> getEmpTempCustomerDailyVisit(int empid) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(TempCustomer.class).setCacheable(true)
				.setCacheRegion("tempCustomer");
		c.add(Restrictions.eq("leadStatus", "NOT INTERESTED"));
		c.add(Restrictions.eq("status", "Pending"));

		c.add(Restrictions.eq("masterEmpId", empid));

		c.add(Restrictions.eq("isDeleted", false));
		return c.list();
	}

	@Override
	public List<TempCustomer> getBranchTempCustomerDailyVisit(String branchCode) {

		Criteria c = sessionFactory.getCurrentSession().createCriteria(TempCustomer.class).setCacheable(true)
				.setCacheRegion("tempCustomer");

		c.add(Restrictions.eq("leadStatus", "NOT INTERESTED"));
		c.add(Restrictions.eq("status", "Pending"));

		// branchCode is compared against the branchId property.
		c.add(Restrictions.eq("branchId", branchCode));

		c.add(Restrictions.eq("isDeleted", false));
		return c.list();
	}

	@Override
	public List<TempCustomer> getAllTempCustomerDailyLead() {

		Criteria c = sessionFactory.getCurrentSession().createCriteria(TempCustomer.class).setCacheable(true)
				.setCacheRegion("tempCustomer");
		c.add(Restrictions.eq("leadStatus", "INTERESTED"));
		c.add(Restrictions.eq("status", "Pending"));
		c.add(Restrictions.eq("isDeleted", false));
		return c.list();
	}

	@Override
	public List<TempCustomer> getBranchTempCustomerDailyLead(String branchCode) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(TempCustomer.class).setCacheable(true)
				.setCacheRegion("tempCustomer");

		c.add(Restrictions.eq("leadStatus", "INTERESTED"));
		c.add(Restrictions.eq("status", "Pending"));

		c.add(Restrictions.eq("branchId", branchCode));

		c.add(Restrictions.eq("isDeleted", false));
		return c.list();
	}

	@Override
	public List<TempCustomer> getEmpTempCustomerDailyLead(int empid) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(TempCustomer.class).setCacheable(true)
				.setCacheRegion("tempCustomer");

		c.add(Restrictions.eq("leadStatus", "INTERESTED"));
		c.add(Restrictions.eq("status", "Pending"));

		c.add(Restrictions.eq("masterEmpId", empid));
		c.add(Restrictions.eq("isDeleted", false));

		return c.list();
	}

	// get All temp customer by branch
	@Override
	public List<TempCustomer> getAllTempCust(String branch, Date fromDate, Date toDate) {

		// SimpleDateFormat parses leniently by default, so out-of-range fields in this fixed
		// string roll over into some early date instead of failing; the range filter below applies
		// only to inputs after that date.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

		Date nullDate = null;
		try {
			nullDate = dateFormat.parse("0000-00-00");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Criteria c = sessionFactory.getCurrentSession().createCriteria(TempCustomer.class).setCacheable(true)
				.setCacheRegion("tempCustomer");
		
		c.add(Restrictions.eq("status", "Pending"));
		c.add(Restrictions.eq("isDeleted", false));
		// A branch of "0" means no branch restriction, so customers of every branch are returned;
		// branch must not be null because equals is called on it.
		if (!branch.equals("0")) {
			c.add(Restrictions.eq("branchId", branch));
		}
		// Date.compareTo returns 1 only when the date is strictly later, so both bounds must be
		// after the reference date for the range to apply; otherwise every insertTime passes.
		if (fromDate.compareTo(nullDate) == 1 && toDate.compareTo(nullDate) == 1) {
			// The upper bound becomes the last millisecond of toDate's day: a toDate at midnight
			// of day D plus one day minus 1 ms gives 23:59:59.999 on D, so records inserted at any
			// time on D are included.
			c.add(Restrictions.between("insertTime", fromDate, DateUtils.addMilliseconds(DateUtils.addDays(toDate, 1), -1)));
		}

		return c.list();
	}

	@Override
	public List<TempCustomer> getEmpTempCust(int empId, Date fromDate, Date toDate) {

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

		Date nullDate = null;
		try {
			nullDate = dateFormat.parse("0000-00-00");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Criteria c = sessionFactory.getCurrentSession().createCriteria(TempCustomer.class).setCacheable(true)
				.setCacheRegion("tempCustomer");
		c.add(Restrictions.eq("status", "Pending"));
		// Same as getAllTempCust but scoped to one master employee instead of a branch, with the
		// same end-of-day range on insertTime.
		c.add(Restrictions.eq("masterEmpId", empId));
		c.add(Restrictions.eq("isDeleted", false));
		if (fromDate.compareTo(nullDate) == 1 && toDate.compareTo(nullDate) == 1) {
			c.add(Restrictions.between("insertTime", fromDate, DateUtils.addMilliseconds(DateUtils.addDays(toDate, 1), -1)));
		}

		return c.list();
	}

	@Override
	public List<TempCustomer> getAllTempCustomerDailyLeads1(String branch) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(TempCustomer.class).setCacheable(true)
				.setCacheRegion("tempCustomer");
		c.add(Restrictions.eq("leadStatus", "INTERESTED"));
		c.add(Restrictions.eq("status", "Pending"));
		c.add(Restrictions.eq("isDeleted", false));
		// As in getAllTempCust, "0" disables the branch filter.
		if (!branch.equals("0")) {
			c.add(Restrictions.eq("branchId", branch));
		}
		return c.list();
	}

	@Override
	public List<TempCustomer> getAllTempCustomerDailyVisit1(String branch) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(TempCustomer.class).setCacheable(true)
				.setCacheRegion("tempCustomer");
		c.add(Restrictions.eq("leadStatus", "NOT INTERESTED"));
		c.add(Restrictions.eq("status", "Pending"));
		c.add(Restrictions.eq("isDeleted", false));
		if (!branch.equals("0")) {
			c.add(Restrictions.eq("branchId", branch));
		}

		return c.list();
	}

}
