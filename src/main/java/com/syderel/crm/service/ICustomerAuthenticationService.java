/*
 * Declares customer login record storage and lookups by customer id, user id, mobile or login id,
 * plus a check that a new login id is unique for a given customer id.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.CustomerAuthentication;

public interface ICustomerAuthenticationService {
	public void saveCustomerAuthentication(CustomerAuthentication customerAuthentication);
	public CustomerAuthentication getCustAuthentication(long customerId);
	public CustomerAuthentication getUserByName(String userId);
	public void updateCustomerAuthentication(CustomerAuthentication customerAuthentication);
	public CustomerAuthentication getUserByMobile(String mobile);
	public CustomerAuthentication getCustAuthenticationForLogin(String loginId);
	public boolean checkUniqueLoginId(long customerId, String newLoginId);
}
