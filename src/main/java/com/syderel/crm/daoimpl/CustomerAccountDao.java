/*
 * Stores and queries CustomerAccount rows for listing, prefix searches, counts and account
 * numbering, plus a few lookups that reach MasterEmployee, comapny_use and invoice data. Every
 * method uses the current Hibernate session, which the class-level @Transactional binds for the
 * length of each call. Most list and count methods keep only rows whose status is "active" and
 * narrow them further by branchId, RMCode or insertByUser. A list and a count built from the same
 * filters therefore agree on how many rows there are. getCustomerAccountId and
 * getMaxCustomerAccount return the highest existing account number under a prefix or within a
 * range.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.ICustomerAccountDao;
import com.syderel.crm.entity.CustomerAccount;
import com.syderel.crm.entity.MasterEmployee;

import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Property;
import org.hibernate.criterion.Restrictions;
import org.hibernate.query.Query;
import org.hibernate.type.StringType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Repository
public class CustomerAccountDao implements ICustomerAccountDao{
	
	@Autowired
	private SessionFactory sessionFactory;
	
	@Override
	public Long saveCustomerAccount(CustomerAccount customerAccount) {
		// save assigns the generated identifier and returns it, and the cast assumes that
		// identifier is a Long.
		return (Long)sessionFactory.getCurrentSession().save(customerAccount);
	}

	@Override
	public List<CustomerAccount> getCustomerAccountId(String accountNoPrefix)
	{
		Criteria criteria=sessionFactory.getCurrentSession().createCriteria(CustomerAccount.class);
		// Matches the raw column account_no against prefix + "%", so "100" finds every number
		// starting with 100. The descending order on accountNo with a limit of one leaves only the
		// highest match in the list, or an empty list when nothing starts with the prefix.
		criteria.add(Restrictions.sqlRestriction("{alias}.account_no like ?", MatchMode.START.toMatchString(accountNoPrefix), StringType.INSTANCE));
		criteria.addOrder(Property.forName("accountNo").desc());
        criteria.setMaxResults(1);				
		return criteria.list();
	}

	@Override
	public CustomerAccount getCustomerAccount(Long customerAccountId) {
		return sessionFactory.getCurrentSession().get(CustomerAccount.class, customerAccountId);
	}

	@Override
	public CustomerAccount getCustomerAccountByCustId(Long custId) {
		// uniqueResult gives null when no account has this customerId and throws if several do.
		return (CustomerAccount) sessionFactory.getCurrentSession().createQuery("From CustomerAccount ca where ca.customerId="+custId).uniqueResult();
	}

	@Override
	public CustomerAccount getMaxCustomerAccount(long max,long limit)
	{
		// Both bounds are inclusive. With max 1000 and limit 1999 the result is the account with
		// the largest accountNo between 1000 and 1999, or null if none lies there. The limit of
		// one stops uniqueResult from throwing when several accounts fall in the range.
		String hql = "from CustomerAccount c where c.accountNo >= :max AND c.accountNo <= :limit ORDER BY c.accountNo DESC";
		Query query = sessionFactory.getCurrentSession().createQuery(hql);
		query.setParameter("max", max);        
		query.setParameter("limit", limit); 
		query.setMaxResults(1);
        return (CustomerAccount) query.uniqueResult();
		
	}

	@Override
	public List<CustomerAccount> getCustomer() {
		return sessionFactory.getCurrentSession().createCriteria(CustomerAccount.class).list();
	}

	@Override
	public CustomerAccount getCustomerAccountDetails(Long tid) {
		return (CustomerAccount) sessionFactory.getCurrentSession().createQuery("From CustomerAccount ca where ca.tId="+tid).uniqueResult();
		
	}

	@Override
	public List<CustomerAccount> getMaxCustomerAccount(String branchCode) {
		Criteria criteria=sessionFactory.getCurrentSession().createCriteria(CustomerAccount.class);
		// Returns every account in the branch whatever its status; no maximum is taken.
		criteria.add(Restrictions.eq("branchId", branchCode));
		return criteria.list();
		
	}

	@Override
	public CustomerAccount getAccount(Long accountNo) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerAccount.class);
		c.add(Restrictions.eq("accountNo", accountNo));
		// With the limit of one, several accounts sharing the number yield one of them instead of
		// an exception.
		c.setMaxResults(1);
		return (CustomerAccount) c.uniqueResult();
	}

	@Override
	public CustomerAccount getCustomerAccount1(long tid) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerAccount.class);
		c.add(Restrictions.eq("tId", tid));
		// There is no limit here, so two accounts with the same tId make uniqueResult throw.
		return (CustomerAccount) c.uniqueResult();
	}

	@Override
	public List<CustomerAccount> searchCustomer(String name) {
		Session session = sessionFactory.getCurrentSession();
        Criteria c = session.createCriteria(CustomerAccount.class);
        // The disjunction holds a single prefix match, so it filters just as that like would
        // alone: "Ab" keeps company names beginning with "Ab". Status is not checked here, unlike
        // in the branch, employee and RM searches below.
        c.add(Restrictions.disjunction()
        	    .add(Restrictions.like("companyName", name, MatchMode.START))
        	);

        return c.list();
	}

	@Override
	public List<CustomerAccount> serachBranchCustomer(String name, String branchCode) {
		Session session = sessionFactory.getCurrentSession();
        Criteria c = session.createCriteria(CustomerAccount.class);
        c.add(Restrictions.eq("branchId", branchCode));
        c.add(Restrictions.disjunction()
        	    .add(Restrictions.like("companyName", name, MatchMode.START))
        	);
        c.add(Restrictions.eq("status", "active"));
        return c.list();
	}

	@Override
	public List<CustomerAccount> serachEmpCustomer(String name, int empid) {
		Session session = sessionFactory.getCurrentSession();
		Criteria c = session.createCriteria(CustomerAccount.class);
        c.add(Restrictions.eq("insertByUser", empid));
        c.add(Restrictions.disjunction()
        	    .add(Restrictions.like("companyName", name, MatchMode.START))
        	);
        c.add(Restrictions.eq("status", "active"));
        return c.list();
	}

	@Override
	public List<CustomerAccount> searchRmCustomer(String name,String branchCode,String rmCode) {
		Session session = sessionFactory.getCurrentSession();
		Criteria c = session.createCriteria(CustomerAccount.class);
		c.add(Restrictions.disjunction()
        	    .add(Restrictions.like("companyName", name, MatchMode.START))
        	);
		c.add(Restrictions.eq("branchId", branchCode));
        c.add(Restrictions.eq("RMCode", rmCode));
        c.add(Restrictions.eq("status", "active"));
        return c.list();
	}
	
	@Override
	public int getBranchTodayCustomer(Date today, String branchCode) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerAccount.class);
		// Equality on insertTime counts only rows whose stored value equals today exactly. If the
		// column also holds a time of day, only rows at that exact instant are counted.
		c.add(Restrictions.eq("insertTime", today));
		c.add(Restrictions.eq("branchId", branchCode));
		c.add(Restrictions.eq("status", "active"));
		c.setProjection(Projections.rowCount());
        // The rowCount projection comes back as a Long, and intValue narrows it to an int.
        return ((Long) c.uniqueResult()).intValue();
	}

	@Override
	public List<CustomerAccount> getCustomerAccount(String branchCode) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerAccount.class);
		c.add(Restrictions.eq("branchId", branchCode));
		c.add(Restrictions.eq("status", "active"));
		return c.list();
	}

	@Override
	public int getBranchAllCustomer(String branchCode) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerAccount.class);
		c.add(Restrictions.eq("branchId", branchCode));
		c.add(Restrictions.eq("status", "active"));
		c.setProjection(Projections.rowCount());
        return ((Long) c.uniqueResult()).intValue();
	}

	@Override
	public int getAllTodayCustomer(Date today) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerAccount.class);
		c.add(Restrictions.eq("insertTime", today));
		c.add(Restrictions.eq("status", "active"));
		c.setProjection(Projections.rowCount());
        return ((Long) c.uniqueResult()).intValue();
	}

	@Override
	public List<CustomerAccount> getCustomerAccount() {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerAccount.class);
		c.add(Restrictions.eq("status", "active"));
		return c.list();
	}

	@Override
	public int getAllCustomer() {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerAccount.class);
		c.add(Restrictions.eq("status", "active"));
		c.setProjection(Projections.rowCount());
        return ((Long) c.uniqueResult()).intValue();
	}

	@Override
	public int getEmpTodayCustomer(Date today, int empId) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerAccount.class);
		c.add(Restrictions.eq("insertByUser", empId));
		c.add(Restrictions.eq("insertTime", today));
		c.add(Restrictions.eq("status", "active"));
		c.setProjection(Projections.rowCount());
        return ((Long) c.uniqueResult()).intValue();
	}

	@Override
	public List<CustomerAccount> getCustomerAccount(int empId) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerAccount.class);
		c.add(Restrictions.eq("insertByUser", empId));
		c.add(Restrictions.eq("status", "active"));
		return c.list();
	}

	@Override
	public int getEmpAllCustomer(int empId) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerAccount.class);
		c.add(Restrictions.eq("insertByUser", empId));
		c.add(Restrictions.eq("status", "active"));
		c.setProjection(Projections.rowCount());
        return ((Long) c.uniqueResult()).intValue();
	}

	@Override
	public List<CustomerAccount> getAllCust() {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerAccount.class);
		c.add(Restrictions.eq("status", "active"));
		// This is the only active-customer list here that is ordered, ascending by company name.
		c.addOrder(Order.asc("companyName"));
		return c.list();
	}

	@Override
	public List<CustomerAccount> getBranchCust(String branchCode) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerAccount.class);
		c.add(Restrictions.eq("status", "active"));
		c.add(Restrictions.eq("branchId", branchCode));
		return c.list();
	}

	@Override
	public List<CustomerAccount> getRMCust(String rmCode, String branchCode) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerAccount.class);
		c.add(Restrictions.eq("branchId", branchCode));
		c.add(Restrictions.eq("RMCode", rmCode));
		c.add(Restrictions.eq("status", "active"));
		return c.list();
	}

	@Override
	public List<CustomerAccount> getEmpCust(int empid) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerAccount.class);
		c.add(Restrictions.eq("insertByUser", empid));
		c.add(Restrictions.eq("status", "active"));
		return c.list();
	}
	
	@Override
	public List<CustomerAccount> getAllCust1(String branch, Date fromDate, Date toDate) {
		// A new SimpleDateFormat on each call parses "0000-00-00" into a reference date. The
		// activation range below is added only when both bounds compare after it.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date nullDate = null;
		try {
			nullDate = dateFormat.parse("0000-00-00");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerAccount.class);
		c.add(Restrictions.eq("status", "active"));
		// A branch of "0" drops the branch filter, so active accounts from all branches are
		// returned.
		if(!branch.equals("0")) {
			c.add(Restrictions.eq("branchId", branch));
		}
		// Date.compareTo returns 1 only for a later date, so both bounds must lie after the
		// reference date. If either does not, no date filter is applied at all. between is
		// inclusive at both ends.
		if (fromDate.compareTo(nullDate) == 1 && toDate.compareTo(nullDate) == 1)
			c.add(Restrictions.between("acttivationDate",fromDate,toDate));
		return c.list();
	}

	@Override
	public List<CustomerAccount> getEmpCust1(int empId, Date fromDate, Date toDate) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date nullDate = null;
		try {
			nullDate = dateFormat.parse("0000-00-00");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerAccount.class);
		c.add(Restrictions.eq("insertByUser", empId));
		c.add(Restrictions.eq("status", "active"));
		// Same rule as getAllCust1: the activation range applies only when both bounds lie after
		// the reference date. Otherwise all active accounts inserted by this employee are
		// returned.
		if (fromDate.compareTo(nullDate) == 1 && toDate.compareTo(nullDate) == 1)
			c.add(Restrictions.between("acttivationDate",fromDate,toDate));

		return c.list();
	}
	@Override
	public int getMyPortfolioCount(String empId) {
		// Counts comapny_use rows in which the employee holds any of the four manager codes, with
		// one named parameter filling all four places. Going through toString and parseInt accepts
		// whatever numeric type the driver returns for the count.
		String sql = "select count(tid) from comapny_use where rm_emp_code=:empId or compliance_manager_code=:empId or accounts_manager_code=:empId or collection_manager_code=:empId";
		Object cnt = sessionFactory.getCurrentSession().createSQLQuery(sql).setParameter("empId", empId).uniqueResult();
		return Integer.parseInt(cnt.toString());
	}

	@Override
	public List<CustomerAccount> getEmpPortfolio(String empId) {
		// Uses the same four-code match, but returns the customer accounts whose tId appears among
		// those rows. Its size can therefore differ from getMyPortfolioCount when rows share a tid
		// or have no matching account.
		return sessionFactory.getCurrentSession().createQuery("from CustomerAccount ca where ca.tId in (select c.tid from CompanyUse c where c.RMEmpCode=:empId or c.complianceManagerCode=:empId or c.accountsManagerCode=:empId or c.collectionManagerCode=:empId)").setString("empId", empId).list();
	}

	@Override
	public List<MasterEmployee> getRMListForBranch(String[] assignedBranches) {
		// one bound "like" condition per branch, joined with OR
		String appendQuery = " assignedBranch like :branch? ";
		String whereClause = "";
		for(int i = 0; i < assignedBranches.length; i++){
			// Each "?" becomes the loop index, so branches {"A","B"} build "assignedBranch like
			// :branch0  OR  assignedBranch like :branch1  OR ".
			whereClause = whereClause+appendQuery.replace("?", String.valueOf(i))+" OR ";
		}
		// Cuts the trailing " OR ". An empty array leaves whereClause empty, and substring then
		// throws StringIndexOutOfBoundsException.
		whereClause = whereClause.substring(0,whereClause.length()-4);
		// The parentheses keep the OR chain apart from isDeleted=0, so only employees not marked
		// deleted are returned.
		Query query = sessionFactory.getCurrentSession().createQuery("from MasterEmployee where ("+whereClause+") and isDeleted=0");
		for(int i = 0; i < assignedBranches.length; i++){
			// Each value is wrapped in "%", so a code matches anywhere inside assignedBranch; "01"
			// also matches a field containing "101".
			query.setParameter("branch"+i, "%"+assignedBranches[i]+"%");
		}
		return query.list();
	}

	@Override
	public int getRMCustomerCount(String rmCode) {
		// Counts accounts linked through comapny_use by the RM code alone, not by the other three
		// codes the portfolio methods use. The cast expects the native count as a BigInteger.
		return ((BigInteger)sessionFactory.getCurrentSession().createSQLQuery("select count(*) as cnt from customer_account ca where ca.tid in (select cu.tid from comapny_use cu where cu.rm_emp_code=:rmCode)").setParameter("rmCode", rmCode).uniqueResult()).intValue();
	}

	@Override
	public Object[] getCustomerBalanceAmtByRM(String rmCode) {
		// The array holds the summed invoice total and then the summed balance for invoices of
		// this RM's accounts. With no matching invoices, SQL SUM yields null in both slots.
		return (Object[])sessionFactory.getCurrentSession().createSQLQuery("select sum(total) totalAmt, sum(balance) balAmt from invoice where account_no in (select account_no from customer_account ca where ca.tid in (select cu.tid from comapny_use cu where cu.rm_emp_code=:rmCode))").setParameter("rmCode", rmCode).uniqueResult();
	}

}
