/*
 * Declares save, update and delete of CustomerCare records keyed by an int id, a per-customer
 * list, and a lookup returning CustomerAuthentication.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.CustomerAuthentication;
import com.syderel.crm.entity.CustomerCare;

import java.util.List;

public interface ICustomerCareService {
	public List<CustomerCare> getCustCareById(long customerId);
	public void saveCustomerCare(CustomerCare customerCare);
	public void updateCustomerCare(CustomerCare customerCare);
	public void deleteCustomerCare(int custCareId);
	public CustomerAuthentication getById(int customercareid);
}
