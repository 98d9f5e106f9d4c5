/*
 * Stores and reads ComplianceMaster rows, leaving out deleted ones, and uses native SQL to check
 * whether an account has a qualifying tax planning payment for a named compliance.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.IComplianceDao;
import com.syderel.crm.entity.ComplianceMaster;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.hibernate.query.Query;
import org.hibernate.type.StringType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class ComplianceDao implements IComplianceDao {

	Session session = null;

	@Autowired
	private SessionFactory sessionFactory;

	@Override
	public void saveCompliance(ComplianceMaster compliance) {
		sessionFactory.getCurrentSession().save(compliance);
	}

	@Override
	public List<ComplianceMaster> getCompliances() {
		Criteria c=sessionFactory.getCurrentSession().createCriteria(ComplianceMaster.class);
		c.add(Restrictions.eq("isDeleted", false));
		return c.list();
	}

	@Override
	public ComplianceMaster getComplianceById(String complianceId) {
		Criteria c=sessionFactory.getCurrentSession().createCriteria(ComplianceMaster.class);
		// The id arrives as text and is parsed here, so non-numeric input throws
		// NumberFormatException.
		c.add(Restrictions.eq("id", Integer.parseInt(complianceId)));
		c.add(Restrictions.eq("isDeleted", false));
		return (ComplianceMaster)c.uniqueResult();
	}

	@Override
	public List<ComplianceMaster> getComplianceByIds(String complianceIds) {
		// the ids are bound as a single string value, as the database compares it
		Query query = sessionFactory.getCurrentSession().createQuery("from ComplianceMaster where id in (:complianceIds) and isDeleted=false")
				.setParameterList("complianceIds", complianceIds.split("','"), StringType.INSTANCE);
		// setParameterList splits the input on the quote-comma-quote separator and binds each
		// piece as its own string. For example, "4','7" becomes "4" and "7", and text with no
		// separator becomes a single value.
		return query.list();
	}
	
	@Override
	public boolean checkCompliance(long accountNo, String complianceName){
		// Joins tax planning rows to compliances where tax_name equals tax_link, then counts the
		// rows paid later than one year before the compliance due date.
		Object cnt = sessionFactory.getCurrentSession().createSQLQuery("select count(*) as cnt from tax_planning tp, compliance_master cm where tp.tax_name=cm.tax_link and account_no="+accountNo+" and cm.compliance_name=:complianceName and paid_date > DATE_SUB(cm.compliance_due_date, INTERVAL 1 YEAR)")
				.setParameter("complianceName", complianceName, StringType.INSTANCE).uniqueResult();
		
		// Any matching row makes this return true.
		return (Integer.parseInt(cnt.toString()) != 0);
	}
}
