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

    ProductFees getProductFees(int productId, int feesId);

    Product getProductById(int productId);

    void saveInvoiceItem(InvoiceItem invoiceItem);

    List<InvoiceItem> getInvoiceItems(long invoiceId);

    List<Invoice> getInvoices(Long custId);

    Invoice getInvoiceInfo(long invoiceId);

    void updateTotal(Invoice invoice);

    void updateInvoiceInfo(Invoice invoice);

    Invoice getInvoiceInfo2(Long invoiceId);

    List<Invoice> getInvoices(Long custId, int id);

    List<Invoice> getInvoices(Long custId, String id);

    void deteleInvoiceItem(Long invoiceId, int itemId);

    void updateInvoiceItem(InvoiceItem invoiceItem);

    Long getIvoiceId(Long invoiceId);

    Invoice getInvoice(long invoiceId);

    InvoiceItem getInvoiceItem(int itemId);

    //get data from other Tables
    Invoice getCustInvoiceDetails(long custId);

    List<SalesInvoice> getSalesInvoice(long custId);

    List<PurchaseInvoice> getPurchaseInvoice(long custId);

    List<ExpensesDetails> getExpensesDetails(long custId);

    List<InvoiceItem> getSubscriptionCharges(long custId, String month);

    void updateEmailStatus(boolean status);

    boolean getInvoiceEmailJobStatus();

    List<MonthlyInvoice> getUnprocessedInvoices();

    List<MonthlyInvoice> getEmailReadyInvoices();

    float getPrevBal(long custId, long invoiceId);

    void setAllCustInvoiceStatus(String currentMonthName, String year, String option, String branch);

    void createMonthlyInvoices(MonthlyInvoice monthlyInvoice);

    List<MonthlyInvoice> getMonthlyInvoices(long custId, boolean prevBal);

    void updateMonthlyInvoices(MonthlyInvoice monthlyInvoice);

    void deleteMontlyInvoices(long mptInvoiceId);

    void updateInvoiceEmailStatus(long custId, String currentMonthName, String year, String emailStatus);

    String getInvoiceEmailStatus(long custId, String currentMonthName);

    void updateMonthlyInvoice(MonthlyInvoice monthlyInvoice);

    MonthlyInvoice getMonthlyInvoiceById(String invoiceId);

    float getMonthlyPrevBal(long custId, String monthlyInvoice);

}
