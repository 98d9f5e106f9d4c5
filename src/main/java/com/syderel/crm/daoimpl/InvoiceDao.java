/*
 * Reads and writes invoices, their line items, products, branches, product fees,
 * sales/purchase/expense records and per-month invoice rows, all through the Hibernate session
 * bound to the current Spring transaction. Most lookups are Criteria queries built from equality
 * restrictions, several of them cached in named query-cache regions. Balance sums, bulk status
 * changes and the configuration flag use native SQL against tables such as invoice, invoice_items,
 * monthly_invoice and configuration. Monthly rows carry an email status string that moves forward
 * only through conditional updates that require the row to still hold an expected previous status.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.IInvoiceDao;
import com.syderel.crm.entity.Branch;
import com.syderel.crm.entity.ExpensesDetails;
import com.syderel.crm.entity.Invoice;
import com.syderel.crm.entity.InvoiceItem;
import com.syderel.crm.entity.MonthlyInvoice;
import com.syderel.crm.entity.Product;
import com.syderel.crm.entity.ProductFees;
import com.syderel.crm.entity.PurchaseInvoice;
import com.syderel.crm.entity.SalesInvoice;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Conjunction;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.LogicalExpression;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.query.NativeQuery;
import org.hibernate.query.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional
public class InvoiceDao implements IInvoiceDao {
	@Autowired
	private SessionFactory sessionFactory;

	@Override
	public long saveInvoice(Invoice invoice) {
		// save assigns the identifier to the entity, so reading it right after returns the new
		// invoice's id.
		sessionFactory.getCurrentSession().save(invoice);
		return invoice.getInvoiceId();
	}

	@Override
	public List<Product> getProduct() {
		// Results are kept in the "product" query-cache region. Only products not flagged as
		// deleted are returned.
		Criteria c=sessionFactory.getCurrentSession().createCriteria(Product.class).setCacheable(true)
				 		  .setCacheRegion("product");
		c.add(Restrictions.eq("isDeleted", false));
		return c.list();
	}

	@Override
	public Branch getbarnchClassificationId(String branchId) {
		Criteria c=sessionFactory.getCurrentSession().createCriteria(Branch.class).setCacheable(true)
		      .setCacheRegion("branch");
		Criterion id = Restrictions.eq("branchId", branchId);
		Criterion isDelete = Restrictions.eq("isDeleted", false);
		LogicalExpression andExp = Restrictions.and(id, isDelete);
		c.add(andExp);
		// uniqueResult gives null when nothing matches and throws if more than one row matches.
		return (Branch)c.uniqueResult();
	}

	@Override
	public ProductFees getProductFees(int productId, int branchClassificationId) {
		Criteria c=sessionFactory.getCurrentSession().createCriteria(ProductFees.class).setCacheable(true)
		           .setCacheRegion("productFees");
		Criterion proId = Restrictions.eq("productId", productId);
		Criterion brclsid = Restrictions.eq("branchClassificationId", branchClassificationId);
		Criterion isDelete = Restrictions.eq("isDeleted", false);
		// The fee row must match the product, the branch classification and not be deleted, all at
		// once.
		Conjunction andExp = Restrictions.and(proId,brclsid,isDelete);
		c.add(andExp);
		return (ProductFees)c.uniqueResult();
	}

	@Override
	public Product getProductById(int productId) {
		Criteria c=sessionFactory.getCurrentSession().createCriteria(Product.class).setCacheable(true)
				.setCacheRegion("product");
		Criterion id = Restrictions.eq("productId", productId);
		Criterion isDelete = Restrictions.eq("isDeleted", false);
		LogicalExpression andExp = Restrictions.and(id, isDelete);
		c.add(andExp);
		return (Product) c.uniqueResult();
	}

	@Override
	public void saveInvoiceItem(InvoiceItem item) {
		sessionFactory.getCurrentSession().save(item);
	}
	
	@Override
	public List<InvoiceItem> getInvoiceItems(long invoiceId){
		Criteria c=sessionFactory.getCurrentSession().createCriteria(InvoiceItem.class);
		c.add(Restrictions.eq("invoiceId", invoiceId));
		return c.list();
	}

	@Override
	public List<Invoice> getInvoices(Long accountNumber) {
		
		Criteria c=sessionFactory.getCurrentSession().createCriteria(Invoice.class);
		c.add(Restrictions.eq("accountNo", accountNumber));
		// Rows come back in ascending invoiceId order.
		c.addOrder(Order.asc("invoiceId"));
		return c.list();
	}

	@Override
	public Invoice getInvoiceInfo(long invoiceId) {
		Criteria c=sessionFactory.getCurrentSession().createCriteria(Invoice.class).setCacheable(true)
		 	  .setCacheRegion("invoice");
		c.add(Restrictions.eq("invoiceId", invoiceId));
		return (Invoice) c.uniqueResult();
	}

	@Override
	public void updateTotal(Invoice updateInvoice) {
		// merge copies the given object's state onto the session's persistent instance. The
		// argument itself stays detached.
		sessionFactory.getCurrentSession().merge(updateInvoice);
	}

	@Override
	public void updateInvoiceInfo(Invoice updateInvoice) {
		sessionFactory.getCurrentSession().merge(updateInvoice);
	}

	@Override
	public Invoice getInvoiceInfo2(Long accountNo) {
		Criteria c=sessionFactory.getCurrentSession().createCriteria(Invoice.class).setCacheable(true)
			 	  .setCacheRegion("invoice");
			c.add(Restrictions.eq("accountNo", accountNo));
			// Expects at most one invoice per account, because uniqueResult throws on several
			// matches.
			return (Invoice) c.uniqueResult();
	}

	@Override
	public List<Invoice> getInvoices(Long accountNumber, int empid) {
		Criteria c=sessionFactory.getCurrentSession().createCriteria(Invoice.class).setCacheable(true)
	 	  .setCacheRegion("invoice");
		c.add(Restrictions.eq("accountNo", accountNumber));
		c.add(Restrictions.eq("masterEmpId", empid));
		return c.list();
	}

	@Override
	public List<Invoice> getInvoices(Long accountNumber, String branchCode) {
		Criteria c=sessionFactory.getCurrentSession().createCriteria(Invoice.class).setCacheable(true)
			 	  .setCacheRegion("invoice");
		c.add(Restrictions.eq("accountNo", accountNumber));
		c.add(Restrictions.eq("branch", branchCode));
		return c.list();
	}

	@Override
	public void deteleInvoiceItem(Long invoiceId, int itemId) {
		// Builds a new instance holding only invoiceId and itemId and passes it to delete. No
		// stored row is loaded first.
		InvoiceItem item = new InvoiceItem();
		item.setInvoiceId(invoiceId);
		item.setItemId(itemId);
		sessionFactory.getCurrentSession().delete(item);
	}

	@Override
	public void updateInvoiceItem(InvoiceItem item) {
		// saveOrUpdate inserts an item Hibernate treats as unsaved and updates one it treats as
		// already stored.
		sessionFactory.getCurrentSession().saveOrUpdate(item);
	}

	@Override
	public Long getIvoiceId(Long accountNumber) {
		// Returns null when the account has no invoice, and throws if it has more than one.
		return (Long) sessionFactory.getCurrentSession().createQuery("select invoice.invoiceId from Invoice invoice where invoice.accountNo = :accountNumber")
				  .setLong("accountNumber", accountNumber)
				  .uniqueResult();
		
	}

	@Override
	public Invoice getInvoice(long invoiceId) {
		Criteria c=sessionFactory.getCurrentSession().createCriteria(Invoice.class).setCacheable(true)
			 	  .setCacheRegion("invoice");
			c.add(Restrictions.eq("invoiceId", invoiceId));
			return (Invoice) c.uniqueResult();
	}

	@Override
	public InvoiceItem getInvoiceItem(int itemId) {
		Criteria c=sessionFactory.getCurrentSession().createCriteria(InvoiceItem.class).setCacheable(true)
			 	  .setCacheRegion("invoice_items");
		c.add(Restrictions.eq("itemId",itemId));
		return (InvoiceItem) c.uniqueResult();
	}

	@Override
	public Invoice getCustInvoiceDetails(long invoiceId) {
		Criteria c=sessionFactory.getCurrentSession().createCriteria(Invoice.class).setCacheable(true)
			 	  .setCacheRegion("invoice");
		c.add(Restrictions.eq("invoiceId",invoiceId));
		return (Invoice) c.uniqueResult();
	}

	@Override
	public List<SalesInvoice> getSalesInvoice(long accountNo) {
		Criteria c=sessionFactory.getCurrentSession().createCriteria(SalesInvoice.class);
		c.add(Restrictions.eq("accountNo", accountNo));
		return c.list();
	}

	@Override
	public List<PurchaseInvoice> getPurchaseInvoice(long accountNo) {
		Criteria c=sessionFactory.getCurrentSession().createCriteria(PurchaseInvoice.class);
		c.add(Restrictions.eq("accountNo", accountNo));
		return c.list();
	}

	@Override
	public List<ExpensesDetails> getExpensesDetails(long accountNo) {
		Criteria c=sessionFactory.getCurrentSession().createCriteria(ExpensesDetails.class);
		c.add(Restrictions.eq("accountNo", accountNo));
		return  c.list();
	}

	@Override
	public List<InvoiceItem> getSubscriptionCharges(long accountNo, String assesYear) {
		// Joins items to their parent invoice so only items of this account's invoices for the
		// given assessment year are mapped back to InvoiceItem entities.
		NativeQuery query = sessionFactory.getCurrentSession()
				.createSQLQuery("SELECT  itm.* FROM invoice_items itm, invoice inv  WHERE inv.invoice_id = itm.invoice_id  AND inv.account_no = "+accountNo+" AND itm.ass_year=:assesYear");
				query.addEntity(InvoiceItem.class);
		query.setParameter("assesYear", assesYear);
	    return query.list();
	}

	@Override
	public void updateEmailStatus(boolean status) {
		// The flag lives in a single configuration row identified by its description text.
		String sql = "UPDATE configuration SET bool_value = :status WHERE description = 'InvoiceEmailJob'";
		NativeQuery query = sessionFactory.getCurrentSession().createSQLQuery(sql);
		query.setBoolean("status", status);
	     query.executeUpdate();
		
	}

	@Override
	public boolean getInvoiceEmailJobStatus() {
		NativeQuery query=sessionFactory.getCurrentSession().createSQLQuery("select bool_value from configuration where description='InvoiceEmailJob'");
		List<Object> result=query.list();
		// The native column arrives as a Byte, so any nonzero value reads as true. If no
		// configuration row exists, get(0) throws IndexOutOfBoundsException.
		return (Byte)result.get(0)!=0;
	}

	@Override
	public List<MonthlyInvoice> getUnprocessedInvoices() {
		Criteria c=sessionFactory.getCurrentSession().createCriteria(MonthlyInvoice.class);
		// Picks monthly rows whose emailStatus is READY.
		c.add(Restrictions.eq("emailStatus", "READY"));
		return c.list();
	}

	@Override
	public List<MonthlyInvoice> getEmailReadyInvoices() {
		Criteria c=sessionFactory.getCurrentSession().createCriteria(MonthlyInvoice.class);
		// Picks monthly rows whose emailStatus is PROCESSED.
		c.add(Restrictions.eq("emailStatus", "PROCESSED"));
		return c.list();
	}

	@Override
	public float getPrevBal(long accountNo, long invoiceId) {
		 float prevBal = 0;
		 // Sums balances of this account's invoices with a smaller id. For example, balances 100
		 // and 50 on invoices 1 and 2 give 150.0 for invoiceId 3. With no earlier invoices, SUM
		 // yields SQL NULL and the result stays 0.
		 NativeQuery query = sessionFactory.getCurrentSession().createSQLQuery("select sum(balance) as prevBal from invoice where account_no="+accountNo+" and invoice_id < "+invoiceId);
		 
		 List<Object> result=query.list();
		 if(result.get(0) != null) {
		 // Parsing the value's string form accepts whatever numeric type the driver returns for
		 // the sum.
		 prevBal = Float.parseFloat((result.get(0)+""));
		 }
		 return prevBal;
	}

	@Override
	public void setAllCustInvoiceStatus(String status, String prevStatus, String dateFrom, String dateTo) {
		// Changes only rows still in prevStatus whose invoice_month lies in the inclusive BETWEEN
		// range. The bounds are bound as strings and compared by the database.
		String sql = "update monthly_invoice set email_status=:status where email_status=:prevStatus and invoice_month between :dateFrom and :dateTo";
		Query query = sessionFactory.getCurrentSession().createSQLQuery(sql);
		query.setParameter("status", status);
		query.setParameter("prevStatus", prevStatus);
		query.setParameter("dateFrom", dateFrom);
		query.setParameter("dateTo", dateTo);
		int rowsUpdated = query.executeUpdate();
		// Logs how many rows actually changed. Rows already moved out of prevStatus are not
		// counted.
		System.out.println("INVOICE JOB : Invoice records updated to " + status + ":" +rowsUpdated);
	}

	@Override
	public void createMonthlyInvoices(MonthlyInvoice monthlyInvoice) {
		sessionFactory.getCurrentSession().save(monthlyInvoice);
	}

	@Override
	public void updateMonthlyInvoices(MonthlyInvoice mInv) {
		sessionFactory.getCurrentSession().update(mInv);
	}

	@Override
	public List<MonthlyInvoice> getMonthlyInvoices(long invoiceId, boolean ascending) {
		Criteria c=sessionFactory.getCurrentSession().createCriteria(MonthlyInvoice.class);
		c.add(Restrictions.eq("invoiceId", invoiceId));
		// The ascending flag picks the sort direction on invoiceMonth, oldest month first when
		// true.
		if(ascending)
		  c.addOrder(Order.asc("invoiceMonth"));
		else
		  c.addOrder(Order.desc("invoiceMonth"));
		return c.list();
	}

	@Override
	public void deleteMontlyInvoices(long invoiceId) {
		// Removes every monthly row of the invoice in one statement, bypassing the session's
		// entity state.
		NativeQuery query = sessionFactory.getCurrentSession().createSQLQuery("delete from monthly_invoice where invoice_id="+invoiceId);
		query.executeUpdate();
	}

	@Override
	public String getInvoiceEmailStatus(long invoiceId, String invoiceDate) {
		// The empty string is returned when no row matches or the status column is null.
		String emailStatus="";
		NativeQuery query=sessionFactory.getCurrentSession().createSQLQuery("select email_status from monthly_invoice where invoice_id="+invoiceId+" and invoice_month=:invoiceDate");
		query.setParameter("invoiceDate", invoiceDate);
		List<Object> result=query.list();
		if(!result.isEmpty() && result.get(0) != null) {
			emailStatus = result.get(0)+"";
		}
		return emailStatus;
	}

	@Override
	public void updateInvoiceEmailStatus(long invoiceId, String invoiceDate,String status,String prevStatus) {
		// Acts like a compare-and-set: if the row's status is no longer prevStatus, zero rows
		// change and no error is raised.
		NativeQuery query=sessionFactory.getCurrentSession().createSQLQuery("update monthly_invoice set email_status=:status where email_status=:prevStatus and invoice_id="+invoiceId+" and invoice_month=:invoiceDate");
		query.setParameter("status", status);
		query.setParameter("prevStatus", prevStatus);
		query.setParameter("invoiceDate", invoiceDate);
		query.executeUpdate();	
	}

	@Override
	public void updateMonthlyInvoice(MonthlyInvoice mInvoice) {
		sessionFactory.getCurrentSession().update(mInvoice);
	}

	@Override
	public MonthlyInvoice getMonthlyInvoiceById(String monthlyId) {
		Criteria c=sessionFactory.getCurrentSession().createCriteria(MonthlyInvoice.class);
		// The id arrives as text. A non-numeric value makes Long.parseLong throw
		// NumberFormatException.
		c.add(Restrictions.eq("id", Long.parseLong(monthlyId)));
		return (MonthlyInvoice)c.uniqueResult();
	}

	@Override
	public float getMonthlyPrevBal(long invoiceId, String invoiceMonth) {
		 float prevBal = 0;
		 // Sums balances of the invoice's months earlier than invoiceMonth. For months 2024-01 at
		 // 100 and 2024-02 at 40, asking for 2024-03 gives 140.0.
		 NativeQuery query = sessionFactory.getCurrentSession().createSQLQuery("select sum(balance) as prevBal from monthly_invoice where invoice_id="+invoiceId+" and invoice_month < :invoiceMonth");
		 query.setParameter("invoiceMonth", invoiceMonth);
		 // A null sum, meaning no earlier months, leaves the result at 0.
		 if(query.uniqueResult() != null) { 
		  prevBal = Float.parseFloat(query.uniqueResult()+"");
		 }
		 return prevBal;
	}
	
	
}
