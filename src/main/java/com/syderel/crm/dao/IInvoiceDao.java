/*
 * Declares storage for invoices, their line items and monthly invoice records, plus the lookups
 * needed to price items. Those lookups cover products, the branch record for a branch name, and
 * the product fee for a product and branch classification. Invoices can be listed per account,
 * optionally narrowed by employee id or branch code. Monthly-invoice methods and a global
 * email-job flag sit alongside status updates that take both a new and a previous status.
 */
package com.syderel.crm.dao;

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

public interface IInvoiceDao {
    long saveInvoice(Invoice invoice);

    List<Product> getProduct();

    Branch getbarnchClassificationId(String branch);

    /**
     * The classification id can come from the Branch that getbarnchClassificationId returns for a
     * branch name.
     */
    ProductFees getProductFees(int productId, int branchClassificationId);

    Product getProductById(int productId);

    void saveInvoiceItem(InvoiceItem invoiceItem);

    List<InvoiceItem> getInvoiceItems(long invoiceId);

    List<Invoice> getInvoices(Long accountNumber);

    Invoice getInvoiceInfo(long invoiceId);

    void updateTotal(Invoice invoice);

    void updateInvoiceInfo(Invoice invoice);

    Invoice getInvoiceInfo2(Long accountNo);

    List<Invoice> getInvoices(Long accountNumber, int empId);

    List<Invoice> getInvoices(Long accountNumber, String branchCode);

    void deteleInvoiceItem(Long invoiceId, int itemId);

    void updateInvoiceItem(InvoiceItem invoiceItem);

    Long getIvoiceId(Long accountNumber);

    Invoice getInvoice(long invoiceId);

    InvoiceItem getInvoiceItem(int itemId);

    //get data from other Tables
    Invoice getCustInvoiceDetails(long invoiceId);

    /**
     * These three take a primitive long account number, while the same-named methods in
     * IDocumentDao take a boxed Long.
     */
    List<SalesInvoice> getSalesInvoice(long accountNo);

    List<PurchaseInvoice> getPurchaseInvoice(long accountNo);

    List<ExpensesDetails> getExpensesDetails(long accountNo);

    List<InvoiceItem> getSubscriptionCharges(long accountNo, String assesYear);

    void updateEmailStatus(boolean status);

    boolean getInvoiceEmailJobStatus();

    List<MonthlyInvoice> getUnprocessedInvoices();

    List<MonthlyInvoice> getEmailReadyInvoices();

    float getPrevBal(long accountNo, long invoiceId);

    /**
     * Takes the new and previous status together with a date range given as strings, so the date
     * format is left to the implementation.
     */
    void setAllCustInvoiceStatus(String status, String prevStatus, String dateFrom, String dateTo);

    void createMonthlyInvoices(MonthlyInvoice monthlyInvoice);

    /**
     * The ascending flag selects the sort direction of the monthly records for one invoice.
     */
    List<MonthlyInvoice> getMonthlyInvoices(long invoiceId, boolean ascending);

    void updateMonthlyInvoices(MonthlyInvoice monthlyInvoice);

    void deleteMontlyInvoices(long invoiceId);

    void updateInvoiceEmailStatus(long invoiceId, String invoiceDate, String status, String prevStatus);

    String getInvoiceEmailStatus(long invoiceId, String invoiceDate);

    void updateMonthlyInvoice(MonthlyInvoice monthlyInvoice);

    MonthlyInvoice getMonthlyInvoiceById(String monthlyId);

    float getMonthlyPrevBal(long invoiceId, String invoiceMonth);

}
