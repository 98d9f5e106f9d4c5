/*
 * Reads and writes Transaction1 rows through the current Hibernate session, and the class-level
 * @Transactional gives every public method a transaction. List lookups filter on account number,
 * invoice, branch or employee, and each adds isDeleted = false so flagged rows drop out. The
 * single-row lookup by transId does not apply that filter. The plain account and invoice lookups
 * mark their criteria cacheable in the region named transaction1.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.ITransactionDao1;
import com.syderel.crm.entity.Transaction1;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Repository
public class TransactionDao1 implements ITransactionDao1 {
	
	@Autowired
	private SessionFactory sessionFactory;

	@Override
	public long saveTransaction(Transaction1 transaction) {
		// save assigns the generated key to the entity, which is why getTransId can be returned
		// right afterwards.
		sessionFactory.getCurrentSession().save(transaction);
		return transaction.getTransId();
	}

	
	@Override
	public List<Transaction1> getInvoiceTransactions(long invoiceId) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(Transaction1.class)
				.setCacheable(true)
				.setCacheRegion("transaction1");
		c.add(Restrictions.eq("invoiceId", invoiceId));
		c.add(Restrictions.eq("isDeleted", false));
		return c.list();
	}
	

	@Override
	public List<Transaction1> getTransactions(Long accountNo) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(Transaction1.class)
				.setCacheable(true)
				.setCacheRegion("transaction1");
		c.add(Restrictions.eq("accountNo", accountNo));
		c.add(Restrictions.eq("isDeleted", false));
		return c.list();
	}
	
	@Override
	public List<Transaction1> getTransactions(Long accountNo, String branchCode) {
				// Joins each transaction to its CustomerAccount under an alias, so the branch is
				// matched on the account's branchId field.
				Criteria criteria= sessionFactory.getCurrentSession()
				.createCriteria(Transaction1.class, "Transaction1")
				.createAlias("Transaction1.customerAccount", "CustomerAccount")
				.add(Restrictions.eq("CustomerAccount.branchId",branchCode))
				.add(Restrictions.eq("Transaction1.accountNo",accountNo))
				.add(Restrictions.eq("isDeleted",false));
				
				return criteria.list();
	}
	
	@Override
	public List<Transaction1> getTransactions(Long accountNo, int empid) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(Transaction1.class);
		c.add(Restrictions.eq("accountNo", accountNo));
		// Narrows the account's rows to those whose masterEmployeeId equals empid.
		c.add(Restrictions.eq("masterEmployeeId", empid));
		c.add(Restrictions.eq("isDeleted", false));
		return c.list();
	}
	

	@Override
	public void updateTransaction(Transaction1 transaction) {
		sessionFactory.getCurrentSession().update(transaction);
	}


	@Override
	public Transaction1 getTrans(long transactionId) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(Transaction1.class);
		c.add(Restrictions.eq("transId", transactionId));
		// Returns null when no row matches; rows flagged isDeleted are returned as well.
		return (Transaction1) c.uniqueResult();
	}
	
	@Override
	public List<Transaction1> getLastTransactions(long invoiceId,String invoiceType) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(Transaction1.class);
		c.add(Restrictions.eq("invoiceId", invoiceId));
		c.add(Restrictions.eq("isDeleted", false));
		// Keeps rows paid against the given invoice type plus rows with no paidAgainst at all,
		// newest transactionDate first.
		Disjunction or = Restrictions.disjunction();
		or.add(Restrictions.eq("paidAgainst", invoiceType));
		or.add(Restrictions.isNull("paidAgainst"));
		c.add(or);
		c.addOrder(Order.desc("transactionDate"));
		return c.list();
	}
}
