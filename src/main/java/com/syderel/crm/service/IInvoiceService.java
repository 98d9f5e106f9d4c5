/*
 * Declares the invoice operations used by callers. saveInvoice returns a long, the same type that
 * the item, fee, detail, PDF, email and monthly-invoice methods take as their invoiceId parameter.
 * Results come back either as the entity types Invoice, InvoiceItem and MonthlyInvoice or as lists
 * and maps keyed by String. Several reads come in variants that differ only by a trailing digit or
 * by overload. The email methods pass status values as Strings and the job state as a boolean.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.Invoice;
import com.syderel.crm.entity.InvoiceItem;
import com.syderel.crm.entity.MonthlyInvoice;

import java.util.List;
import java.util.Map;

public interface IInvoiceService {
	
	public long saveInvoice(Invoice invoice);
	
	public List<Map<String,Object>> getProducts();
	
	public Map<String,Object> getBranchClassificationId(String branchId);
	
	public Map<String,Object> getProductFees(int productId,int branchClassificationId);
	
	public Map<String,Object> getProductById(int productid);
	
	public void saveInvoiceItem(InvoiceItem invoiceItem);
	
	public List<Map<String,Object>> getInvoiceItems(long invoice_id);
	
	/**
	 * Base getInvoices overload, which takes only the boxed Long customer id; the other two
	 * overloads add a second argument.
	 */
	public List<Map<String,Object>> getInvoices(Long customerId);
	
	public List<InvoiceItem> getInvoiceItemsFees(long invoiceId);
	
	public Invoice getInvoiceInfo(long invoiceId);
	
	public void updateTotal(Invoice invoiceObj);
	
	public void updateInvoiceInfo(Invoice invoiceobj);
	
	public void updateInvoiceInfo2(Invoice invoiceobj);
	
	public Invoice getInvoiceInfo2(Long accountNo);
	
	/**
	 * The compiler picks among the getInvoices overloads by the second argument's type: an int
	 * employee id selects this one, and a String branch code selects the next.
	 */
	public List<Map<String,Object>> getInvoices(Long customerId, int empId);
	
	public List<Map<String,Object>> getInvoices(Long customerId, String branchCode);
	
	public void deteleInvoiceItem(Long invoiceId, int itemId);
	
	public void updateInvoiceItem(InvoiceItem invoiceItem);
	
	public Map<String, Object> getInvoiceDetails(long invoiceId);
	
	public List<InvoiceItem> getInvoiceItems1(long invoice_id);
	
	/**
	 * Maps a Long account number to a boxed Long invoice id; getInvoiceInfo2 takes the same Long
	 * and returns the whole Invoice.
	 */
	public Long getIvoiceId(Long accountNo);
	
	public List<Invoice> getInvoices1(Long customerId);
	
	public void updateTotal1(Invoice invoiceObj);
	
	public Map<String, Object> getCustInvoiceDetails(long customerId);
	
	public List<Map<String, Object>> getSalesInvoice(long customerId);
	
	public List<Map<String, Object>> getPurchaseInvoice(long customerId);
	
	public List<Map<String, Object>> getExpensesDetails(long customerId);
	
	public List<InvoiceItem> getSubscriptionCharges(long customerId, String assesYear);
	
	public void updateEmailStatus(boolean jobRunningStatus);
	
	public boolean getInvoiceEmailJobStatus();
	
	public void setAllCustInvoiceStatus(String status, String prevStatus);
	
	public void sendInvoicesToCustomers();
	
	// Sending Invoice to Customers
	
	public void sendInvoiceEmail(long invoiceId,String type,String frequency,String monthlyId,String emailId);
	
	/**
	 * Takes the same invoice id, type, frequency and monthlyId arguments as sendInvoiceEmail,
	 * without the email address, and returns a String.
	 */
	public String openInvoicePdf(long invoiceId, String invType, String frequency, String monthlyId);
	
	public void createMonthlyInvoices(InvoiceItem invoiceItem);
	
	public void updateMonthlyInvoices(InvoiceItem invoiceItem);
	
	public void deleteMontlyInvoices(long invoiceId);
	
	public List<Map<String, Object>> getMonthlyInvoices(long invoiceId);
	
	public String getInvoiceEmailStatus(long invoiceId, String invoiceDate);
	
	/**
	 * Takes both a new status and a previous status as Strings, as setAllCustInvoiceStatus does,
	 * with the invoice date passed as a String rather than a Date.
	 */
	public void updateInvoiceEmailStatus(long invoiceId, String invoiceDate, String status, String prevStatus);
	
	public List<MonthlyInvoice> getAllMonthlyInvoice(long invoiceId);
	
	public void updateMonthlyInvoice(MonthlyInvoice monthlyInvoice);
	
	public void processUnsentInvoices();

}
