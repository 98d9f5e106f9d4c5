/*
 * Declares per-customer financial document storage for bank accounts, statements, invoices,
 * expenses, cheque books, pay-in slips, investments, taxes, vehicles and loans; each is saved as
 * its entity and read back as map rows by customer id. Alongside sit document categories and
 * types, CustomerDocument records keyed by tid and type, bulk uploads, and last-upload-date
 * lookups. Document notifications have their own job status flag that callers set and read.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.BankAccount;
import com.syderel.crm.entity.BankStatement;
import com.syderel.crm.entity.BulkUpload;
import com.syderel.crm.entity.ChequeBooks;
import com.syderel.crm.entity.CustomerDocument;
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

import org.json.simple.JSONArray;

public interface IDocumentService {
	public List<Map<String, Object>> getBankAccDetails(Long customerId);
	 public void saveBankDetails(BankAccount bankAccount);
	 public void saveBankStatement(BankStatement bankStatement);
	 public void saveSalesInvoice(SalesInvoice salesInvoice);
	 public void savePurchaseInvoice(PurchaseInvoice purchaseInvoice);
	 public void saveExpensesDetails(ExpensesDetails expensesDetails);
	 public void saveChequeBooksRecord(ChequeBooks chequeBooks);
	 public void savePayInSlips(PayInSlip payInSlip);
	 public void saveInvestmentDetails(InvestmentDetails investmentDetails);
	 public void saveTax(Tax tax);
	 public List<Map<String, Object>> getBankStatement(Long customerId);
	 public List<Map<String, Object>> getSalesInvoice(Long customerId);
	 public List<Map<String, Object>>	getPurchaseInvoice(Long customerId);
	 public List<Map<String, Object>> getExpensesDetails(Long customerId);
	 public List<Map<String, Object>> getChequeBookRecords(Long customerId);
	 public List<Map<String, Object>> getPayInSlips(Long customerId);
	 public List<Map<String, Object>> getInvestmentDetails(Long customerId);
	 
	 public List<Map<String, Object>> getDocCategory();
	 public List<Map<String, Object>> getDocType(int categoryId);
	 /**
	  * saveDoc1, getDocument1, updateDoc1 and deleteDoc1 handle CustomerDocument;
	  * getDocument1ByTidType narrows by a long tid and a document type string.
	  */
	 public void saveDoc1(CustomerDocument document1);
	 public List<Map<String, Object>> getDocument1(Long customerId);
	 public List<CustomerDocument> getDocument1ByTidType(long tid, String documentType);
	 public void updateDoc1(CustomerDocument document1);
	 public List<Map<String, Object>> getTaxes(Long customerId);
	 
	 public void saveVehicle(Vehicle vehicle);
	 public List<Map<String, Object>> getVehicles(Long customerId);
	 public void saveLoan(Loan loan);
	 public List<Map<String, Object>> getLoans(Long customerId);
	 /**
	  * The ten getLast...UploadDt methods each return a plain Object for one customer, leaving
	  * type checks and casts to callers.
	  */
	 public Object getLastBankStmtUploadDt(Long customerId);
	 public Object getLastSalesInvUploadDt(Long customerId);
	 public Object getLastPurchaseInvUploadDt(Long customerId);
	 public Object getLastExpenseDetailUploadDt(Long customerId);
	 public Object getLastOutstandingLoanUploadDt(Long customerId);
	 public Object getLastPayinSlipsUploadDt(Long customerId);
	 public Object getLastTaxPaidReceiptUploadDt(Long customerId);
	 public Object getLastChequeBookRecordUploadDt(Long customerId);
	 public Object getLastInvestmentDetailUploadDt(Long customerId);
	 public Object getLastVehicleDetailUploadDt(Long customerId);
	 
	 public void saveBulkUpload(BulkUpload bulkUpload);
	 public List<Map<String, Object>> getBulkDocuments(long tid);
	 public void deleteDoc1(long docId);
	 public List<Map<String, Object>> getDocCategoryTypes(int categoryId);
	 /**
	  * addDocumentCategoryTypes takes type data as a json-simple JSONArray rather than typed
	  * entities.
	  */
	 public void addDocumentCategoryTypes(int categoryId, JSONArray typeData);
	 public void deleteDoc2(long tid, String documentType);
	 /**
	  * setAllCustDocumentUploadStatus takes a single boolean and no customer id, so it acts on all
	  * customers at once.
	  */
	 public void setAllCustDocumentUploadStatus(boolean uploadStatus);
	 public void sendNotifForDocument();
	 /**
	  * updateDocumentNotifJobStatus and getDocumentNotifJobStatus write and read a running flag
	  * for the document notification job; the interface does not tie that flag to
	  * sendNotifForDocument itself.
	  */
	 public void updateDocumentNotifJobStatus(boolean jobRunningStatus);
	 public boolean getDocumentNotifJobStatus();
}
