/*
 * Declares one write operation that saves a CustomerRegisterDetails record.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.CustomerRegisterDetails;

public interface ICustomerRegisterDao {

	void saveCustRegisterDetails(CustomerRegisterDetails customerRegisterDetails);

}
