/*
 * Saves, lists and removes the customer cards tied to an account number. The list and single-card
 * lookups use criteria on mapped properties, while removal runs a native SQL statement against the
 * customer_cards table.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.IPaymentDao;
import com.syderel.crm.entity.CustomerCards;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class PaymentDao implements IPaymentDao {

	@Autowired
	private SessionFactory sessionFactory;
	Session session = null;

	@Override
	public List<CustomerCards> getCardDetails(long accountNo) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerCards.class);
		c.add(Restrictions.eq("accountNo", accountNo));
		// Every card on the account, or an empty list when there are none.
		return c.list();
	}

	@Override
	public void saveCard(CustomerCards card) {
		sessionFactory.getCurrentSession().save(card);
	}

	@Override
	public CustomerCards getCardById(long id) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerCards.class);
		c.add(Restrictions.eq("id", id));
		// Null when no card has this id.
		return (CustomerCards) c.uniqueResult();
	}

	@Override
	public void deleteCardById(long accountNo, long cardId) {
		// The delete must match both account_no and id, so a card id that belongs to another
		// account removes nothing; it bypasses the session, and CustomerCards objects already
		// loaded stay in memory.
		sessionFactory.getCurrentSession()
				.createSQLQuery("delete from customer_cards where account_no=" + accountNo + " and id=" + cardId)
				.executeUpdate();

	}

}
