/*
 * Spring service for customer care records whose save path hands the record to the injected DAO.
 * Unlike the authentication service, transactions here are declared per method rather than on the
 * class.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.ICustomerCareDao;
import com.syderel.crm.entity.CustomerAuthentication;
import com.syderel.crm.entity.CustomerCare;
import com.syderel.crm.service.ICustomerCareService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CustomerCareService implements ICustomerCareService {

	@Autowired
	private ICustomerCareDao customerCareDao;
	
	public CustomerCareService() {
		
	}

	@Override
	public List<CustomerCare> getCustCareById(long custid) {
		return null;
	}

	@Override
	@Transactional
	public void saveCustomerCare(CustomerCare customerCare) {
		customerCareDao.saveCustomerCare(customerCare);
	}

	@Override
	public void updateCustomerCare(CustomerCare customerCare) {
		
	}

	@Override
	public void deleteCustomerCare(int custCareId) {
		
	}

	@Override
	public CustomerAuthentication getById(int customerCareId) {
		return null;
	}

}
