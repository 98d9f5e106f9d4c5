/*
 * Saves daily sales leads and queries them by id, temporary customer, creating employee or branch,
 * on the transaction-bound Hibernate session. Most reads use the query cache region "dailyLead",
 * skip soft-deleted rows and list newest visits first. The isNext queries return leads with a
 * planned next visit, soonest first. A projection query returns the distinct temporary-customer
 * ids across all leads.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.IDailyLeadDao;
import com.syderel.crm.entity.DailyLead;
import com.syderel.crm.entity.DailyVisit;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.LogicalExpression;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/*
 * DAILY LEAD DAO IMPLEMENTS 
 */

@Repository
public class DailyLeadDao implements IDailyLeadDao {

	@Autowired
	private SessionFactory sessionFactory;

	@Override
	//SAVE DAILY LEADS TO DAILYLEAD  DB TABLE 
	public void saveDailyLead(DailyLead dailyLead) {
		sessionFactory.getCurrentSession().save(dailyLead);
	}

	@Override
	//FETCH  DAILY LEADS FROM THE  DAILYLEAD DATA BASE TABLE 
	public List<DailyLead> getDailyLeads() {
		// All live leads, newest visit first; cacheable in region "dailyLead", like most queries
		// in this class.
		Criteria criteria = sessionFactory.getCurrentSession().createCriteria(DailyLead.class).setCacheable(true)
				.setCacheRegion("dailyLead");
		criteria.add(Restrictions.eq("isDeleted",false));
		criteria.addOrder(Order.desc("visitDate"));
		return criteria.list();
	}

