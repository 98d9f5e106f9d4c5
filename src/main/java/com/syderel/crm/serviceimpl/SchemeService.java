/*
 * Scheme service whose class-level transaction wraps each call. It reads fixed-deposit details
 * from the scheme DAO and records a customer's interest in fixed deposits or mutual funds by
 * customer id, passing each request straight through.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.ISchemeDao;
import com.syderel.crm.entity.FixedDeposit;
import com.syderel.crm.service.ISchemeService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class SchemeService implements ISchemeService {

	@Autowired
	private ISchemeDao schemeDao;

	@Override
	public FixedDeposit getFixedDepositDetails() {
		return schemeDao.getFixedDepositDetails();
	}

	@Override
	public void registerFDInterest(long custId) {
		schemeDao.registerFDInterest(custId);
	}

	@Override
	public void registerMFInterest(long custId) {
		schemeDao.registerMFInterest(custId);
	}

}
