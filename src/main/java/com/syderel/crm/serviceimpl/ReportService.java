/*
 * Report service that holds a branch DAO and runs under a class-level transaction; its one report
 * method takes a branch id as a string and returns nothing.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.IBranchDao;
import com.syderel.crm.service.IReportService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class ReportService implements IReportService {
	@Autowired
	private IBranchDao branchDao;

	@Override
	public void getBalanceAmtPerCustomerPerBranch(String branchId) {

	}
}
