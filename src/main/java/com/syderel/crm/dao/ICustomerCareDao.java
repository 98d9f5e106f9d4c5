/*
 * Declares saving, updating and int-id deletion of CustomerCare, a list lookup by cust_id, and
 * getById, which returns a CustomerAuthentication rather than a CustomerCare.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.CustomerAuthentication;
import com.syderel.crm.entity.CustomerCare;

import java.util.List;

public interface ICustomerCareDao {

	List<CustomerCare> getCustCareById(long cust_id);

	void saveCustomerCare(CustomerCare customerCare);

	void updateCustomerCare(CustomerCare customerCare);

	void deleteCustomerCare(int id);

	CustomerAuthentication getById(int id);

}
