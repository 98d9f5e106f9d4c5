/*
 * Spring service that passes customer authentication reads and writes straight to the injected
 * DAO, adding no checks of its own. The class-level @Transactional makes every public method run
 * inside a Spring-managed transaction, so a save or an update commits or rolls back as a unit.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.ICustomerAuthenticationDao;
import com.syderel.crm.entity.CustomerAuthentication;
import com.syderel.crm.service.ICustomerAuthenticationService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class CustomerAuthenticationService implements ICustomerAuthenticationService {

	@Autowired
	private ICustomerAuthenticationDao customerAuthentDao;

	public CustomerAuthenticationService() {
	}

	@Override
	public CustomerAuthentication getCustAuthentication(long custId) {
		// Writes the id to standard output with no trailing newline, so consecutive lookups run
		// together on one console line.
		System.out.print("Cust IDD....." + custId);
		return customerAuthentDao.getCustAuthenticationById(custId);
	}

	@Override
	public void saveCustomerAuthentication(CustomerAuthentication custauth) {
		customerAuthentDao.saveCustomerAuthentication(custauth);
	}

	@Override
	public CustomerAuthentication getUserByName(String username) {
		return customerAuthentDao.getUserByUserName(username);
	}

	@Override
	public void updateCustomerAuthentication(CustomerAuthentication custauth) {
		customerAuthentDao.updateCustomerAuthentication(custauth);
	}

	@Override
	public CustomerAuthentication getUserByMobile(String mobileno) {
		return customerAuthentDao.getUserByMobile(mobileno);
	}

	@Override
	public CustomerAuthentication getCustAuthenticationForLogin(String custId) {
		return customerAuthentDao.getCustAuthenticationForLogin(custId);
	}

	/**
	 * Whether the login id counts as unique for this customer is decided entirely by the DAO; its
	 * boolean is returned unchanged.
	 */
	@Override
	public boolean checkUniqueLoginId(long custId, String loginID) {
		return customerAuthentDao.checkUniqueLoginId(custId, loginID);
	}

}
