/*
 * Queries Transaction1 rows: all of them, or by employee, account or branch, plus distinct account
 * numbers, an account's earliest transaction and date-bounded reports. Listing and report queries
 * leave out deleted rows, but the distinct-account and earliest-date queries have no isDeleted
 * condition. Branch is reached through customerAccount for the branch listings and through invoice
 * for the report. getMinTransactionDate gives an account's earliest date, and getIpAmount fetches
 * one row from a given date.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.IAllTransactionsDao;
import com.syderel.crm.entity.Transaction1;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class AllTransactionsDao implements IAllTransactionsDao {
	
	@Autowired
	private SessionFactory sessionFactory;
	
	@Override
	public List<Transaction1> getAllTransactions(){
		Criteria criteria = sessionFactory.getCurrentSession().createCriteria(Transaction1.class).setCacheable(true)
				.setCacheRegion("transaction1");
		criteria.add(Restrictions.eq("isDeleted", false));
		return criteria.list();
	}

	@Override
	public List<Transaction1> getTransactions(int empid) {
		Criteria criteria = sessionFactory.getCurrentSession().createCriteria(Transaction1.class).setCacheable(true)
				.setCacheRegion("transaction1");
		criteria.add(Restrictions.eq("masterEmployeeId", empid));
		criteria.add(Restrictions.eq("isDeleted", false));
		return criteria.list();
	}

	@Override
	public List<Transaction1> getBranchTransactions(String branchCode) {
		// createAlias defaults to an inner join, so transactions with no customer account never
		// appear.
		Criteria criteria = sessionFactory.getCurrentSession().createCriteria(Transaction1.class, "Transaction1")
				.createAlias("Transaction1.customerAccount", "CustomerAccount")
				.add(Restrictions.eq("CustomerAccount.branchId", branchCode))
				.add(Restrictions.eq("isDeleted", false));
		return criteria.list();
	}

	@Override
	public List<Long> getDistinctAccTransaction() {
		// The distinct projection returns plain Long values, one per account with any transaction,
		// deleted rows included.
		Criteria criteria = sessionFactory.getCurrentSession().createCriteria(Transaction1.class).setProjection(Projections.distinct(Projections.property("accountNo")));

		return criteria.list();
	}

	@Override
	public Date getMinTransactionDate(long accountNo) {
		// HQL min over no matching rows returns null.
		return (Date) sessionFactory.getCurrentSession().createQuery("select min(transactionDate) from Transaction1 where accountNo = :accountNo").setLong("accountNo", accountNo).uniqueResult();
	}

	@Override
	public Transaction1 getIpAmount(Date minTransDate, long accountNo) {
		
		// setDate binds a date-only value, so the match is by day. setMaxResults(1) stops
		// uniqueResult from throwing when several transactions share that date, and with no
		// ordering set, which one comes back is not fixed.
		return (Transaction1) sessionFactory.getCurrentSession().createQuery("from Transaction1 where accountNo = :accountNo and transactionDate = :transactionDate").setLong("accountNo", accountNo).setDate("transactionDate", minTransDate).setMaxResults(1).uniqueResult();
	}

	@Override
	public List<Transaction1> getTransactions(long accountNo) {
		Criteria criteria = sessionFactory.getCurrentSession().createCriteria(Transaction1.class).setCacheable(true)
				.setCacheRegion("transaction1");
		criteria.add(Restrictions.eq("accountNo", accountNo));
		criteria.add(Restrictions.eq("isDeleted", false));
		return criteria.list();
	}

	@Override
	public List<Long> getDistinctAccTransaction(String branchId) {
		
		// Uses the same customerAccount join as getBranchTransactions but adds no isDeleted
		// restriction.
		Criteria criteria = sessionFactory.getCurrentSession().createCriteria(Transaction1.class, "Transaction1")
				.createAlias("Transaction1.customerAccount", "CustomerAccount").add(Restrictions.eq("CustomerAccount.branchId", branchId))
				.setProjection(Projections.distinct(Projections.property("accountNo")));

		return criteria.list();
	}

	@Override
	public List<Transaction1> getAllTransactions(String branch, Date fromDate, Date toDate) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date nullDate = null;
		try {
			nullDate = dateFormat.parse("0000-00-00");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Criteria criteria = sessionFactory.getCurrentSession().createCriteria(Transaction1.class, "Transaction1");
		if (!branch.equals("0")) {
			// Here the branch comes from the linked invoice rather than the customer account, and
			// the inner join drops transactions with no invoice whenever a branch is given.
			criteria.createAlias("Transaction1.invoice", "Invoice").add(Restrictions.eq("Invoice.branch", branch));
		}
		// The same sentinel rule applies: both bounds must be strictly after the parsed date, and
		// between includes both ends.
		if (fromDate.compareTo(nullDate) == 1 && toDate.compareTo(nullDate) == 1) {
			criteria.add(Restrictions.between("transactionDate", fromDate, toDate));
		}
		criteria.add(Restrictions.eq("isDeleted", false));
		criteria.addOrder(Order.desc("transactionDate"));
		return criteria.list();
	}

	@Override
	public List<Transaction1> getEmpTransactions(int empId, Date fromDate, Date toDate) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date nullDate = null;
		try {
			nullDate = dateFormat.parse("0000-00-00");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Unlike the listing queries above, the report queries are not cacheable.
		Criteria criteria = sessionFactory.getCurrentSession().createCriteria(Transaction1.class, "Transaction1");
		criteria.add(Restrictions.eq("masterEmployeeId", empId));
		if (fromDate.compareTo(nullDate) == 1 && toDate.compareTo(nullDate) == 1) {
			criteria.add(Restrictions.between("transactionDate", fromDate, toDate));
		}
		criteria.add(Restrictions.eq("isDeleted", false));
		criteria.addOrder(Order.desc("transactionDate"));
		return criteria.list();
	}
}
