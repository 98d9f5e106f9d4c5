/*
 * Handles account-writing records, tax plannings and tax-planning documents on the
 * transaction-bound Hibernate session. Writes use save; reads filter by account number, tax name
 * or id. Several reads go through the query cache region "accWriting". Tax-planning documents are
 * found either directly by planning id or by joining to their parent planning's account.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.ICustomerServiceDao;
import com.syderel.crm.entity.AccountWriting;
import com.syderel.crm.entity.TaxPlanning;
import com.syderel.crm.entity.TaxPlanningDocument;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/*
 * Customer Service DAO 
 */

@Repository
public class CustomerServiceDao implements ICustomerServiceDao {

	@Autowired
	private SessionFactory sessionFactory;

	@Override
	//SAVE ACCOUNT WRITING DETAILS 
	public void saveAccWriting(AccountWriting accWriting) {
		sessionFactory.getCurrentSession().save(accWriting);
	}

	@Override
	//GET ACCOUNT WRITING DETAILS BASED ON ACCOUNT NUMBER 
	public List<AccountWriting> getAccWriting(Long accountNo) {
		// Cached in region "accWriting", so a repeated call with the same account number can be
		// answered from the query cache if caching is enabled.
		Criteria c = sessionFactory.getCurrentSession().createCriteria(AccountWriting.class)
				.setCacheable(true)
				.setCacheRegion("accWriting");
		c.add(Restrictions.eq("accountNo", accountNo));
		c.add(Restrictions.eq("isDeleted", false));
		return c.list();
	}

	@Override
	//GET ACCOUNT WRITING DETAILS BASED ON ID 
	public AccountWriting getAccWritingById(int id) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(AccountWriting.class)
				.setCacheable(true)
				.setCacheRegion("accWriting");
		// No isDeleted filter here, so a soft-deleted record is still returned by id, unlike
		// getAccWriting.
		c.add(Restrictions.eq("id", id));
		return (AccountWriting) c.uniqueResult();
	}

	@Override
	//SAVE TAX PLANNING DETAILS 
	public int saveTaxPlanning(TaxPlanning taxPlanning) {
		// The cast unboxes the generated identifier, which works only while TaxPlanning's
		// identifier is an Integer.
		return (int) sessionFactory.getCurrentSession().save(taxPlanning);
	}

	@Override
	//SAVE TAX PLANNING DOCUMENT 
	public void saveTaxPlanningDoc(TaxPlanningDocument taxPlanDoc) {
		sessionFactory.getCurrentSession().save(taxPlanDoc);
	}

	@Override
	//GET TAX PLANNINGS BASED ON ACCOUNT NUMBER AND TAX NAME
	public List<TaxPlanning> getTaxPlanning(Long accountNo, String taxName) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(TaxPlanning.class);
		c.add(Restrictions.eq("accountNo", accountNo));
		// Wildcards on both sides give a substring match, so "Tax" matches any name containing it;
		// an empty taxName matches every planning of the account.
		c.add(Restrictions.like("taxName", "%"+taxName+"%"));
		c.add(Restrictions.eq("isDeleted", false));
		return c.list();
	}

	@Override
	//GET TAX PLANNING DOCUMENTS BASED ON TAX PLANNING ID 
	public List<TaxPlanningDocument> getTaxPlanningDocByID(int taxPlanningId) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(TaxPlanningDocument.class);
		// Returns documents whatever the state of their parent planning, with no deletion check.
		c.add(Restrictions.eq("taxPlanningId", taxPlanningId));
		return c.list();
	}

	@Override
	//GET TAX PLANNING DOCUMENTS BASED ON ACCOUNT NUMBER 
	public List<TaxPlanningDocument> getTaxPlanningDoc(Long accountNo) {
		// The alias joins each document to its parent TaxPlanning, so only documents of that
		// account's non-deleted plannings are returned.
		Criteria criteria = sessionFactory.getCurrentSession()
				.createCriteria(TaxPlanningDocument.class,"TaxPlanningDocument")
				.createAlias("TaxPlanningDocument.taxPlanning", "TaxPlanning")
				.add(Restrictions.eq("TaxPlanning.accountNo",accountNo))
				.add(Restrictions.eq("TaxPlanning.isDeleted",false));
		return criteria.list();
	}

	@Override
	public void deleteTaxDocument(int docId) {
		// Deletes the row by identifier alone: Hibernate treats the new object carrying only the
		// id as detached and removes the matching row without querying it first.
		TaxPlanningDocument taxDoc = new TaxPlanningDocument();
		taxDoc.setId(docId);
		sessionFactory.getCurrentSession().delete(taxDoc);
	}

	@Override
	public TaxPlanning getTaxPlanning1(int taxPlanningId) {
		// Shares the "accWriting" cache region with the account-writing queries.
		Criteria c = sessionFactory.getCurrentSession().createCriteria(TaxPlanning.class)
				.setCacheable(true)
				.setCacheRegion("accWriting");
		c.add(Restrictions.eq("taxPlanningId", taxPlanningId));
		return (TaxPlanning)c.uniqueResult();
	}

}
