package com.syderel.crm.service;

import com.syderel.crm.entity.Invoice;
import com.syderel.crm.entity.InvoiceItem;
import com.syderel.crm.entity.MonthlyInvoice;

import java.util.List;
import java.util.Map;

public interface IInvoiceService {
	
	public long saveInvoice(Invoice invoice);
	
	public List<Map<String,Object>> getProducts();
	
	public Map<String,Object> getBranchClassificationId(String userName);
	
	public Map<String,Object> getProductFees(int product_id,int Classification_id);
	
	public Map<String,Object> getProductById(int productid);
	
	public void saveInvoiceItem(InvoiceItem invoiceItem);
	
	public List<Map<String,Object>> getInvoiceItems(long invoice_id);
	
	public List<Map<String,Object>> getInvoices(Long customerId);
	
	public List<InvoiceItem> getInvoiceItemsFees(long invoiceId);
	
	public Invoice getInvoiceInfo(long invoiceId);
	
	public void updateTotal(Invoice invoiceObj);
	
	public void updateInvoiceInfo(Invoice invoiceobj);
	
	public void updateInvoiceInfo2(Invoice invoiceobj);
	
	public Invoice getInvoiceInfo2(Long orderId);
	
	public List<Map<String,Object>> getInvoices(Long customerId, int status);
	
	public List<Map<String,Object>> getInvoices(Long customerId, String status);
	
	public void deteleInvoiceItem(Long invoiceItemId, int invoiceItemAmount);
	
	public void updateInvoiceItem(InvoiceItem invoiceItem);
	
	public Map<String, Object> getInvoiceDetails(long invoiceId);
	
	public List<InvoiceItem> getInvoiceItems1(long invoice_id);
	
	public Long getIvoiceId(Long transactionId);
	
	public List<Invoice> getInvoices1(Long customerId);
	
	public void updateTotal1(Invoice invoiceObj);
	
	public Map<String, Object> getCustInvoiceDetails(long customerId);
	
	public List<Map<String, Object>> getSalesInvoice(long customerId);
	
	public List<Map<String, Object>> getPurchaseInvoice(long customerId);
	
	public List<Map<String, Object>> getExpensesDetails(long customerId);
	
	public List<InvoiceItem> getSubscriptionCharges(long customerId, String chargesType);
	
	public void updateEmailStatus(boolean autoInvoiceEmailMonth);
	
	public boolean getInvoiceEmailJobStatus();
	
	public void setAllCustInvoiceStatus(String monthString, String yearString);
	
	public void sendInvoicesToCustomers();
	
	// Sending Invoice to Customers
	
	public void sendInvoiceEmail(long invoiceId,String invoiceNumber,String custEmail,String subject,String body);
	
	public String openInvoicePdf(long custInvoiceId, String invoiceNumber, String userName, String pdfPath);
	
	public void createMonthlyInvoices(InvoiceItem invoiceItem);
	
	public void updateMonthlyInvoices(InvoiceItem invoiceItem);
	
	public void deleteMontlyInvoices(long invoiceItemId);
	
	public List<Map<String, Object>> getMonthlyInvoices(long customerId);
	
	public String getInvoiceEmailStatus(long customerId, String email);
	
	public void updateInvoiceEmailStatus(long customerId, String invoice_number, String email, String getGenerateInvoice);
	
	public List<MonthlyInvoice> getAllMonthlyInvoice(long customerId);
	
	public void updateMonthlyInvoice(MonthlyInvoice monthlyInvoice);
	
	public void processUnsentInvoices();

}
