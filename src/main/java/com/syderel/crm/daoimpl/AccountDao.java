/*
 * Reads billing statements, tax planning rows and their documents, last payment dates and
 * profitability bands, checks for overlapping periods, and closes accounts. The class-level
 * @Transactional gives every public method a transaction, so getCurrentSession finds a bound
 * session. Entity lookups use criteria queries, and date-range counts, aggregates and the band
 * join use native SQL.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.IAccountDao;
import com.syderel.crm.entity.AccountWriting;
import com.syderel.crm.entity.CustomerAccount;
import com.syderel.crm.entity.TaxPlanning;
import com.syderel.crm.entity.TaxPlanningDocument;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.hibernate.type.StringType;
import org.hibernate.type.TimestampType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Repository
public class AccountDao implements IAccountDao{
	
	@Autowired
	private SessionFactory sessionFactory;
	
	//Customer Account - ACCOUNT NO. STATEMENT ( BILLING )
	@Override
	public List<AccountWriting> getPeriodicStatement(long accountNo, String fromDate, String toDate) {
		System.out.println("fromDate:"+fromDate);
		System.out.println("toDate:"+toDate);
		Criteria criteria=sessionFactory.getCurrentSession().createCriteria(AccountWriting.class);
		criteria.add(Restrictions.eq("accountNo", accountNo));
		// DATE_FORMAT renders the stored column as yyyy-MM-dd text, so fromDate must use exactly
		// that form and must equal the period's start day; any time part is ignored.
		criteria.add(Restrictions.sqlRestriction("DATE_FORMAT(from_date, '%Y-%m-%d') = ?", fromDate, StringType.INSTANCE));
		// The same exact-day text match applies to the period end, so only statements covering
		// exactly the given period are returned.
		criteria.add(Restrictions.sqlRestriction("DATE_FORMAT(to_date, '%Y-%m-%d') = ?", toDate, StringType.INSTANCE));
		return criteria.list();
	}
	
	@Override
	public List<TaxPlanning> getTaxStatement(long accountNo, String taxName){
		Criteria criteria=sessionFactory.getCurrentSession().createCriteria(TaxPlanning.class);
		criteria.add(Restrictions.eq("accountNo", accountNo));
		criteria.add(Restrictions.eq("taxName", taxName));
		return criteria.list();
	}
	
	@Override
	public List<TaxPlanningDocument> getTaxDocumentList(int taxPlanningId){
		Criteria criteria=sessionFactory.getCurrentSession().createCriteria(TaxPlanningDocument.class);
		criteria.add(Restrictions.eq("taxPlanningId", taxPlanningId));
		return criteria.list();
	}
	
	@Override
	public Object getLastPayment(Long accountNo){
		// max over no rows gives SQL NULL, so an account with no invoices returns null; otherwise
		// the declared scalar type yields a Timestamp.
		return sessionFactory.getCurrentSession().createSQLQuery("select max(paid_date) p from invoice where account_no="+accountNo).addScalar("p", new TimestampType()).uniqueResult();
	}
	
	@Override
	public boolean accWritingExistsInRange(long accountNo, String fromDate, String toDate){
		// A row counts when its start or its end falls inside the inclusive range, and the
		// database compares the bound date strings against the date columns.
		String sql = "select count(*) as cnt from account_writing where account_no="+accountNo+" and ((from_date between :fromDate and :toDate) or (to_date between :fromDate and :toDate))";
		Object cnt = sessionFactory.getCurrentSession().createSQLQuery(sql).setParameter("fromDate", fromDate, StringType.INSTANCE)
				.setParameter("toDate", toDate, StringType.INSTANCE).uniqueResult();
		// count(*) arrives as a numeric type chosen by the driver, so it is read through toString
		// rather than cast.
		return (Integer.parseInt(cnt.toString()) != 0);
	}
	
	@Override
	public boolean taxStatementExistsInRange(long accountNo, String fromDate, String toDate){
		String sql = "select count(*) as cnt from tax_planning where account_no="+accountNo+" and ((from_date between :fromDate and :toDate) or (to_date between :fromDate and :toDate))";
		Object cnt = sessionFactory.getCurrentSession().createSQLQuery(sql).setParameter("fromDate", fromDate, StringType.INSTANCE)
				.setParameter("toDate", toDate, StringType.INSTANCE).uniqueResult();
		return (Integer.parseInt(cnt.toString()) != 0);
	}
	
	@Override
	public String getAccountBandInfo(long accountNo, String assesYear){
		// The subquery totals item_total over the account's invoices for the assessment year,
		// rounds the total and uses 0 when there are none. The outer query picks the band whose
		// min_amt..max_amt holds that total. Example: a total of 1499.6 rounds to 1500, which
		// falls in a band with id 3 and limits 1000 and 2000 and yields "3 (1000-2000)".
		String sql = "select concat(band_id, ' (', min_amt, '-', max_amt, ')') bandinfo from profitability_band where (select coalesce(ROUND(SUM(ii.item_total)),0) amt from invoice_items ii, invoice i where i.account_no="+accountNo+" and ii.invoice_id=i.invoice_id and ass_year=:assesYear) between min_amt and max_amt";
		Object bandInfo = sessionFactory.getCurrentSession().createSQLQuery(sql).setParameter("assesYear", assesYear, StringType.INSTANCE).uniqueResult();
		// If no band covers the total, the result is null; if several bands match, uniqueResult
		// throws.
		return bandInfo == null ? null : bandInfo.toString();
	}
	
	//Account CLOSE
	@Override
	public boolean closeAccount(long accountNo){
		Criteria criteria = sessionFactory.getCurrentSession().createCriteria(CustomerAccount.class);
		criteria.add(Restrictions.eq("accountNo", accountNo));
		CustomerAccount account = (CustomerAccount) criteria.uniqueResult();
		if(account!=null){
			// The loaded account is managed by the session, so the new status is written when the
			// transaction commits, with no explicit update call.
			account.setStatus("CLOSED");
			return true;
		}else
			return false;
	}

}
