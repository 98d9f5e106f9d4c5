/*
 * Declares CRUD and login lookups for CustomerAuthentication: by cust_id as a String list or as a
 * long single record, by userName, mobileno or loginId, deletion by int id, and a boolean loginId
 * uniqueness check.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.CustomerAuthentication;

import java.util.List;

public interface ICustomerAuthenticationDao {

	List<CustomerAuthentication> getCustAuthentication(String cust_id);

	CustomerAuthentication getCustAuthenticationById(long cust_id);

	void saveCustomerAuthentication(CustomerAuthentication customerAuthentication);

	void updateCustomerAuthentication(CustomerAuthentication customerAuthentication);

	void deleteCustomerAuthentication(int id);
	
	CustomerAuthentication getUserByUserName(String userName);

	CustomerAuthentication getUserByMobile(String mobileno);

	CustomerAuthentication getCustAuthenticationForLogin(String loginId);

	boolean checkUniqueLoginId(long id, String loginId);

}
