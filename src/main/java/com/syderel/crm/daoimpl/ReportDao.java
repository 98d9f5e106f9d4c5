/*
 * Report data access class holding the session factory, with a balance lookup per customer per
 * branch that takes the branch id as a string.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.IReportDao;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class ReportDao implements IReportDao {

	@Autowired
	private SessionFactory sessionFactory;
	Session session = null;

	@Override
	public void getBalanceAmtPerCustomerPerBranch(String branchId) {

	}

}
