/*
 * Reads and writes customer complaints and their replies through Hibernate Criteria queries on the
 * session bound to the caller's transaction. Most lookups filter by account, creator or branch and
 * skip soft-deleted rows flagged isDeleted. The two report methods differ: they ignore that flag,
 * sort newest first, and only apply a date range when both ends lie after a zero-date sentinel.
 * Branch filtering reads either the complaint's own branchId or the linked customer account's
 * branchId, depending on the method.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.ICustomerComplaintsDao;
import com.syderel.crm.entity.CustomerComplaint;
import com.syderel.crm.entity.CustomerComplaintReply;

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

/*
 * CUSTOMER COMPLAINTS DAO IMPLEMENTS 
 */

@Repository
public class CustomerComplaintsDao implements ICustomerComplaintsDao {

	/**
	 * Spring injects the shared factory, and every method calls getCurrentSession, so each call
	 * joins the session of the surrounding transaction and its writes commit or roll back with it.
	 */
	@Autowired
	private SessionFactory sessionFactory;

	@Override
	//SAVE CUSTOMER COMPLAINTS
	public int saveCustomerComplaint(CustomerComplaint custComplaint) {
		// save returns the generated identifier as Serializable; the cast unboxes it, which works
		// only while the mapped identifier is an Integer.
		return (int)sessionFactory.getCurrentSession().save(custComplaint);
	}

	@Override
	//SAVE COMPLAINT REPLY 
	public void saveReply(CustomerComplaintReply custCompReply) {
		sessionFactory.getCurrentSession().save(custCompReply);

	}

	@Override
	//GET ALL CUSTOMER COMPLAINTS LIST BASED ON CUSTOMER ACCOUNT NUMBER 
	public List<CustomerComplaint> getAllCustomerComplaints(Long accountNumber) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerComplaint.class);
		c.add(Restrictions.eq("accountNo", accountNumber));
		// Soft-deleted complaints are excluded here, as in six of the nine read methods; the two
		// reports and getBranchCustComplaints keep them.
		c.add(Restrictions.eq("isDeleted", false));
		return c.list();
	}

	@Override
	//GET COMPLAINT REPLIES BASED ON COMPLAINT ID  
	public List<CustomerComplaintReply> getComplaintDatails(int complaintId) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerComplaintReply.class);
		c.add(Restrictions.eq("complaintId", complaintId));
		c.add(Restrictions.eq("isDeleted", false));
		return c.list();
	}

	@Override
	//GET CUSTOMER COMPLAINTS BASED ON ID
	public CustomerComplaint getCustomerComplaint(int complaintId) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerComplaint.class);
		c.add(Restrictions.eq("complaintId", complaintId));
		c.add(Restrictions.eq("isDeleted", false));
		// uniqueResult gives null when no live complaint has this id and throws if more than one
		// row matches.
		return (CustomerComplaint) c.uniqueResult();
	}

	@Override
	public List<CustomerComplaint> getCustomerComplaints(Long accountNumber, int empid) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerComplaint.class);
		c.add(Restrictions.eq("accountNo", accountNumber));
		c.add(Restrictions.eq("insertByUser", empid));
		c.add(Restrictions.eq("isDeleted", false));
		return c.list();
	}

	@Override
	public List<CustomerComplaint> getBranchCustomerComplaints(Long accountNumber, String branchCode) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerComplaint.class);
		c.add(Restrictions.eq("accountNo", accountNumber));
		// Filters on the complaint's own branchId column, whereas getBranchCustComplaints filters
		// on the branch of the linked customer account.
		c.add(Restrictions.eq("branchId", branchCode));
		c.add(Restrictions.eq("isDeleted", false));
		return c.list();
	}

	@Override
	public List<CustomerComplaint> allCustComplaintsReport(String branch, Date fromDate, Date toDate) {

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date nullDate = null;
		try {
			// Lenient parse of the zero date gives a sentinel that real dates come after
			nullDate = dateFormat.parse("0000-00-00");
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// createAlias makes an inner join, so complaints with no linked account never appear in
		// the report; there is no isDeleted filter, so deleted complaints do.
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerComplaint.class,"CustomerComplaint")
				.createAlias("CustomerComplaint.customerAccount", "CustomerAccount");
		// A branch code of "0" means every branch, so no branch restriction is added.
		if (!branch.equals("0")) {
			c.add(Restrictions.eq("CustomerAccount.branchId", branch));
		}
		// The range applies only when both dates come after the sentinel; if either equals the
		// zero date, no date filter is added and all dates are returned. between includes both
		// ends.
		if (fromDate.compareTo(nullDate) == 1 && toDate.compareTo(nullDate) == 1) {
			c.add(Restrictions.between("CustomerComplaint.date", fromDate, toDate));
		}
		c.addOrder(Order.desc("CustomerComplaint.date"));
	return c.list();
	}
	
	@Override
	public List<CustomerComplaint> empCustComplaintsReport(int empId, Date fromDate,
			Date toDate) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date nullDate = null;
		try {
			// Lenient parse of the zero date gives a sentinel that real dates come after
			nullDate = dateFormat.parse("0000-00-00");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Selects by creating employee only, with no isDeleted filter, so deleted complaints are
		// listed too.
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerComplaint.class);
		c.add(Restrictions.eq("insertByUser", empId));
		if (fromDate.compareTo(nullDate) == 1 && toDate.compareTo(nullDate) == 1) {
			c.add(Restrictions.between("date", fromDate, toDate));
		}
		c.addOrder(Order.desc("date"));
		return c.list();
	}

	@Override
	public List<CustomerComplaint> getCustomerComplaints() {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerComplaint.class);
		c.add(Restrictions.eq("isDeleted", false));
		return c.list();
	}

	@Override
	//GET CUSTOMER COMPLAINTS LIST BASED ON BRANCH CODE
	public List<CustomerComplaint> getBranchCustComplaints(String branchCode) {
		// Matches on the linked account's branch, without the isDeleted filter used in most other
		// reads.
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerComplaint.class,"CustomerComplaint")
				.createAlias("CustomerComplaint.customerAccount", "CustomerAccount");
		c.add(Restrictions.eq("CustomerAccount.branchId", branchCode));
		return c.list();
	}
}
