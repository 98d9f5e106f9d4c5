/*
 * Stores Transaction rows with a running balance per account number and reads them back through
 * the current Hibernate session. Saving takes the balance of the account's row with the highest
 * transId, subtracts any crAmount, adds any drAmount and writes the result onto the new row. The
 * list variant does the same as a chain, so each row's balance builds on the one saved just before
 * it. Only getTotal carries @Transactional, so the other methods need a session already bound by
 * the caller.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.ITransactionDao;
import com.syderel.crm.entity.Transaction;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class TransactionDao implements ITransactionDao {

	@Autowired
	private SessionFactory sessionFactory;
	
	@Override
	public void saveTransaction(Transaction transaction) {
		Session session = this.sessionFactory.getCurrentSession();
		Double bal = 0.0;
		Double curr_bal = 0.0;
		// getTotal returns the row with the highest transId for this account, or null when the
		// account has no rows yet.
		Transaction t= getTotal(transaction.getAccountNo());
		System.out.println(t);
		if(t==null)
			curr_bal=0.0;
		else
			curr_bal=t.getBalance();
		bal=curr_bal;
		// Example: a previous balance of 500 with crAmount 200 and drAmount 50 gives 500 - 200 +
		// 50 = 350; a null amount is skipped.
		if(transaction.getCrAmount()!=null)
			bal=bal-transaction.getCrAmount();
		if(transaction.getDrAmount()!=null){
			bal=bal+transaction.getDrAmount();
			transaction.setDescription(transaction.getDrAmount()+" amount debited");
		}
		transaction.setBalance(bal);
		session.save(transaction);
	}

	@Override
	public List<Transaction> getTransaction(Long accountNo) {
		return sessionFactory.getCurrentSession()
				.createQuery("from Transaction t where t.accountNo=:accountNo order by t.transId desc")
				.setParameter("accountNo", accountNo)
				.list();
	}

	@Override
	public void saveTransaction(List<Transaction> transaction) {
		Session session = sessionFactory.getCurrentSession();
		// The whole list is treated as one account, taken from its first element, so an empty list
		// throws IndexOutOfBoundsException here.
		List<Transaction> ls=getTransaction(transaction.get(0).getAccountNo());
		Double curr_bal=0.0;
		// getTransaction sorts by transId descending, so index 0 holds the latest balance.
		if(ls!=null && ls.size()>0)
				curr_bal=ls.get(0).getBalance();
		// Walks from the last element to the first, so the last element is saved first and each
		// later save carries on from the balance just set.
		for (int i=transaction.size()-1;i>=0;i--) {
			Transaction tr=transaction.get(i);
			if(tr.getCrAmount()!=null)
				curr_bal=curr_bal-tr.getCrAmount();
			if(tr.getDrAmount()!=null){
				curr_bal=curr_bal+tr.getDrAmount();
				tr.setDescription(tr.getDrAmount()+" amount debited");
			}
			tr.setBalance(curr_bal);;
			session.save(tr);
			// Fires at i = 20, 40, ... and always at i = 0, so the final pass is flushed; clear
			// detaches the saved rows so the session does not keep growing.
			if (i % 20 == 0) {
	            //flush a batch of inserts and release memory:
				session.flush();
				session.clear();
			}
		}
	}

	@Override
	public List<Transaction> getTransaction() {
		return sessionFactory.getCurrentSession()
				.createCriteria(Transaction.class)
				.list();
	}

	@Override
	@Transactional
	public Transaction getTotal(long accountNo) {
		Criteria criteria=sessionFactory.getCurrentSession().createCriteria(Transaction.class);
		criteria.add(Restrictions.eq("accountNo", accountNo));
		criteria.addOrder(Order.desc("transId"));
		criteria.setMaxResults(1);
		return (Transaction) criteria.uniqueResult();
	}
}
