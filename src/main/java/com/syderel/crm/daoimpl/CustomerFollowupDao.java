/*
 * Persists, updates and queries customer follow-up records, filtering by account number, employee,
 * branch or exact date. Every read excludes soft-deleted rows. The single-record lookup by id goes
 * through the Hibernate query cache region "customerFollowup". All work runs on the session bound
 * to the current transaction.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.ICustomerFollowupDao;
import com.syderel.crm.entity.CustomerFollowup;

import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.LogicalExpression;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/*
 * CUSTOMER FOLLOWUP DAO 
 */

@Repository
public class CustomerFollowupDao implements ICustomerFollowupDao {

	@Autowired
	private SessionFactory sessionFactory;

	@Override
	//SAVE CUSTOMER FOLLOWUP DETAILS
	public void saveCustomerFollowup(CustomerFollowup followup) {
		sessionFactory.getCurrentSession().save(followup);
	}

	@Override
	//GET FOLLOWUPS LIST 
	public List<CustomerFollowup> getFollowup(Long accountNumber) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerFollowup.class);
		c.add(Restrictions.eq("accountNo", accountNumber));
		c.add(Restrictions.eq("isDeleted", false));
		return c.list();
	}

	@Override
	//GET FOLLOWUP LIST BASED ON ACCOUNT NUMBER AND EMPLOYEE
	public List<CustomerFollowup> getFollowup(Long accountNumber, int empid) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerFollowup.class);
		c.add(Restrictions.eq("accountNo", accountNumber));
		// The employee match is on followupByEmp, the employee who did the follow-up, not on a
		// creator field.
		c.add(Restrictions.eq("followupByEmp", empid));
		c.add(Restrictions.eq("isDeleted", false));
		return c.list();
	}

	@Override
	//GET FOLLOWUPS BASED ON ACCOUNT NUMBER AND BRANCH ID 
	public List<CustomerFollowup> getBranchFollowup(Long accountNumber, String branchCode) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerFollowup.class);
		c.add(Restrictions.eq("accountNo", accountNumber));
		c.add(Restrictions.eq("branchId", branchCode));
		c.add(Restrictions.eq("isDeleted", false));
		return c.list();
	}

	@Override
	//GET FOLLOWUP BASED ON ID 
	public CustomerFollowup getCustFollowupById(int followupId) {
		 // Marked cacheable in region "customerFollowup", so repeated lookups for the same id can
		 // be answered from the query cache when it is enabled in the Hibernate configuration.
		 Criteria c = sessionFactory.getCurrentSession() .createCriteria(CustomerFollowup.class).setCacheable(true)
					.setCacheRegion("customerFollowup");
			 Criterion id = Restrictions.eq("followupId", followupId);
			 Criterion isDelete = Restrictions.eq("isDeleted", false);
			 // Joining both criteria with and gives the same filter as adding them separately: the
			 // id must match and the row must not be deleted.
			 LogicalExpression andExp = Restrictions.and(id,isDelete);
			 c.add(andExp);
				// Null when no live follow-up has this id; throws if several rows match.
				return (CustomerFollowup) c.uniqueResult();
	}

	@Override
	//UPDATE CUSTOMER FOLLOWUP DETAILS
	public void updateCustFollowup(CustomerFollowup followup) {
		// update reattaches a detached instance and schedules an UPDATE of all its mapped fields;
		// Hibernate throws if another instance with the same id is already in this session.
		sessionFactory.getCurrentSession().update(followup);
		
	}

	@Override
	//GET FOLLOWUPS FOR THE GIVEN DATE 
	public List<CustomerFollowup> getLatestFollowup(Date today) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerFollowup.class);
		// An exact equality test, so the passed Date must carry the same time part as stored
		// values; a midnight value matches only rows stored at midnight.
		c.add(Restrictions.eq("date", today));
		c.add(Restrictions.eq("isDeleted", false));
		return c.list();
	}

	@Override
	//GET FOLLOWUPS FOR THE GIVEN DATE BASED ON BRANCH ID
	public List<CustomerFollowup> getBranchLatestFollowup(Date today, String branchId) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerFollowup.class);
		c.add(Restrictions.eq("date", today));
		c.add(Restrictions.eq("branchId", branchId));
		c.add(Restrictions.eq("isDeleted", false));
		return c.list();
	}

}
