package com.syderel.crm.dao;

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

public interface IDocumentDao {
    List<BankAccount> getBankAccDetails(Long custId);

    void saveBankDetails(BankAccount bankAccount);

    void saveBankStatement(BankStatement bankStatement);

    void saveSalesInvoice(SalesInvoice salesInvoice);

    void savePurchaseInvoice(PurchaseInvoice purchaseInvoice);

    void saveExpensesDetails(ExpensesDetails expensesDetails);

    void saveChequeBooksRecord(ChequeBooks chequeBooks);

    void savePayInSlips(PayInSlip payInSlip);

    void saveInvestmentDetails(InvestmentDetails investmentDetails);

    List<BankStatement> getBankStatement(Long custId);

    List<SalesInvoice> getSalesInvoice(Long custId);

    List<PurchaseInvoice> getPurchaseInvoice(Long custId);

    List<ExpensesDetails> getExpensesDetails(Long custId);

    List<ChequeBooks> getChequeBookRecords(Long custId);

    List<PayInSlip> getPayInSlips(Long custId);

    List<InvestmentDetails> getInvestmentDetails(Long custId);

    List<DocumentCategory> getDocCategory();

    String getDocCategoryNameById(int id);

    List<DocumentType> getDocType(int category);

    void saveDoc1(CustomerDocument customerDocument);

    List<CustomerDocument> getDocument1(Long custId);

    List<CustomerDocument> getDocument1ByTidType(long tid, String userType);

    void updateDoc1(CustomerDocument customerDocument);

    void saveTax(Tax tax);

    List<Tax> getTaxes(Long custId);

    void saveVehicle(Vehicle vehicle);

    List<Vehicle> getVehicles(Long custId);

    void saveLoan(Loan loan);

    List<Loan> getLoans(Long custId);

    Object getLastBankStmtUploadDt(Long custId);

    Object getLastSalesInvUploadDt(Long custId);

    Object getLastPurchaseInvUploadDt(Long custId);

    Object getLastExpenseDetailUploadDt(Long custId);

    Object getLastOutstandingLoanUploadDt(Long custId);

    Object getLastPayinSlipsUploadDt(Long custId);

    Object getLastTaxPaidReceiptUploadDt(Long custId);

    Object getLastChequeBookRecordUploadDt(Long custId);

    Object getLastInvestmentDetailUploadDt(Long custId);

    Object getLastVehicleDetailUploadDt(Long custId);

    void saveBulkUpload(BulkUpload bulkUpload);

    List<Map<String, Object>> getBulkDocuments(long tid);

    void deleteDoc1(long docId);

    List<DocumentType> getDocCategoryTypes(int categoryId);

    void saveDocumentCategoryTypes(DocumentType documentType);

    void deleteDoc2(long docId, String type);

    void updateDocumentNotifJobStatus(boolean status);

    boolean getDocumentNotifJobStatus();

    void setAllCustDocumentUploadStatus(boolean status);
}
