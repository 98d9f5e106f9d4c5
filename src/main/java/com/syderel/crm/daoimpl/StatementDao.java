/*
 * Lists the bank statement entries for one account number, inside the transaction that the
 * class-level @Transactional supplies.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.IStatementDao;
import com.syderel.crm.entity.BankStatement;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional
public class StatementDao implements IStatementDao {

	@Autowired
	private SessionFactory sessionFactory;
	Session session = null;

	@Override
	public List<BankStatement> getBankStatement(Long accountNo) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(BankStatement.class);
		c.add(Restrictions.eq("accountNo", accountNo));
		// No order is requested, so entries come back in the order the database returns them, or
		// as an empty list.
		return c.list();
	}
}
