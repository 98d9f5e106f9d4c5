/*
 * Looks up, saves and checks CustomerAuthentication records through the caller's current Hibernate
 * session. Login lookup accepts either the numeric customer reference or an alternate login ID.
 * checkUniqueLoginId reports whether another customer already holds an alternate ID.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.ICustomerAuthenticationDao;
import com.syderel.crm.entity.CustomerAuthentication;
import com.syderel.crm.util.IBGHelper;

import java.math.BigInteger;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class CustomerAuthenticationDao implements ICustomerAuthenticationDao{

	@Autowired
	private SessionFactory sessionFactory;
	
	@Override
	public CustomerAuthentication getCustAuthenticationById(long custId) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerAuthentication.class);
		c.add(Restrictions.eq("custRefId", custId));
		c.setMaxResults(1);
		// With the limit of one, a single record comes back even if several share custRefId, and
		// null comes back when none does.
		return (CustomerAuthentication) c.uniqueResult();
	}

	@Override
	public List<CustomerAuthentication> getCustAuthentication(String cust) {
		
		return null;
	}

	@Override
	public void saveCustomerAuthentication(CustomerAuthentication customerauth) {
		sessionFactory.getCurrentSession().save(customerauth);
	}

	@Override
	public void updateCustomerAuthentication(CustomerAuthentication customerauth) {
		 // saveOrUpdate inserts a record that has no identifier yet and updates one that already
		 // has one.
		 sessionFactory.getCurrentSession().saveOrUpdate(customerauth);
	}

	@Override
	public void deleteCustomerAuthentication(int custid) {
		
	}

	@Override
	public CustomerAuthentication getUserByUserName(String username) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerAuthentication.class);
		// The username must be the numeric customer reference, because a non-numeric value makes
		// parseLong throw NumberFormatException. The query runs once for the printout and again
		// for the return value.
		c.add(Restrictions.eq("custRefId", Long.parseLong(username)));
		c.setMaxResults(1);
		System.out.println(c.uniqueResult());
		return (CustomerAuthentication) c.uniqueResult();
	}

	@Override
	public CustomerAuthentication getUserByMobile(String mobileno) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerAuthentication.class);
		c.add(Restrictions.eq("ContactNo", mobileno));
		c.setMaxResults(1);
		System.out.println(c.uniqueResult());
		return (CustomerAuthentication) c.uniqueResult();
	}

	@Override
	public CustomerAuthentication getCustAuthenticationForLogin(String custId) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerAuthentication.class);
		// Numeric input such as "1001" matches custRefId 1001 or altLoginId "1001". Other input,
		// such as "jdoe", matches altLoginId only, which keeps it away from parseLong. If two rows
		// match, the limit of one returns just one.
		if(IBGHelper.isNumeric(custId)){
			long custIdNo = Long.parseLong(custId);
			c.add(Restrictions.disjunction()
	        	    .add(Restrictions.eq("custRefId", custIdNo))
	        	    .add(Restrictions.eq("altLoginId", custId))
	        	);
		}else{
			c.add(Restrictions.eq("altLoginId", custId));
		}
		
		c.setMaxResults(1);
		return (CustomerAuthentication) c.uniqueResult();
	}

	@Override
	public boolean checkUniqueLoginId(long custId, String loginID) {
		 // Counts only customers other than custId that use loginID, so a customer keeping its own
		 // ID still passes; true means nobody else has it.
		 long uniqueCount = ((BigInteger) sessionFactory.getCurrentSession().createSQLQuery("select count(*) as cnt from customer_authentication where cust_ref_id!=:custId and alternate_login_id=:loginID").setLong("custId", custId).setString("loginID", loginID).uniqueResult()).longValue();
		 return uniqueCount==0;
	}
	
}
