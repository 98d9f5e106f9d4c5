/*
 * Builds invoice reports for one branch or one master employee, with the latest invoice date
 * first, using cacheable criteria queries in region invoice1. Branch "0" means all branches, and
 * dates filter only when both come after the parsed sentinel date.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.IAllInvoicesDao;
import com.syderel.crm.entity.Invoice;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class AllInvoicesDao implements IAllInvoicesDao {
	
	@Autowired
	private SessionFactory sessionFactory;
	
	@Override
	public List<Invoice> getInvoicesReport(String branch, Date fromDate, Date toDate, String status) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date nullDate = null;
		try {
			nullDate = dateFormat.parse("0000-00-00");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Criteria criteria = sessionFactory.getCurrentSession().createCriteria(Invoice.class).setCacheable(true)
				.setCacheRegion("invoice1");
		// A null branch throws NullPointerException; "0" skips the branch filter.
		if (!branch.equals("0")) {

			criteria.add(Restrictions.eq("branch", branch));
		}
		if (fromDate.compareTo(nullDate) == 1 && toDate.compareTo(nullDate) == 1) {
			criteria.add(Restrictions.between("invoiceDate", fromDate, toDate));
		}
		// The literal text "null", not a null reference, turns the status filter off. A null
		// status throws NullPointerException.
		if(!status.equals("null")){
			criteria.add(Restrictions.eq("status", status));
		}
		criteria.addOrder(Order.desc("invoiceDate"));
		return criteria.list();
	}

	@Override
	public List<Invoice> getEmpInvoicesReport(int empId, Date fromDate, Date toDate,String status) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date nullDate = null;
		try {
			nullDate = dateFormat.parse("0000-00-00");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Criteria criteria = sessionFactory.getCurrentSession().createCriteria(Invoice.class).setCacheable(true)
				.setCacheRegion("invoice1");
		// The employee restriction replaces the branch filter, so one employee's invoices are
		// reported across all branches.
		criteria.add(Restrictions.eq("masterEmpId", empId));
		if (fromDate.compareTo(nullDate) == 1 && toDate.compareTo(nullDate) == 1) {
			criteria.add(Restrictions.between("invoiceDate", fromDate, toDate));
		}
		if(!status.equals("null")){
			criteria.add(Restrictions.eq("status", status));
		}
		criteria.addOrder(Order.desc("invoiceDate"));
		return criteria.list();
	}

}
