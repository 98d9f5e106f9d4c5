/*
 * Serves a customer's stored financial records and emails customers a monthly list of documents
 * still to be uploaded. Most save, update and delete methods hand their argument straight to
 * documentDao. The list getters turn each entity into a HashMap with fixed string keys, writing
 * dates as yyyy-MM-dd, so callers get plain key-value rows instead of entities.
 * sendNotifForDocument joins the rest: it reads accounts through customerAccountService and email
 * addresses through orgIndService, checks the last upload dates from the getters in this class,
 * mails each customer, then records per account that the notice went out.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.IDocumentDao;
import com.syderel.crm.entity.BankAccount;
import com.syderel.crm.entity.BankStatement;
import com.syderel.crm.entity.BulkUpload;
import com.syderel.crm.entity.ChequeBooks;
import com.syderel.crm.entity.CustomerAccount;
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
import com.syderel.crm.service.ICustomerAccountService;
import com.syderel.crm.service.IDocumentService;
import com.syderel.crm.service.IOrganizationIndividualService;
import com.syderel.crm.util.Constants;
import com.syderel.crm.util.IBGHelper;
import com.syderel.crm.util.Mail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONArray;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Class-level transaction: every public method here runs inside a Spring transaction, so a
 * multi-step method such as sendNotifForDocument does all of its reads and updates in one
 * transaction.
 */
@Transactional
@Service
public class DocumentService implements IDocumentService {

	/**
	 * Data access for every document kind; nearly every method in this class ends in a call on it.
	 */
	@Autowired
	IDocumentDao documentDao;
	
	/**
	 * Used only by sendNotifForDocument, to list or load customer accounts and to save the
	 * notification flag.
	 */
	@Autowired
	ICustomerAccountService customerAccountService;
	
	/**
	 * Used only to look up a customer's email address from the account's TId.
	 */
	@Autowired
	IOrganizationIndividualService orgIndService;

