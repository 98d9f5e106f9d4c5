/*
 * Declares storage for a customer's financial records and uploaded documents. Most record kinds
 * (bank statements, sales and purchase invoices, expenses, cheque books, pay-in slips,
 * investments, taxes, vehicles and loans) pair a save method taking one entity with a list getter
 * keyed by a boxed Long account number. A second group handles customer documents by category and
 * type, bulk uploads and deletion. A global flag for the document notification job can be read and
 * written.
 */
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
    List<BankAccount> getBankAccDetails(Long accountNumber);

    void saveBankDetails(BankAccount bankAccount);

    void saveBankStatement(BankStatement bankStatement);

    void saveSalesInvoice(SalesInvoice salesInvoice);

    void savePurchaseInvoice(PurchaseInvoice purchaseInvoice);

    void saveExpensesDetails(ExpensesDetails expensesDetails);

    void saveChequeBooksRecord(ChequeBooks chequeBooks);

    void savePayInSlips(PayInSlip payInSlip);

    void saveInvestmentDetails(InvestmentDetails investmentDetails);

    List<BankStatement> getBankStatement(Long accountNo);

    List<SalesInvoice> getSalesInvoice(Long accountNo);

    List<PurchaseInvoice> getPurchaseInvoice(Long accountNo);

    List<ExpensesDetails> getExpensesDetails(Long accountNo);

    List<ChequeBooks> getChequeBookRecords(Long accountNo);

    List<PayInSlip> getPayInSlips(Long accountNo);

    List<InvestmentDetails> getInvestmentDetails(Long accountNo);

    List<DocumentCategory> getDocCategory();

    String getDocCategoryNameById(int id);

    List<DocumentType> getDocType(int category);

    void saveDoc1(CustomerDocument customerDocument);

    List<CustomerDocument> getDocument1(Long custTid);

    List<CustomerDocument> getDocument1ByTidType(long tid, String type);

    void updateDoc1(CustomerDocument customerDocument);

    void saveTax(Tax tax);

    List<Tax> getTaxes(Long accountNo);

    void saveVehicle(Vehicle vehicle);

    List<Vehicle> getVehicles(Long accountNo);

    void saveLoan(Loan loan);

    List<Loan> getLoans(Long accountNo);

    /**
     * Each last-upload getter is declared to return Object for one account, so the value's class
     * is not fixed here and callers must check or cast it.
     */
    Object getLastBankStmtUploadDt(Long accountNo);

    Object getLastSalesInvUploadDt(Long accountNo);

    Object getLastPurchaseInvUploadDt(Long accountNo);

    Object getLastExpenseDetailUploadDt(Long accountNo);

    Object getLastOutstandingLoanUploadDt(Long accountNo);

    Object getLastPayinSlipsUploadDt(Long accountNo);

    Object getLastTaxPaidReceiptUploadDt(Long accountNo);

    Object getLastChequeBookRecordUploadDt(Long accountNo);

    Object getLastInvestmentDetailUploadDt(Long accountNo);

    Object getLastVehicleDetailUploadDt(Long accountNo);

    void saveBulkUpload(BulkUpload bulkUpload);

    /**
     * Bulk documents come back as string-keyed maps rather than entities, and the account number
     * is a primitive long, so null cannot be passed.
     */
    List<Map<String, Object>> getBulkDocuments(long accountNo);

    void deleteDoc1(long docId);

    List<DocumentType> getDocCategoryTypes(int categoryId);

    void saveDocumentCategoryTypes(DocumentType documentType);

    /**
     * Takes a type string alongside the id, while deleteDoc1 removes by id alone.
     */
    void deleteDoc2(long docId, String type);

    /**
     * Writes the flag that getDocumentNotifJobStatus reads back; the signature ties it to no
     * account or document.
     */
    void updateDocumentNotifJobStatus(boolean status);

    boolean getDocumentNotifJobStatus();

    /**
     * Applies one status with no account or document filter in the signature.
     */
    void setAllCustDocumentUploadStatus(boolean status);
}
