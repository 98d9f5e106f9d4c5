/*
 * Provides read-only lookups of loans and cheque-book records: each method starts or joins its own
 * Spring transaction and queries through the transaction-bound session.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.ILoanDao;
import com.syderel.crm.entity.ChequeBooks;
import com.syderel.crm.entity.Loan;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class LoanDao implements ILoanDao {
	@Autowired
	private SessionFactory sessionFactory;
	Session session = null;
	
	@Override
	@Transactional
	public List<Loan> getAllLoanList(){
		// This local session shadows the field of the same name.
		Session session = sessionFactory.getCurrentSession();
		Criteria c=session.createCriteria(Loan.class);
		// Returns all loan rows with no filter.
		return c.list();
	}

	@Override
	@Transactional
	public List<Loan> getLoanListForAccount(long accountNo) {
		Criteria c=sessionFactory.getCurrentSession().createCriteria(Loan.class);
		// Restricts loans to the given account number.
		c.add(Restrictions.eq("accountNo",accountNo));
		return c.list();
	}

	@Override
	@Transactional
	public List<ChequeBooks> getCheckRecordList(long accountNo) {
		Criteria c=sessionFactory.getCurrentSession().createCriteria(ChequeBooks.class);
		// Returns the cheque-book records stored for the account.
		c.add(Restrictions.eq("accountNo", accountNo));
		return c.list();
	}
}
