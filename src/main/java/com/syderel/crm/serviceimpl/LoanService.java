/*
 * Spring service that reads loan and cheque-book records from the injected DAO. It can list every
 * loan or filter loans and cheque books by account number.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.ILoanDao;
import com.syderel.crm.entity.ChequeBooks;
import com.syderel.crm.entity.Loan;
import com.syderel.crm.service.ILoanService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class LoanService implements ILoanService {

	@Autowired
	private ILoanDao loanDao;
	
	@Override
	@Transactional
	public List<Loan> getAllLoanList() {
		return loanDao.getAllLoanList();
	}
	
	@Override
	@Transactional
	public List<Loan> getLoanListForAccount(long accountNo) {
		return loanDao.getLoanListForAccount(accountNo);
	}

	/**
	 * This class opens no transaction for this method, unlike the two loan lookups above.
	 */
	@Override
	public List<ChequeBooks> getCheckRecordList(long accountNo) {
		
		return loanDao.getCheckRecordList(accountNo);
	}

}
