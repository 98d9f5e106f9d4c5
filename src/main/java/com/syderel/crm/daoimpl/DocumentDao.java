/*
 * Stores and reads customer account documents through Hibernate, with every method working on the
 * session of the caller's current transaction. Each document kind gets three methods: a save, a
 * Criteria lookup of all rows for an account number and, for most kinds, a native query that
 * returns the latest insert_time from that kind's doc_ table. The kinds are bank statements,
 * invoices, expenses, cheque books, pay-in slips, investments, taxes, vehicles, loans and bulk
 * uploads. Customer documents, document categories and document types are saved and queried on
 * their own. A configuration row and a customer_account column hold the state of the document
 * notification email job.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.IDocumentDao;
import com.syderel.crm.entity.BankAccount;
import com.syderel.crm.entity.BankStatement;
import com.syderel.crm.entity.BulkUpload;
import com.syderel.crm.entity.ChequeBooks;
import com.syderel.crm.entity.CustomerDocument;
import com.syderel.crm.entity.DocumentCategory;
import com.syderel.crm.entity.DocumentType;
import com.syderel.crm.entity.ExpensesDetails;
import com.syderel.crm.entity.InvestmentDetails;
import com.syderel.crm.entity.Loan;
import com.syderel.crm.entity.PayInSlip;
import com.syderel.crm.entity.PurchaseInvoice;
import com.syderel.crm.entity.SalesInvoice;
import com.syderel.crm.entity.Tax;
import com.syderel.crm.entity.Vehicle;

import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.hibernate.query.NativeQuery;
import org.hibernate.type.TimestampType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class DocumentDao implements IDocumentDao {

	/**
	 * getCurrentSession binds each call to the session of the surrounding transaction, so these
	 * methods join whatever transaction the caller has open and never commit on their own.
	 */
	@Autowired
	private SessionFactory sessionFactory;

	@Override
	public List<BankAccount> getBankAccDetails(Long accountNumber) {

		// This is the only lookup here marked cacheable, in the region named bankAccount. The
		// region has effect only when the Hibernate query cache is enabled.
		Criteria c = sessionFactory.getCurrentSession().createCriteria(BankAccount.class).setCacheable(true)
				.setCacheRegion("bankAccount");
		// The restriction names the mapped property accountNo, not the column, so the query
		// follows the entity mapping.
		c.add(Restrictions.eq("accountNo", accountNumber));
		return c.list();
	}

	@Override
	public void saveBankDetails(BankAccount bankAccount) {
		sessionFactory.getCurrentSession().save(bankAccount);
	}

	@Override
	public void saveBankStatement(BankStatement bankStatement) {
		sessionFactory.getCurrentSession().save(bankStatement);

	}

	@Override
	public void saveSalesInvoice(SalesInvoice salesInvoice) {
		sessionFactory.getCurrentSession().save(salesInvoice);

	}

	@Override
	public void savePurchaseInvoice(PurchaseInvoice purchaseInvoice) {
		sessionFactory.getCurrentSession().save(purchaseInvoice);
	}

	@Override
	public void saveExpensesDetails(ExpensesDetails expenses) {
		sessionFactory.getCurrentSession().save(expenses);

	}

	@Override
	public void saveChequeBooksRecord(ChequeBooks chequeBooks) {
		sessionFactory.getCurrentSession().save(chequeBooks);

	}

	@Override
	public void savePayInSlips(PayInSlip payInSlip) {
		sessionFactory.getCurrentSession().save(payInSlip);

	}

	@Override
	public void saveInvestmentDetails(InvestmentDetails investmentDetails) {
		sessionFactory.getCurrentSession().save(investmentDetails);

	}

	@Override
	public List<BankStatement> getBankStatement(Long accountNo) {
		// Returns every statement mapped to the account in no set order; an account without
		// statements gives an empty list.
		Criteria c = sessionFactory.getCurrentSession().createCriteria(BankStatement.class);
		c.add(Restrictions.eq("accountNo", accountNo));
		return c.list();
	}

	@Override
	public Object getLastBankStmtUploadDt(Long accountNo) {
		// max over zero rows still yields one row holding null, so the result is null when nothing
		// has been uploaded. Otherwise it is a java.sql.Timestamp, because the alias i is mapped
		// with TimestampType. A null accountNo is concatenated as the text null, and
		// account_no=null matches no row, so that case also returns null.
		return sessionFactory.getCurrentSession()
				.createSQLQuery(
						"select max(insert_time) i from doc_bank_statement where account_no=" + accountNo + "")
				.addScalar("i", new TimestampType()).uniqueResult();
	}

	@Override
	public List<SalesInvoice> getSalesInvoice(Long accountNo) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(SalesInvoice.class);
		c.add(Restrictions.eq("accountNo", accountNo));
		return c.list();
	}

	@Override
	public Object getLastSalesInvUploadDt(Long accountNo) {

		// Same latest-upload query as for bank statements, run against doc_sales_invoice.
		return sessionFactory.getCurrentSession()
				.createSQLQuery(
						"select max(insert_time) i from doc_sales_invoice where account_no=" + accountNo + "")
				.addScalar("i", new TimestampType()).uniqueResult();
	}

	@Override
	public List<PurchaseInvoice> getPurchaseInvoice(Long accountNo) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(PurchaseInvoice.class);
		c.add(Restrictions.eq("accountNo", accountNo));
		return c.list();
	}

	@Override
	public Object getLastPurchaseInvUploadDt(Long accountNo) {

		return sessionFactory.getCurrentSession().createSQLQuery(
				"select max(insert_time) i from doc_purchase_invoice where account_no=" + accountNo + "")
				.addScalar("i", new TimestampType()).uniqueResult();
	}

	@Override
	public List<ExpensesDetails> getExpensesDetails(Long accountNo) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(ExpensesDetails.class);
		c.add(Restrictions.eq("accountNo", accountNo));
		return c.list();
	}

	@Override
	public Object getLastExpenseDetailUploadDt(Long accountNo) {

		return sessionFactory.getCurrentSession().createSQLQuery(
				"select max(insert_time) i from doc_expenses_details where account_no=" + accountNo + "")
				.addScalar("i", new TimestampType()).uniqueResult();
	}

	@Override
	public List<ChequeBooks> getChequeBookRecords(Long accountNo) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(ChequeBooks.class);
		c.add(Restrictions.eq("accountNo", accountNo));
		return c.list();
	}

	@Override
	public Object getLastChequeBookRecordUploadDt(Long accountNo) {

		return sessionFactory.getCurrentSession()
				.createSQLQuery(
						"select max(insert_time) i from doc_cheque_books where account_no=" + accountNo + "")
				.addScalar("i", new TimestampType()).uniqueResult();
	}

	@Override
	public List<PayInSlip> getPayInSlips(Long accountNo) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(PayInSlip.class);
		c.add(Restrictions.eq("accountNo", accountNo));
		return c.list();
	}

	@Override
	public Object getLastPayinSlipsUploadDt(Long accountNo) {

		return sessionFactory.getCurrentSession()
				.createSQLQuery(
						"select max(insert_time) i from doc_pay_in_slips where account_no=" + accountNo + "")
				.addScalar("i", new TimestampType()).uniqueResult();
	}

	@Override
	public List<InvestmentDetails> getInvestmentDetails(Long accountNo) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(InvestmentDetails.class);
		c.add(Restrictions.eq("accountNo", accountNo));
		return c.list();
	}

	@Override
	public Object getLastInvestmentDetailUploadDt(Long accountNo) {

		return sessionFactory.getCurrentSession()
				.createSQLQuery(
						"select max(insert_time) i from doc_investment_details where account_no=" + accountNo + "")
				.addScalar("i", new TimestampType()).uniqueResult();
	}

	@Override
	public List<DocumentCategory> getDocCategory() {
		// Has no restriction, so it returns every category row.
		Criteria c = sessionFactory.getCurrentSession().createCriteria(DocumentCategory.class);
		return c.list();
	}

	@Override
	public List<DocumentType> getDocType(int catId) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(DocumentType.class);
		// cid is the category id property on DocumentType. With catId 3, only the types of
		// category 3 come back.
		c.add(Restrictions.eq("cid", catId));
		return c.list();
	}

	@Override
	public void saveDoc1(CustomerDocument custDoc) {
		sessionFactory.getCurrentSession().save(custDoc);
	}

	@Override
	public void updateDoc1(CustomerDocument custDoc) {
		// update reattaches a detached document by its identifier. The entity must already have an
		// id, unlike saveDoc1, which assigns one.
		sessionFactory.getCurrentSession().update(custDoc);
	}

	@Override
	public List<CustomerDocument> getDocument1(Long custTid) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerDocument.class);
		c.add(Restrictions.eq("tId", custTid));
		return c.list();
	}

	@Override
	public List<CustomerDocument> getDocument1ByTidType(long tid, String type) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerDocument.class);
		c.add(Restrictions.eq("tId", tid));
		// Both restrictions are combined with AND, so a document must match the customer's tId and
		// the exact type string.
		c.add(Restrictions.eq("customerDocumentType", type));
		return c.list();
	}

	@Override
	public void saveTax(Tax tax) {
		sessionFactory.getCurrentSession().save(tax);
	}

	@Override
	public List<Tax> getTaxes(Long accountNo) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(Tax.class);
		c.add(Restrictions.eq("accountNo", accountNo));
		return c.list();
	}

	@Override
	public Object getLastTaxPaidReceiptUploadDt(Long accountNo) {

		return sessionFactory.getCurrentSession()
				.createSQLQuery("select max(insert_time) i from doc_tax where account_no=" + accountNo + "")
				.addScalar("i", new TimestampType()).uniqueResult();
	}

	@Override
	public void saveVehicle(Vehicle vehicle) {
		sessionFactory.getCurrentSession().save(vehicle);
	}

	@Override
	public List<Vehicle> getVehicles(Long accountNo) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(Vehicle.class);
		c.add(Restrictions.eq("accountNo", accountNo));
		return c.list();
	}

	@Override
	public Object getLastVehicleDetailUploadDt(Long accountNo) {

		return sessionFactory.getCurrentSession()
				.createSQLQuery("select max(insert_time) i from doc_vehicle where account_no=" + accountNo + "")
				.addScalar("i", new TimestampType()).uniqueResult();
	}

	@Override
	public void saveLoan(Loan loan) {
		sessionFactory.getCurrentSession().save(loan);
	}

	@Override
	public List<Loan> getLoans(Long accountNo) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(Loan.class);
		c.add(Restrictions.eq("accountNo", accountNo));
		return c.list();
	}

	@Override
	public Object getLastOutstandingLoanUploadDt(Long accountNo) {

		return sessionFactory.getCurrentSession().createSQLQuery(
				"select max(insert_time) i from doc_outstanding_loans where account_no=" + accountNo + "")
				.addScalar("i", new TimestampType()).uniqueResult();
	}

	@Override
	public void saveBulkUpload(BulkUpload bulkUpload) {
		sessionFactory.getCurrentSession().save(bulkUpload);
	}

	@Override
	public List<Map<String, Object>> getBulkDocuments(long accountNo) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(BulkUpload.class);
		c.add(Restrictions.eq("accountNo", accountNo));
		return c.list();
	}

	@Override
	public void deleteDoc1(long customerDocumentId) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(CustomerDocument.class);
		c.add(Restrictions.eq("customerDocumentId", customerDocumentId));
		// uniqueResult returns null when no document has this id and throws when more than one row
		// matches.
		CustomerDocument document = (CustomerDocument) c.uniqueResult();
		sessionFactory.getCurrentSession().delete(document);
	}

	@Override
	public List<DocumentType> getDocCategoryTypes(int catId) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(DocumentType.class);

		// Applies the same cid filter as getDocType, so both methods return the same types for a
		// given category.
		c.add(Restrictions.eq("cid", catId));

		return c.list();

	}

	@Override
	public void saveDocumentCategoryTypes(DocumentType docType) {
		sessionFactory.getCurrentSession().save(docType);

	}

	@Override
	public String getDocCategoryNameById(int catId) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(DocumentCategory.class);

		c.add(Restrictions.eq("cid", catId));

		DocumentCategory docCat = (DocumentCategory) c.uniqueResult();
		if (docCat != null) {
			return docCat.getName();
		}
		// A missing category gives an empty string rather than null, so callers can use the result
		// directly as a display name.
		return "";
	}

	@Override
	public void deleteDoc2(long id, String type) {
		// the type becomes part of the table name, so it must be a plain identifier
		if (type == null || !type.matches("[A-Za-z0-9_]+")) {
			// Null or any character outside letters, digits and underscore is rejected before the
			// SQL is built; the value bank statement fails on its space.
			throw new IllegalArgumentException("Invalid document type: " + type);
		}
		// With id 7 and type vehicle, this runs delete from doc_vehicle where id=7, bypassing
		// entity mapping and any Hibernate cascades.
		String query = "delete from doc_" + type + " where id=" + id;
		sessionFactory.getCurrentSession().createSQLQuery(query).executeUpdate();
	}

	@Override
	public void updateDocumentNotifJobStatus(boolean status) {
		// The row is chosen by its description text. The new value is bound as the named parameter
		// status, not concatenated.
		final String sql = "UPDATE configuration SET bool_value = :status WHERE description = 'DocumentNotificationEmailJob'";
		NativeQuery query = sessionFactory.getCurrentSession().createSQLQuery(sql);
		query.setBoolean("status", status);
		query.executeUpdate();

	}

	@Override
	public boolean getDocumentNotifJobStatus() {
		NativeQuery query = sessionFactory.getCurrentSession().createSQLQuery(
				"select bool_value from configuration where description='DocumentNotificationEmailJob'");
		Object result = query.uniqueResult();

		// The cast expects the driver to return bool_value as a Byte; any nonzero value means
		// enabled, so 1 gives true and 0 gives false.
		return (Byte) result != 0;
	}

	@Override
	public void setAllCustDocumentUploadStatus(boolean status) {
		// Has no where clause, so every customer_account row gets the same doc_notif_sent value.
		final String sql = "update customer_account set doc_notif_sent=:status";
		NativeQuery query = sessionFactory.getCurrentSession().createSQLQuery(sql);
		query.setBoolean("status", status);
		query.executeUpdate();

	}

}