	@Override
	//FETCH  PARTICULAR LEAD DETAILS BASED ON THE LEAD ID 
	public DailyLead getDailyLeadId(long dailyLeadId) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(DailyLead.class)
				.setCacheable(true)
				.setCacheRegion("dailyLead");
		 Criterion id = Restrictions.eq("dailyLeadId", dailyLeadId);
		 Criterion isDelete = Restrictions.eq("isDeleted", false);
		 // The id and the not-deleted flag must both hold; null results when the lead is missing
		 // or deleted.
		 LogicalExpression andExp = Restrictions.and(id,isDelete);
		 c.add(andExp);
			return (DailyLead) c.uniqueResult();
	}

	@Override
	//FETCH DAILY VISITS BASED ON THE TEMP CUSTOMER ID 
	public List<DailyLead> getDailyLeadCustomer(int tmpCustId) {
		Criteria criteria = sessionFactory.getCurrentSession().createCriteria(DailyLead.class).setCacheable(true)
				.setCacheRegion("dailyLead");
		// Widened to long so the bound value is a Long, the same type getTempCustomerLeaad binds
		// for tmpCustId.
		criteria.add(Restrictions.eq("tmpCustId", (long) tmpCustId));
		criteria.add(Restrictions.eq("isDeleted",false));
		return criteria.list();
	}

	@Override
	//FETCH LEADS BASED ON MASTER EMPLOYEE ID 
	public List<DailyLead> getDailyLeadsWithEmp(int empId) {
		Criteria criteria = sessionFactory.getCurrentSession().createCriteria(DailyLead.class).setCacheable(true)
				.setCacheRegion("dailyLead");
		// Same criteria and order as getEmpDailyLeads.
		criteria.add(Restrictions.eq("insertByUser", empId));
		criteria.add(Restrictions.eq("isDeleted",false));
		criteria.addOrder(Order.desc("visitDate"));
		return criteria.list();
	}

	@Override
	//FETCH  DAILY LEADS DETAILS BASED ON TMP CUSTOMERID
	public DailyLead findByTempCustomerId(int id) {
		// setMaxResults(1) lets uniqueResult return a single lead rather than throw when several
		// match; with no ordering, which lead comes back is unspecified. Unlike most reads here,
		// this query is not cached.
		return (DailyLead)sessionFactory.getCurrentSession().createQuery("from DailyLead where temp_cust_id = '"+id+"' and isDeleted = false").setMaxResults(1).uniqueResult() ;
		
	}

	@Override
	public List<DailyLead> getBranchDailyLeads(String branchId) {
		Criteria criteria = sessionFactory.getCurrentSession().createCriteria(DailyLead.class).setCacheable(true)
				.setCacheRegion("dailyLead");
		// Branch-scoped version of getDailyLeads, with the same deletion filter and newest-first
		// order.
		criteria.add(Restrictions.eq("branchId", branchId));
		criteria.add(Restrictions.eq("isDeleted",false));
		criteria.addOrder(Order.desc("visitDate"));
		return criteria.list();
	}

	@Override
	//FETCH  TEMPCUSTOMER LEAD BASED ON ON CUSTOMER ID
	public List<DailyLead> getTempCustomerLeaad(long customerId) {
		Criteria criteria = sessionFactory.getCurrentSession().createCriteria(DailyLead.class).setCacheable(true)
				.setCacheRegion("dailyLead");
		criteria.add(Restrictions.eq("tmpCustId",customerId));
		criteria.add(Restrictions.eq("isDeleted",false));
		criteria.addOrder(Order.desc("visitDate"));
		return criteria.list();
	}

	@Override
	//FETCH DISTINCT TEMP CUSTOMER IDS
	public List<Long> getDistinctCustomerId() {
		// The projection returns bare Long ids rather than entities; it has no isDeleted filter
		// and no cache, so ids of deleted leads are included.
		Criteria criteria = sessionFactory.getCurrentSession().createCriteria(DailyLead.class)
		 .setProjection( Projections.distinct( Projections.property("tmpCustId") ) );
		return criteria.list();
	}

	@Override
	//FETCH EMPLOYEES LEADS BASED ON EMPLOYEES ID 
	public List<DailyLead> getEmpDailyLeads(int empId) {
		Criteria criteria = sessionFactory.getCurrentSession().createCriteria(DailyLead.class).setCacheable(true)
				.setCacheRegion("dailyLead");
		criteria.add(Restrictions.eq("insertByUser", empId));
		criteria.add(Restrictions.eq("isDeleted",false));
		criteria.addOrder(Order.desc("visitDate"));
		return criteria.list();
	}

	@Override
	public List<DailyLead> getDailyLeadsIsNext() {
		Criteria criteria = sessionFactory.getCurrentSession().createCriteria(DailyLead.class).setCacheable(true)
				.setCacheRegion("dailyLead");
		// Leads marked for a further visit, soonest next visit first; no isDeleted filter, so
		// deleted leads with isNext set still appear.
		criteria.add(Restrictions.eq("isNext",true));
		criteria.addOrder(Order.asc("nextVisitDate"));
		return criteria.list();
	}

	@Override
	public List<DailyLead> getBranchDailyLeadsIsNext(String branchId) {
		Criteria criteria = sessionFactory.getCurrentSession().createCriteria(DailyLead.class).setCacheable(true)
				.setCacheRegion("dailyLead"); 
		// Same as getDailyLeadsIsNext but limited to one branch.
		criteria.add(Restrictions.eq("isNext", true));
		criteria.add(Restrictions.eq("branchId",branchId));
		criteria.addOrder(Order.asc("nextVisitDate"));
		return criteria.list();
	}

	@Override
	//FETCH EMP DAILY LEAD BASED ON NEXT VISIT
	public List<DailyLead> getEmpDailyLeadsIsNext(int empId) {
		Criteria criteria = sessionFactory.getCurrentSession().createCriteria(DailyLead.class).setCacheable(true)
				.setCacheRegion("dailyLead"); 
		// Same as getDailyLeadsIsNext but limited to leads created by this employee.
		criteria.add(Restrictions.eq("isNext", true));
		criteria.add(Restrictions.eq("insertByUser",empId));
		criteria.addOrder(Order.asc("nextVisitDate"));
		return criteria.list();
	}
	
	
	

}
