/*
 * Builds a new customer registration record from five plain values and hands it to the register
 * dao for saving, inside the class-level Spring transaction.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.ICustomerRegisterDao;
import com.syderel.crm.entity.CustomerRegisterDetails;
import com.syderel.crm.service.ICustRegisterService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class CustRegisterServiceImpl implements ICustRegisterService {
	@Autowired
	private ICustomerRegisterDao iCustomerRegisterDao;

	@Override
	public void saveCustRegisterDetails(String businessName, String ownerName,
			String emailId, String state, String city) 
	{
		// A fresh entity is created on every call, so repeated calls with the same values each
		// pass a separate record to the dao. No lookup for an existing one is made.
		CustomerRegisterDetails customerRegisterDetails = new CustomerRegisterDetails();
		
		customerRegisterDetails.setBusinessName(businessName);
		customerRegisterDetails.setOwnerName(ownerName);
		customerRegisterDetails.setEmailId(emailId);
		customerRegisterDetails.setState(state);
		customerRegisterDetails.setCity(city);
		
		iCustomerRegisterDao.saveCustRegisterDetails(customerRegisterDetails);	
	}

}
