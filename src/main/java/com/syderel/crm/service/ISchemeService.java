/*
 * Declares reading FixedDeposit details with no arguments, plus two void operations that each take
 * a long account id.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.FixedDeposit;

public interface ISchemeService {
	
	public FixedDeposit getFixedDepositDetails();
	
	public void registerFDInterest(long custAccountId);
	
	public void  registerMFInterest(long accountId);
	
	
	

}
