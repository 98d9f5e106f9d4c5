/*
 * Saves customer registration details with a single save call on the session bound to the current
 * transaction, and offers no reads.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.ICustomerRegisterDao;
import com.syderel.crm.entity.CustomerRegisterDetails;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class CustomerRegisterDaoImpl implements ICustomerRegisterDao {
	
	@Autowired
	private SessionFactory sessionFactory;

	@Override
	public void saveCustRegisterDetails(CustomerRegisterDetails customerRegisterDetails) {
		sessionFactory.getCurrentSession().save(customerRegisterDetails);		
	}


}
