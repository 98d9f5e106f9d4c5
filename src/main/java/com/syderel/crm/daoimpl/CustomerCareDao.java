/*
 * Stores CustomerCare records through the current Hibernate session. saveCustomerCare is the only
 * method here that reaches the database; the others return null or do nothing.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.ICustomerCareDao;
import com.syderel.crm.entity.CustomerAuthentication;
import com.syderel.crm.entity.CustomerCare;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class CustomerCareDao implements ICustomerCareDao{

	@Autowired
	private SessionFactory sessionFactory;
	
	@Override
	public List<CustomerCare> getCustCareById(long custid) {
		
		return null;
	}

	@Override
	public void saveCustomerCare(CustomerCare customerCare) {
		// save inserts the record and assigns its identifier, and it needs a transaction already
		// bound by the caller.
		sessionFactory.getCurrentSession().save(customerCare);
	}

	@Override
	public void updateCustomerCare(CustomerCare customerCare) {
		
	}

	@Override
	public void deleteCustomerCare(int custid) {
		
	}

	@Override
	public CustomerAuthentication getById(int custid) {
		return null;
	}

}