	/**
	 * Returns one map per bank account linked to the customer account; custAccountNo and custId
	 * come from that owning account.
	 */
	@Override
	public List<Map<String, Object>> getBankAccDetails(Long accountNumber) {
		// Unlike the other getters there is no null check here, so the loop needs the DAO to
		// return a list, empty if there are no rows.
		List<BankAccount> bankAccount = documentDao.getBankAccDetails(accountNumber);
		List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
		for (BankAccount ba : bankAccount) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("bankDetailsId", ba.getBankDetailsId());
			map.put("bankName", ba.getBankName());
			map.put("bankAccountNo", ba.getBankAccountNo());
			map.put("bankAccountTitle", ba.getAccountTitle());
			map.put("bankAccountType", ba.getAccountType());
			// Reads through getCustomerAccount(), so each BankAccount must carry its owning
			// account or this line fails.
			map.put("custAccountNo", ba.getCustomerAccount().getAccountNo());
			map.put("empId", ba.getInsertByUser());
			map.put("custId", ba.getCustomerAccount().getCustomerId());

			mapList.add(map);
		}
		return mapList;
	}

	@Override
	public void saveBankDetails(BankAccount bankAccount) {
		documentDao.saveBankDetails(bankAccount);
	}

	@Override
	public void saveBankStatement(BankStatement bankStatement) {
		documentDao.saveBankStatement(bankStatement);
	}

	@Override
	public void saveSalesInvoice(SalesInvoice salesInvoice) {
		documentDao.saveSalesInvoice(salesInvoice);
	}

	@Override
	public void savePurchaseInvoice(PurchaseInvoice purchaseInvoice) {
		documentDao.savePurchaseInvoice(purchaseInvoice);
	}

	@Override
	public void saveExpensesDetails(ExpensesDetails expenses) {
		documentDao.saveExpensesDetails(expenses);
	}

	@Override
	public void saveChequeBooksRecord(ChequeBooks chequeBooks) {
		documentDao.saveChequeBooksRecord(chequeBooks);
	}

	@Override
	public void savePayInSlips(PayInSlip payInSlip) {
		documentDao.savePayInSlips(payInSlip);
	}

	@Override
	public void saveInvestmentDetails(InvestmentDetails investmentDetails) {
		documentDao.saveInvestmentDetails(investmentDetails);
	}

	/**
	 * Maps each bank statement to a row. A null result from the DAO gives an empty list, the same
	 * as no rows. Both period dates are formatted without a null check, so every statement must
	 * have them set.
	 */
	@Override
	public List<Map<String, Object>> getBankStatement(Long accountNo) {
		List<BankStatement> bankStatement = documentDao.getBankStatement(accountNo);
		List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
		if (bankStatement != null) {
			for (BankStatement bs : bankStatement) {
				Map<String, Object> m = new HashMap<String, Object>();
				m.put("id", bs.getId());
				// A new formatter for each row; SimpleDateFormat keeps mutable state, so it is not
				// shared between calls.
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				String fdate = formatter.format(bs.getFromDate());
				m.put("fromDate", fdate);
				String tdate = formatter.format(bs.getToDate());
				m.put("toDate", tdate);
				m.put("description", bs.getDescription());
				// Bank name and number come from the linked BankAccount, so each statement must
				// reference one.
				m.put("bankName", bs.getBankAccount().getBankName());
				m.put("bankAccountNo", bs.getBankAccount().getBankAccountNo());
				m.put("documentname", bs.getBankStatementDocument());
				mapList.add(m);
			}
			return mapList;
		}
		return mapList;
	}

	/**
	 * Same row shape as getBankStatement but without bank fields; documentname carries the stored
	 * sales invoice document value.
	 */
	@Override
	public List<Map<String, Object>> getSalesInvoice(Long accountNo) {
		List<SalesInvoice> salesInvoice = documentDao.getSalesInvoice(accountNo);
		List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
		if (salesInvoice != null) {
			for (SalesInvoice s : salesInvoice) {
				Map<String, Object> m = new HashMap<String, Object>();
				m.put("id", s.getId());
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				String fdate = formatter.format(s.getFromDate());
				m.put("fromDate", fdate);
				String tdate = formatter.format(s.getToDate());
				m.put("toDate", tdate);
				m.put("description", s.getDescription());
				m.put("documentname", s.getSalesInvoiceDocument());
				mapList.add(m);
			}
			return mapList;
		}
		return mapList;
	}

	/**
	 * Same pattern as getSalesInvoice, applied to purchase invoices.
	 */
	@Override
	public List<Map<String, Object>> getPurchaseInvoice(Long accountNo) {
		List<PurchaseInvoice> purchaseInvoice = documentDao.getPurchaseInvoice(accountNo);
		List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
		if (purchaseInvoice != null) {
			for (PurchaseInvoice p : purchaseInvoice) {
				Map<String, Object> m = new HashMap<String, Object>();
				m.put("id", p.getId());
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				String fdate = formatter.format(p.getFromDate());
				m.put("fromDate", fdate);
				String tdate = formatter.format(p.getToDate());
				m.put("toDate", tdate);
				m.put("description", p.getDescription());
				m.put("documentname", p.getPurchaseInvoiceDocument());
				mapList.add(m);
			}
			return mapList;
		}
		return mapList;
	}

	/**
	 * Same pattern as getSalesInvoice, applied to expense records.
	 */
	@Override
	public List<Map<String, Object>> getExpensesDetails(Long accountNo) {
		List<ExpensesDetails> expenses = documentDao.getExpensesDetails(accountNo);
		List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
		if (expenses != null) {
			for (ExpensesDetails e : expenses) {
				Map<String, Object> m = new HashMap<String, Object>();
				m.put("id", e.getId());
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				String fdate = formatter.format(e.getFromDate());
				m.put("fromDate", fdate);
				String tdate = formatter.format(e.getToDate());
				m.put("toDate", tdate);
				m.put("description", e.getDescription());
				m.put("documentname", e.getExpensesDetailsDocument());
				mapList.add(m);
			}
			return mapList;
		}
		return mapList;
	}

	/**
	 * Same pattern as getSalesInvoice, applied to cheque book records.
	 */
	@Override
	public List<Map<String, Object>> getChequeBookRecords(Long accountNo) {
		List<ChequeBooks> cheque = documentDao.getChequeBookRecords(accountNo);
		List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
		if (cheque != null) {
			for (ChequeBooks c : cheque) {
				Map<String, Object> m = new HashMap<String, Object>();
				m.put("id", c.getId());
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				String fdate = formatter.format(c.getFromDate());
				m.put("fromDate", fdate);
				String tdate = formatter.format(c.getToDate());
				m.put("toDate", tdate);
				m.put("description", c.getDescription());
				m.put("documentname", c.getChequeBooksDocument());
				mapList.add(m);
			}
			return mapList;
		}
		return mapList;
	}

	/**
	 * Same pattern as getSalesInvoice, applied to pay-in slips.
	 */
	@Override
	public List<Map<String, Object>> getPayInSlips(Long accountNo) {
		List<PayInSlip> payInSlips = documentDao.getPayInSlips(accountNo);
		List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
		if (payInSlips != null) {
			for (PayInSlip ps : payInSlips) {
				Map<String, Object> m = new HashMap<String, Object>();
				m.put("id", ps.getId());
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				String fdate = formatter.format(ps.getFromDate());
				m.put("fromDate", fdate);
				String tdate = formatter.format(ps.getToDate());
				m.put("toDate", tdate);
				m.put("description", ps.getDescription());
				m.put("documentname", ps.getPayInSlipsDocument());
				mapList.add(m);
			}
			return mapList;
		}
		return mapList;
	}

	/**
	 * Investment rows have no period; the only date is the maturity date, formatted as yyyy-MM-dd,
	 * and it must be present for every record.
	 */
	@Override
	public List<Map<String, Object>> getInvestmentDetails(Long accountNo) {
		List<InvestmentDetails> investment = documentDao.getInvestmentDetails(accountNo);
		List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
		if (investment != null) {
			for (InvestmentDetails iv : investment) {
				Map<String, Object> m = new HashMap<String, Object>();
				m.put("id", iv.getId());
				m.put("nameOfInvestor", iv.getNameOfInvestor());
				m.put("investmentCompany", iv.getInvestmentCompany());
				m.put("premiumAmount", iv.getPremiumAmount());
				m.put("policyNo", iv.getPolicyNo());
				m.put("mode", iv.getMode());
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				String date = formatter.format(iv.getDateOfMaturity());
				m.put("dateOfMaturity", date);
				m.put("documentname", iv.getInvestmentDetailsDocument());
				mapList.add(m);
			}
			return mapList;
		}
		return mapList;
	}

	/**
	 * Lists every document category as a cid and name pair, with no per-customer filter.
	 */
	@Override
	public List<Map<String, Object>> getDocCategory() {
		List<DocumentCategory> category = documentDao.getDocCategory();
		List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
		if (category != null) {
			for (DocumentCategory d : category) {
				Map<String, Object> m = new HashMap<String, Object>();
				m.put("cid", d.getCid());
				m.put("name", d.getName());
				mapList.add(m);
			}
			return mapList;
		}
		return mapList;
	}

	/**
	 * Lists the document types under one category id; each row repeats that cid next to typeid and
	 * name.
	 */
	@Override
	public List<Map<String, Object>> getDocType(int catId) {
		List<DocumentType> type = documentDao.getDocType(catId);
		List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
		if (type != null) {
			for (DocumentType d : type) {
				Map<String, Object> m = new HashMap<String, Object>();
				m.put("typeid", d.getTypeId());
				m.put("cid", d.getCid());
				m.put("name", d.getName());
				mapList.add(m);
			}
			return mapList;
		}
		return mapList;
	}

	@Override
	public void saveDoc1(CustomerDocument custDoc) {
		documentDao.saveDoc1(custDoc);
	}

	/**
	 * Each row holds the category id and also its name; the name comes from a separate DAO lookup
	 * for each document, so n documents cost n extra queries.
	 */
	@Override
	@Transactional
	public List<Map<String, Object>> getDocument1(Long custTid) {
		List<CustomerDocument> document = documentDao.getDocument1(custTid);
		List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
		if (document != null) {
			for (CustomerDocument c : document) {
				Map<String, Object> m = new HashMap<String, Object>();
				m.put("cust_doc_id", c.getCustomerDocumentId());
				m.put("cust_doc_catId", c.getDocumentCategoryId());
				// Looked up per row rather than joined, so a category id with no match yields
				// whatever the DAO returns for it.
				m.put("cust_doc_catName", documentDao.getDocCategoryNameById(c.getDocumentCategoryId()));
				m.put("cust_doc_type", c.getCustomerDocumentType());
				m.put("cust_doc_name", c.getCustomerDocumentName());
				m.put("description", c.getDescription());
				mapList.add(m);
			}
			return mapList;
		}
		return mapList;
	}

	/**
	 * Returns entities rather than maps, filtered by customer TId and document type string.
	 */
	@Override
	public List<CustomerDocument> getDocument1ByTidType(long tid, String type) {
		return documentDao.getDocument1ByTidType(tid, type);
	}

	@Override
	public void updateDoc1(CustomerDocument custDoc) {
		documentDao.updateDoc1(custDoc);
	}

	@Override
	public void saveTax(Tax tax) {
		documentDao.saveTax(tax);
	}

	/**
	 * Tax rows add taxType and amount to the usual id, period, description and document columns.
	 */
	@Override
	public List<Map<String, Object>> getTaxes(Long accountNo) {
		List<Tax> tax = documentDao.getTaxes(accountNo);
		List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
		if (tax != null) {
			for (Tax t : tax) {
				Map<String, Object> m = new HashMap<String, Object>();
				m.put("id", t.getId());
				m.put("taxType", t.getTaxType());
				m.put("amount", t.getAmount());
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				String fdate = formatter.format(t.getFromDate());
				m.put("fromDate", fdate);
				String tdate = formatter.format(t.getToDate());
				m.put("toDate", tdate);
				m.put("description", t.getDescription());
				m.put("documentname", t.getTaxDocument());
				mapList.add(m);
			}
			return mapList;
		}
		return mapList;
	}

	@Override
	public void saveVehicle(Vehicle vehicle) {
		documentDao.saveVehicle(vehicle);
	}

	/**
	 * Vehicle rows carry no dates, so unlike the other getters nothing here is formatted.
	 */
	@Override
	public List<Map<String, Object>> getVehicles(Long accountNo) {
		List<Vehicle> vehicle = documentDao.getVehicles(accountNo);
		List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
		if (vehicle != null) {
			for (Vehicle v : vehicle) {
				Map<String, Object> m = new HashMap<String, Object>();
				m.put("id", v.getId());
				m.put("vehicleType", v.getVehicleType());
				m.put("insurance", v.getInsurance());
				m.put("description", v.getDescription());
				m.put("currentValue", v.getCurrentValue());
				m.put("purpose", v.getPurpose());
				m.put("goal", v.getGoal());
				m.put("documentname", v.getVehicleDocument());
				mapList.add(m);
			}
			return mapList;
		}
		return mapList;
	}

	@Override
	public void saveLoan(Loan loan) {
		documentDao.saveLoan(loan);
	}

	/**
	 * Loan rows use startDate and endDate instead of a from/to period; both must be set because
	 * both are formatted.
	 */
	@Override
	public List<Map<String, Object>> getLoans(Long accountNo) {
		List<Loan> loan = documentDao.getLoans(accountNo);
		List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
		if (loan != null) {
			for (Loan l : loan) {
				Map<String, Object> m = new HashMap<String, Object>();
				m.put("id", l.getId());
				m.put("loanType", l.getLoanType());
				m.put("bank", l.getBank());
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				String sdate = formatter.format(l.getStartDate());
				m.put("startDate", sdate);
				String edate = formatter.format(l.getEndDate());
				m.put("endDate", edate);
				m.put("outstandingAmount", l.getOutstandingAmount());
				m.put("emi", l.getEmi());
				m.put("currIntrRate", l.getCurrIntRate());
				m.put("documentname", l.getOutStandingLoansDocument());
				mapList.add(m);
			}
			return mapList;
		}
		return mapList;
	}

	/**
	 * The ten getLast...UploadDt methods return the DAO's raw value as Object;
	 * sendNotifForDocument casts each one to Date, so the DAO must return a Date or null.
	 */
	@Override
	public Object getLastBankStmtUploadDt(Long accountNo) {
		return documentDao.getLastBankStmtUploadDt(accountNo);
	}

	@Override
	public Object getLastSalesInvUploadDt(Long accountNo) {
		return documentDao.getLastSalesInvUploadDt(accountNo);
	}

	@Override
	public Object getLastPurchaseInvUploadDt(Long accountNo) {
		return documentDao.getLastPurchaseInvUploadDt(accountNo);
	}

	@Override
	public Object getLastExpenseDetailUploadDt(Long accountNo) {
		return documentDao.getLastExpenseDetailUploadDt(accountNo);
	}

	@Override
	public Object getLastOutstandingLoanUploadDt(Long accountNo) {
		return documentDao.getLastOutstandingLoanUploadDt(accountNo);
	}

	@Override
	public Object getLastPayinSlipsUploadDt(Long accountNo) {
		return documentDao.getLastPayinSlipsUploadDt(accountNo);
	}

	@Override
	public Object getLastTaxPaidReceiptUploadDt(Long accountNo) {
		return documentDao.getLastTaxPaidReceiptUploadDt(accountNo);
	}

	@Override
	public Object getLastChequeBookRecordUploadDt(Long accountNo) {
		return documentDao.getLastChequeBookRecordUploadDt(accountNo);
	}

	@Override
	public Object getLastInvestmentDetailUploadDt(Long accountNo) {
		return documentDao.getLastInvestmentDetailUploadDt(accountNo);
	}

	@Override
	public Object getLastVehicleDetailUploadDt(Long accountNo) {
		return documentDao.getLastVehicleDetailUploadDt(accountNo);
	}

	@Override
	public void saveBulkUpload(BulkUpload bulkUpload) {
		documentDao.saveBulkUpload(bulkUpload);
	}

	/**
	 * Returns the DAO's rows unchanged; this class builds no maps for bulk uploads.
	 */
	@Override
	public List<Map<String, Object>> getBulkDocuments(long accountNo) {
		return documentDao.getBulkDocuments(accountNo);
	}

	@Override
	public void deleteDoc1(long customerDocumentId) {
		documentDao.deleteDoc1(customerDocumentId);
	}

	/**
	 * Rows use the keys id and name, not the typeid/cid/name keys of getDocType, so the two
	 * results are not interchangeable for callers.
	 */
	@Override
	public List<Map<String, Object>> getDocCategoryTypes(int catId) {
		List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
		List<DocumentType> lstDocType = documentDao.getDocCategoryTypes(catId);
		// No null check: the DAO must return a list, empty if there are no types.
		for (DocumentType docType : lstDocType) {
			Map<String, Object> m = new HashMap<String, Object>();
			m.put("id", docType.getTypeId());
			m.put("name", docType.getName());
			mapList.add(m);
		}

		return mapList;
	}

	/**
	 * Saves one new DocumentType per array element under docCatId, each in its own DAO call; an
	 * empty array saves nothing and repeated names are saved again as given.
	 */
	@Override
	public void addDocumentCategoryTypes(int docCatId, JSONArray typArr) {
		for (int i = 0; i < typArr.size(); i++) {
			DocumentType docType = new DocumentType();
			docType.setCid(docCatId);
			// Each element's toString() becomes the type name, so non-string JSON values are
			// stored in their text form.
			docType.setName(typArr.get(i).toString());
			documentDao.saveDocumentCategoryTypes(docType);
		}

	}

	@Override
	public void deleteDoc2(long id, String type) {
		documentDao.deleteDoc2(id,type);
	}

	/**
	 * Sets one upload status value on every customer document row in a single DAO call.
	 */
	@Override
	public void setAllCustDocumentUploadStatus(boolean uploadStatus) {
		documentDao.setAllCustDocumentUploadStatus(uploadStatus);
	}

	/**
	 * Reads and writes a single stored job flag; the flag lives in the database, not in this bean.
	 */
	@Override
	public boolean getDocumentNotifJobStatus() {
		return documentDao.getDocumentNotifJobStatus();
	}

	@Override
	public void updateDocumentNotifJobStatus(boolean jobRunningStatus) {
		documentDao.updateDocumentNotifJobStatus(jobRunningStatus);
		
	}
	
	/**
	 * For each account not yet notified, builds a list of the ten document kinds, drops every kind
	 * uploaded after the threshold, emails the rest, then marks the account.
	 */
	@Override
	public void sendNotifForDocument() {
		// Full month name and year, used both in the date range text and in the email's first
		// sentence.
		SimpleDateFormat sdf = new SimpleDateFormat("MMMMM yyyy");
		Calendar now = Calendar.getInstance();
		// Calendar.getInstance keeps the current time of day, so the threshold is the 1st of last
		// month at the time the job runs, not midnight.
		now.add(Calendar.MONTH, -1);// always previous month
		now.set(Calendar.DATE, 1);// previous month's 1st date
		// Uploads later than this instant count as received; for example, a run on the 15th at
		// 10:00 sets the threshold to the 1st of the previous month at 10:00.
		Date threshold = now.getTime();
		threshold = now.getTime();
		// Both ends use the previous month: now is on day 1 and getActualMaximum gives that
		// month's last day, such as 28 or 29 for February or 31 for January.
		String dateRange = IBGHelper.getDayOfMonthSuffix(now.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(threshold)
				+ " to " + IBGHelper.getDayOfMonthSuffix(now.getActualMaximum(Calendar.DAY_OF_MONTH)) + " "
				+ sdf.format(threshold);

		List<CustomerAccount> lstCustAcc = null;
		// In production every account is processed; otherwise only the single account whose number
		// is parsed from Constants.sampleAccount.
		if (Constants.IS_PRODUCTION) {
			lstCustAcc = customerAccountService.getCustomerAccountList();
		} else {
			long accountNo = Long.parseLong(Constants.sampleAccount);
			CustomerAccount custAcc = customerAccountService.getAccount(accountNo);
			lstCustAcc = new ArrayList<CustomerAccount>();
			lstCustAcc.add(custAcc);
		}

		for (CustomerAccount custAcc : lstCustAcc) {
			// Accounts already flagged are skipped, so a second run does not email them again
			// until the flag is cleared elsewhere.
			if (!custAcc.isDocNotifSent()) {
				long accountNo = custAcc.getAccountNo();
				// The bank section lists every linked bank account, each with the same
				// previous-month range.
				List<BankAccount> lstBank = documentDao.getBankAccDetails(accountNo);
				StringBuilder sbBank = new StringBuilder();
				sbBank.append("<b>Bank Statements</b> :<br>");
				// Letters each bank line a), b), c) and so on; the character is incremented once
				// per bank.
				char alphabet = 'a';
				for (BankAccount bank : lstBank) {
					String bankAccountNo = bank.getBankAccountNo() + "";
					try {
						// The account number is passed to maskString with the range 0 to length
						// minus 4; any exception from building the line is printed and that line
						// is left out.
						sbBank.append("&emsp;" + (alphabet++) + ") " + bank.getBankName() + " ("
								+ IBGHelper.maskString(bankAccountNo, 0, bankAccountNo.length() - 4, '*') + ") from" + " - " + dateRange
								+ "<br>");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// LinkedHashMap keeps insertion order, which sets the numbering in the email. The
				// keys must match the remove() calls below exactly, or a received kind still
				// appears in the email.
				Map<String, String> docList = new LinkedHashMap<String, String>();
				docList.put("Bank Statement", sbBank.toString());
				docList.put("Sales Invoice", "<b>Sales Invoice</b> (Including Cash Sales) : " + dateRange);
				docList.put("Purchase Invoice", "<b>Purchase Invoice</b> ( Including Cash Purchase) : " + dateRange);
				docList.put("Outstanding Loans", "<b>Outstanding Loans</b>");
				docList.put("Cheque Book Records", "<b>Cheque Book Records</b>");
				docList.put("Pay-in Slips", "<b>Pay-In Slips</b>");
				docList.put("Investment Details", "<b>Investments</b> : LIC, FD, Shares, Education Fees Paid etc.");
				docList.put("Tax Paid Receipts", "<b>Tax Paid Receipts</b>");
				docList.put("Vehicle Details", "<b>Vehicle Details</b>");
				docList.put("Expense Detail", "<b>Expense Details</b>");

				// Loaded before any check, so an account whose detail lookup fails stops the job
				// here rather than at send time.
				String emailAddr = orgIndService.getdetail(custAcc.getTId()).getEmailId();
				// Each kind is removed only if its last upload date is strictly after the
				// threshold; a null date, meaning nothing was ever uploaded, keeps the kind
				// listed.
				Object bankDate = getLastBankStmtUploadDt(accountNo);
				if (bankDate != null) {
					// compareTo below zero means the upload came after the threshold; an upload at
					// exactly the threshold instant still counts as missing.
					if (threshold.compareTo((Date) bankDate) < 0)
						docList.remove("Bank Statement");
				}
				Object salesInvoiceDt = getLastSalesInvUploadDt(accountNo);
				if (salesInvoiceDt != null) {
					if (threshold.compareTo((Date) salesInvoiceDt) < 0)
						docList.remove("Sales Invoice");
				}
				Object purchaseInvDt = getLastPurchaseInvUploadDt(accountNo);
				if (purchaseInvDt != null) {
					if (threshold.compareTo((Date) purchaseInvDt) < 0)
						docList.remove("Purchase Invoice");
				}
				Object outLoanDt = getLastOutstandingLoanUploadDt(accountNo);
				if (outLoanDt != null) {
					if (threshold.compareTo((Date) outLoanDt) < 0)
						docList.remove("Outstanding Loans");
				}
				Object chqBkRecDt = getLastChequeBookRecordUploadDt(accountNo);
				if (chqBkRecDt != null) {
					if (threshold.compareTo((Date) chqBkRecDt) < 0)
						docList.remove("Cheque Book Records");
				}
				Object payinSlipDt = getLastPayinSlipsUploadDt(accountNo);
				if (payinSlipDt != null) {
					if (threshold.compareTo((Date) payinSlipDt) < 0)
						docList.remove("Pay-in Slips");
				}
				Object invDetDt = getLastInvestmentDetailUploadDt(accountNo);
				if (invDetDt != null) {
					if (threshold.compareTo((Date) invDetDt) < 0)
						docList.remove("Investment Details");
				}
				Object taxPaidDt = getLastTaxPaidReceiptUploadDt(accountNo);
				if (taxPaidDt != null) {
					if (threshold.compareTo((Date) taxPaidDt) < 0)
						docList.remove("Tax Paid Receipts");
				}
				Object vehicleDt = getLastVehicleDetailUploadDt(accountNo);
				if (vehicleDt != null) {
					if (threshold.compareTo((Date) vehicleDt) < 0)
						docList.remove("Vehicle Details");
				}
				Object expenseDetailDt = getLastExpenseDetailUploadDt(accountNo);
				if (expenseDetailDt != null) {
					if (threshold.compareTo((Date) expenseDetailDt) < 0)
						docList.remove("Expense Detail");
				}

				// to send email when any of the document is missing.
				if (docList.size() != 0) { // if there are any missing
											// document send an email
					StringBuilder body = new StringBuilder();
					// The body is built only when at least one kind is still missing; when all ten
					// are removed no email goes out, yet the account is still marked below.
					body.append("We will required your below listed books of accounts/documents to complete your accounting work for month of "+sdf.format(threshold)+".<br><br>");
					int cnt = 1;
					 // Numbers entries from 1 in map order; the counter continues into the closing
					 // catch-all line.
					 for (Map.Entry<String, String> entry : docList.entrySet()) 
					  { 
							body.append(cnt++ + ") " + entry.getValue() + "<br>");
						}
					// Always added as the last numbered item, one past the last missing document.
					body.append(cnt++ + ") Any other <b>relevant document</b> which is important for your accounts.<br>");
					body.append("<br><br><hr><br>Regards,<br><b>Data Management Team</b>,<br>Central Processing Unit,<br>Northwind Advisory Pvt. Ltd.<br>Springfield.");
					body.append(
							"<br><br><p style='color:#808080; font-size: 8px'>Disclaimer:<br>The information contained in this e-mail message and any files/attachment transmitted with it is confidential and for the sole use of the intended recipient(s) or entity identified. If you are not the intended recipient, please call 000 00000000 or email: support@northwind.example and destroy/delete all copies and attachment thereto along with the original message. Any unauthorized review, use, disclosure, dissemination, forwarding, printing or copying of this email or any action taken in reliance on this e-mail is strictly prohibited and is unlawful. The recipient acknowledges that Northwind Advisory Private Limited or its subsidiaries and associated companies are unable to exercise control or ensure or guarantee the integrity of/over the contents of the information contained in e-mail transmissions. Before opening any attachments please check</p>");

					// The recipient list holds only the address found above.
					try {
						String[] email = { emailAddr };
						Mail.sendEmail(email, "Northwind Advisory : Document Upload Notification", body.toString(), custAcc.getCustomerFullName());
					} catch (Exception e) {
						e.printStackTrace();
						// After a send failure, continue skips the marking below, so that account
						// stays unflagged and is picked up by the next run.
						continue;
					}
				}
				// mark account that notification is sent
				custAcc.setDocNotifSent(true);
				customerAccountService.updateCustomerStatus(custAcc);
			}
		}
	}


	
}
