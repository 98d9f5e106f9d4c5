/*
 * Reads the fixed deposit settings and marks a customer's account as interested in fixed deposits
 * or mutual funds. Both register methods follow the same steps: find the account by customerId,
 * set one flag, and call saveOrUpdate. Callers must supply the transaction.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.ISchemeDao;
import com.syderel.crm.entity.CustomerAccount;
import com.syderel.crm.entity.FixedDeposit;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class SchemeDao implements ISchemeDao {

	@Autowired
	private SessionFactory sessionFactory;

	@Override
	public FixedDeposit getFixedDepositDetails() {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(FixedDeposit.class);
		// Reads the row with id 1, or null if that row is absent.
		c.add(Restrictions.eq("id", 1));
		return (FixedDeposit) c.uniqueResult();
	}

	@Override
	public void registerFDInterest(long custId) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerAccount.class);
		c.add(Restrictions.eq("customerId", custId));
		// Null when the customer has no account, which makes the next line throw
		// NullPointerException; more than one account makes uniqueResult throw.
		CustomerAccount custAcc = (CustomerAccount) c.uniqueResult();
		custAcc.setFixedDepositInterested(true);
		// The account was loaded in this session, so it is already managed and the flag is written
		// at flush either way.
		sessionFactory.getCurrentSession().saveOrUpdate(custAcc);
	}

	@Override
	public void registerMFInterest(long custId) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerAccount.class);
		c.add(Restrictions.eq("customerId", custId));
		// A missing account gives null here, and a second account makes uniqueResult throw.
		CustomerAccount custAcc = (CustomerAccount) c.uniqueResult();
		custAcc.setMutualFundsInterested(true);
		sessionFactory.getCurrentSession().saveOrUpdate(custAcc);
	}

}
