/*
 * Saves, updates and queries customer product records by account number, row id, invoice id or
 * next invoice date, on the transaction-bound Hibernate session. None of the reads filter on a
 * deletion flag. The single-result methods use uniqueResult, so each assumes at most one row
 * matches its criteria.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.ICustomerProductDao;
import com.syderel.crm.entity.CustomerProduct;

import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/*
 * CUSTOMER PRODUCT IMPLEMENTATION
 */

@Repository
public class CustomerProductDao implements ICustomerProductDao {

	@Autowired
	private SessionFactory sessionFactory;

	@Override
	//GET CUSTOMER PRODUCT DETAILS BASED ON ACCOUNT NUMBER 
	public List<CustomerProduct> getCustomerProduct(Long accountNo) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerProduct.class);
		c.add(Restrictions.eq("accountNo", accountNo));
		return c.list();
	}

	@Override
	//GET CUSTOMER PRODUCT BASED ON ID
	public CustomerProduct getCustomerProduct1(int id) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerProduct.class);
		c.add(Restrictions.eq("id", id));
		// Null when no product has this id.
		return (CustomerProduct) c.uniqueResult();
	}

	@Override
	//GET PARTICULAR CUSTOMER PRODUCT BASED ON ACCOUNT NUMBER 
	public CustomerProduct getCustProduct(long accountNumber) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerProduct.class);
		c.add(Restrictions.eq("accountNo", accountNumber));
		// Same filter as getCustomerProduct(Long) but expects one row: uniqueResult throws if the
		// account has more than one product and returns null if it has none.
		return (CustomerProduct) c.uniqueResult();
	}

	@Override
	//SAVE CUSTOMER PRODUCTS
	public void saveCustProduct(CustomerProduct custProduct) {
		sessionFactory.getCurrentSession().save(custProduct);
	}

	@Override
	//UPDATE CUSTOMER PRODUCT DETAILS
	public void updateCustomerProduct(CustomerProduct custPro) {
		sessionFactory.getCurrentSession().update(custPro);
	}

	@Override
	public CustomerProduct getCustomerProduct1(Long accountNo, long invoiceId) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerProduct.class);
		c.add(Restrictions.eq("accountNo", accountNo));
		// Adding invoiceId narrows the account's products to one, so an account with several
		// products resolves without the exception getCustProduct would raise.
		c.add(Restrictions.eq("invoiceId", invoiceId));
		return (CustomerProduct) c.uniqueResult();
	}

	@Override
	//GET CUSTOMER PRODUCT BASED ON NEXT INVOICE DATE
	public List<CustomerProduct> getCustomerProduct(Date createInvoDate) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerProduct.class);
		// Exact equality on nextInvoiceDate, so the passed Date must match the stored value
		// including any time part.
		c.add(Restrictions.eq("nextInvoiceDate",createInvoDate));
		return c.list();
	}
}
