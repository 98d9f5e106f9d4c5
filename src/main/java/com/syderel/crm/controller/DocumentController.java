/*
 * Exposes HTTP endpoints that record a customer's financial documents and serve them back. Each
 * save endpoint parses the JSON string in the form field "data" and fills an entity, stamping it
 * with the logged-in employee id. Any uploaded file is written under Constants.UPLOADS, in a
 * folder named by account number (or by tid), and its relative path is stored on the entity before
 * the entity is saved through IDocumentService. Read endpoints return service lists by account
 * number, tid or category, and getPendingDocuments checks them against the previous month through
 * checkDateBetween. Download endpoints resolve the stored relative paths through
 * loadFileAsResource.
 */
package com.syderel.crm.controller;

import com.syderel.crm.entity.BankAccount;
import com.syderel.crm.entity.BankStatement;
import com.syderel.crm.entity.BulkUpload;
import com.syderel.crm.entity.ChequeBooks;
import com.syderel.crm.entity.CompanyUse;
import com.syderel.crm.entity.CustomerAccount;
import com.syderel.crm.entity.CustomerDocument;
import com.syderel.crm.entity.ExpensesDetails;
import com.syderel.crm.entity.InvestmentDetails;
import com.syderel.crm.entity.Loan;
import com.syderel.crm.entity.LoginUserDetails;
import com.syderel.crm.entity.MasterEmployee;
import com.syderel.crm.entity.PayInSlip;
import com.syderel.crm.entity.PurchaseInvoice;
import com.syderel.crm.entity.SalesInvoice;
import com.syderel.crm.entity.Tax;
import com.syderel.crm.entity.Vehicle;
import com.syderel.crm.service.ICompanyUseService;
import com.syderel.crm.service.ICustomerAccountService;
import com.syderel.crm.service.IDocumentService;
import com.syderel.crm.service.IMasterEmployeeService;
import com.syderel.crm.util.Constants;
import com.syderel.crm.util.IBGHelper;
import com.syderel.crm.util.Mail;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.Resource;
import org.springframework.core.io.UrlResource;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * Keeps no request state beyond the four injected services. Each call builds its own response map,
 * JSONParser and SimpleDateFormat. SimpleDateFormat is not thread-safe, so creating one per call
 * stops concurrent requests from sharing a parser.
 */
@RestController
public class DocumentController {
	
	/**
	 * Used for every document kind handled here: save, list and delete calls for each entity,
	 * category types, the generic customer documents keyed by tid, and the stored on/off flag of
	 * the notification job.
	 */
	@Autowired private IDocumentService documentService;
	/**
	 * Serves two lookups. getAccount by account number supplies the customer's full name for
	 * notification mails, and getCustomerAccount1 by tid lets saveDoc1 pick the upload folder and
	 * the mail subject.
	 */
	@Autowired private ICustomerAccountService custAccService;
	/**
	 * Read only in saveDoc1, where the CompanyUse row for a tid supplies the three employee codes
	 * to notify.
	 */
	@Autowired private ICompanyUseService companyUseService;
	/**
	 * Turns those employee codes into MasterEmployee rows in saveDoc1; each row's username is used
	 * as the mail address.
	 */
	@Autowired private IMasterEmployeeService masterEmployeeService;
	
	/**
	 * Spring converts the path segment to Long before the method runs, so a non-numeric segment is
	 * rejected during binding and never reaches this try block or its error map.
	 */
	@RequestMapping(value = "getBankAccDetails/{accountNumber}" , method = RequestMethod.GET , produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<Map<String, Object>> getBankAccDetails(@PathVariable Long accountNumber){
		Map<String, Object> response = new HashMap<>();
		try {
			// The service rows are sent unchanged under "data" as a list of column maps.
			List<Map<String, Object>> map = documentService.getBankAccDetails(accountNumber) ;
			response.put("status", true);
			response.put("data", map);
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
		}catch(Exception ex) {
			ex.printStackTrace();
			response.put("status", false);
			response.put("error", ex.getMessage());
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	//Method To Save Bank Details
	
	@RequestMapping(value = "saveBankDetails", method = RequestMethod.POST)
	public ResponseEntity<Map<String, Object>> saveBankDetails(@RequestParam String data,@RequestParam(value="bankdetails", required=false) MultipartFile bankdetails) {
	    // Read outside the try block. With no authentication, or a principal of another type, the
	    // NullPointerException or ClassCastException escapes this method, and Spring's own error
	    // handling answers instead of the JSON map below. The same holds for every handler that
	    // reads the principal this way.
	    LoginUserDetails loginUserDetails = (LoginUserDetails) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
	    System.out.println("loginUserDetails<><>"+loginUserDetails.getEmpid());
		Map<String, Object> response = new HashMap<>();
		try {
			JSONParser parser = new JSONParser();
			// The cast assumes the top-level JSON is an object. Each json.get(...).toString()
			// below throws NullPointerException when its key is missing, which the catch turns
			// into status false with HTTP 500, so every key read this way is required.
			JSONObject json = (JSONObject) parser.parse(data);
			BankAccount bankAccount = new BankAccount();
			// The customer account number names the upload folder, prefixes the stored path and
			// keys the mail lookup. Long.parseLong rejects blanks, decimals and values beyond
			// Long.MAX_VALUE with NumberFormatException.
			long accountNo = Long.parseLong(json.get("accountNo").toString());
		    bankAccount.setBankName(json.get("bankName").toString());
		    // The bank's own account number is parsed as a long, so leading zeros are dropped:
		    // "00123" is stored as 123, while the file name below uses the raw JSON text.
		    bankAccount.setBankAcountNo(Long.parseLong(json.get("bankAccountNo").toString()));
		    System.out.println("Bank Account Number"+ bankAccount.getBankAccountNo());
		    bankAccount.setAccountTitle(json.get("bankAccountTitle").toString());
		    bankAccount.setAccountType(json.get("bankAccountType").toString());
			bankAccount.setAccountNo(accountNo);
			// The author and insert time come from the server rather than the JSON, so the client
			// cannot set them.
			bankAccount.setInsertByUser(loginUserDetails.getEmpid());
			System.out.println("Bank Emp Id<><>"+bankAccount.getInsertByUser());
			bankAccount.setInsertTime(new Date());
			System.out.println("Bank Details<><>"+bankAccount);
			// Stays empty when no file is sent. The entity then gets no document path, and any
			// mail below names an empty document.
			String bank_details_document = "";
			if(bankdetails!=null) {
				// Makes sure the folder Constants.UPLOADS+accountNo exists before the
				// FileOutputStream below opens a file inside it.
				IBGHelper.createFolder(new File(Constants.UPLOADS+accountNo));
				String extn = IBGHelper.getFileExtension(bankdetails.getOriginalFilename());
				// For customer account 1001, the file lands in folder 1001 and is named
				// BankAccountDetails_, then the bank account number, an underscore, the generated
				// UID and the extension from getFileExtension. This is the only type here whose
				// file is named by bank account number rather than by customer account number.
				bank_details_document = "BankAccountDetails_"+json.get("bankAccountNo").toString()+"_"+IBGHelper.generateUID()+extn;
				// The path is stored relative to Constants.UPLOADS with the folder in front, the
				// same form that downloadFile and downloadByRequestPara take as their filename
				// parameter.
				bankAccount.setBankDetailsDocument(accountNo+"/"+bank_details_document);
				byte[] bytes = bankdetails.getBytes();
				// getBytes loads the whole upload into memory before writing. FileOutputStream
				// replaces any file already at that path, so distinct file names depend on
				// generateUID.
				BufferedOutputStream buffStream =new BufferedOutputStream(new FileOutputStream(new File(Constants.UPLOADS+accountNo+"/"+bank_details_document)));			
				buffStream.write(bytes);
				buffStream.close();
			}
			// Runs after the file write. A write failure therefore leaves nothing saved, while a
			// failing save leaves the written file in the folder and the client still receives
			// status false.
			documentService.saveBankDetails(bankAccount);
			// Mail is optional and goes out only after a successful save. If the account lookup or
			// the sending throws, the record stays saved but the response is status false with
			// HTTP 500.
			if(json.get("employeeemailid")!=null && !json.get("employeeemailid").toString().equals("")) {
				CustomerAccount customerAccount = custAccService.getAccount(accountNo);
				String[] email = {json.get("employeeemailid").toString()};
				// The arguments are the recipient array, a subject naming the account number, a
				// body naming the stored document path, and the customer's full name from
				// getAccount. A null account would throw here and end in the catch.
				Mail.sendEmail(email, "IBG Fincon : Document created for account number-"+accountNo, "Document  created for "+bank_details_document, customerAccount.getCustomerFullName());
			}
			response.put("status", true);
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);

		}catch(Exception ex) {
			// Only the exception's toString reaches the console here; no stack trace is printed.
			System.out.println("ex::"+ex);
			response.put("status", false);
			response.put("error", ex.getMessage());
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
		
	
	//Method To Save Bank Statement
	@RequestMapping(value = "saveBankStatement", method = RequestMethod.POST)
	public ResponseEntity<Map<String, Object>> saveBankStatement(@RequestParam String data,@RequestParam(value="bankstatement", required=false) MultipartFile bankstatement) {
	    LoginUserDetails loginUserDetails = (LoginUserDetails) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
		Map<String, Object> response = new HashMap<>();
		try {
			JSONParser parser = new JSONParser();
			JSONObject json = (JSONObject) parser.parse(data);
			long accountNo = Long.parseLong(json.get("accountNo").toString());
			// Dates must begin with yyyy-MM-dd. The parser is lenient and parse(String) ignores
			// trailing text, so "2024-02-30" becomes 1 March 2024 and "2024-03-05T10:00" becomes 5
			// March, while "05/03/2024" throws ParseException.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			String date1 = json.get("fromDate").toString();
			String date2 = json.get("toDate").toString();
			BankStatement bankStatement = new BankStatement();
			// The inner catch only prints the stack trace and rethrows the same exception, so the
			// outer catch still reports the ParseException message to the client.
			try {
				Date fromDate = dateFormat.parse(date1);
				bankStatement.setFromDate(fromDate);
				Date toDate = dateFormat.parse(date2);
				bankStatement.setToDate(toDate);
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}
			// Parsed as int, so an id above 2147483647, or text such as "12.0", throws
			// NumberFormatException and the statement is not saved.
			bankStatement.setBankDetailsId(Integer.parseInt(json.get("bankDetailsId").toString()));
			bankStatement.setDescription(json.get("description").toString());
			bankStatement.setAccountNo(accountNo);
			bankStatement.setInsertByUser(loginUserDetails.getEmpid());
			String bank_statement_document = "";
			if(bankstatement!=null){
				// make directory with account number
				File folder = new File(Constants.UPLOADS+accountNo);
				// create folder if not exist
				if(!folder.exists()){
					// mkdir creates only this last folder and returns false without throwing if
					// Constants.UPLOADS itself is absent. In that case the FileOutputStream below
					// throws FileNotFoundException, which ends in the catch.
					folder.mkdir();
				}
				String uId = IBGHelper.generateUID();
				String orginalfilename = bankstatement.getOriginalFilename();
				String extn = IBGHelper.getFileExtension(orginalfilename);
				// For account 1001 this gives 1001/BankStatement_1001_ followed by the UID and
				// extension. The same string is stored on the entity, appended to
				// Constants.UPLOADS for writing, and placed in the mail body.
				bank_statement_document = accountNo+"/BankStatement_"+accountNo+"_"+uId+extn;
				bankStatement.setBankStatementDocument(bank_statement_document);
				byte[] bytes = bankstatement.getBytes();
				BufferedOutputStream buffStream =new BufferedOutputStream(new FileOutputStream(new File(Constants.UPLOADS+bank_statement_document)));			
				buffStream.write(bytes);
				buffStream.close();
			}
			documentService.saveBankStatement(bankStatement);
			
			//send email notification of document upload
			if(json.get("employeeemailid")!=null && !json.get("employeeemailid").toString().equals("")) {
				CustomerAccount customerAccount = custAccService.getAccount(accountNo);
				String[] email = {json.get("employeeemailid").toString()};
				Mail.sendEmail(email, "IBG Fincon : Document created for account number-"+accountNo, "Document  created for "+bank_statement_document, customerAccount.getCustomerFullName());
			}
			
			response.put("status", true);
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
		}catch(Exception ex) {
			response.put("status", false);
			response.put("error", ex.getMessage());
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	//Method To Save Sales Invoice
	
	@RequestMapping(value = "saveSalesInvoice", method = RequestMethod.POST)
	public ResponseEntity<Map<String, Object>> saveSalesInvoice(@RequestParam String data,@RequestParam(value="salesinvoice",required=false) MultipartFile salesinvoice) {

	        LoginUserDetails loginUserDetails = (LoginUserDetails) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
		Map<String, Object> response = new HashMap<>();
		try {
			JSONParser parser = new JSONParser();
			JSONObject json = (JSONObject) parser.parse(data);
			long accountNo = Long.parseLong(json.get("accountNo").toString());
			SalesInvoice salesInvoice = new SalesInvoice();
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			String date1 = json.get("fromDate").toString();
			String date2 = json.get("toDate").toString();
			// Same date handling as saveBankStatement: both fromDate and toDate are required, and
			// nothing checks that toDate falls after fromDate.
			try {
				Date fromDate = dateFormat.parse(date1);
				salesInvoice.setFromDate(fromDate);
				Date toDate = dateFormat.parse(date2);
				salesInvoice.setToDate(toDate);
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}
			salesInvoice.setDescription(json.get("description").toString());
			salesInvoice.setAccountNo(accountNo);
			salesInvoice.setInsertByUser(loginUserDetails.getEmpid());
			String salesinvoice_details_document = "";
			// The upload is optional. Without it the invoice is saved with no document path, and
			// any mail names an empty document.
			if(salesinvoice!=null) {
			    	File folder = new File(Constants.UPLOADS+accountNo);
			    	if(!folder.exists()){
			    		folder.mkdir();
			    	}
			    	
				String uId = IBGHelper.generateUID();
				String orginalfilename = salesinvoice.getOriginalFilename();
				String extn = IBGHelper.getFileExtension(orginalfilename);
				// The prefix SalesInvoice_ keeps invoices apart from the other types sharing the
				// account folder, for example 1001/SalesInvoice_1001_ followed by the UID and
				// extension.
				salesinvoice_details_document = accountNo+"/SalesInvoice_"+accountNo+"_"+uId+extn;
				salesInvoice.setSalesInvoiceDocument(salesinvoice_details_document);
				byte[] bytes = salesinvoice.getBytes();
				BufferedOutputStream buffStream =new BufferedOutputStream(new FileOutputStream(new File(Constants.UPLOADS+ salesinvoice_details_document)));			
				buffStream.write(bytes);
				buffStream.close();
			}
			documentService.saveSalesInvoice(salesInvoice);
			if(json.get("employeeemailid")!=null && !json.get("employeeemailid").toString().equals("")) {
						CustomerAccount customerAccount = custAccService.getAccount(accountNo);
						String[] email = {json.get("employeeemailid").toString()};
						Mail.sendEmail(email, "IBG Fincon : Document created for account number-"+accountNo, "Document  created for "+salesinvoice_details_document, customerAccount.getCustomerFullName());
			}
			response.put("status", true);
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
		}catch(Exception ex) {
			response.put("status", false);
			response.put("error", ex.getMessage());
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	//Method To Save Purchase Invoice
		
		@RequestMapping(value = "savePurchaseInvoice", method = RequestMethod.POST)
		public ResponseEntity<Map<String, Object>> savePurchaseInvoice(@RequestParam String data,@RequestParam(value="purchaseinvoice",required=false) MultipartFile purchaseinvoice) {

		        LoginUserDetails loginUserDetails = (LoginUserDetails) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
			Map<String, Object> response = new HashMap<>();
			try {
				JSONParser parser = new JSONParser();
				JSONObject json = (JSONObject) parser.parse(data);
				long accountNo = Long.parseLong(json.get("accountNo").toString());
				PurchaseInvoice purchaseInvoice = new PurchaseInvoice();
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				String date1 = json.get("fromDate").toString();
				String date2 = json.get("toDate").toString();
				try {
					Date fromDate = dateFormat.parse(date1);
					purchaseInvoice.setFromDate(fromDate);
					Date toDate = dateFormat.parse(date2);
					purchaseInvoice.setToDate(toDate);
				} catch (Exception e) {
					e.printStackTrace();
					throw e;
				}
				purchaseInvoice.setDescription(json.get("description").toString());
				purchaseInvoice.setAccountNo(accountNo);
				purchaseInvoice.setInsertByUser(loginUserDetails.getEmpid());
				String purcaseinvoice_details_document = "";
				if(purchaseinvoice!=null) {
				    	File folder = new File(Constants.UPLOADS+accountNo);
				    	if(!folder.exists()){
				    		folder.mkdir();
				    	}	
				    	
					String uId = IBGHelper.generateUID();
					String orginalfilename = purchaseinvoice.getOriginalFilename();
					String extn = IBGHelper.getFileExtension(orginalfilename);
					// Follows the sales pattern with the prefix PurchaseInvoice_, for example
					// 1001/PurchaseInvoice_1001_ followed by the UID and extension.
					purcaseinvoice_details_document = accountNo+"/PurchaseInvoice_"+accountNo+"_"+uId+extn;
					purchaseInvoice.setPurchaseInvoiceDocument(purcaseinvoice_details_document);
					byte[] bytes = purchaseinvoice.getBytes();
					BufferedOutputStream buffStream =new BufferedOutputStream(new FileOutputStream(new File(Constants.UPLOADS+ purcaseinvoice_details_document)));			
					buffStream.write(bytes);
					buffStream.close();
				}
				documentService.savePurchaseInvoice(purchaseInvoice);
				if(json.get("employeeemailid")!=null && !json.get("employeeemailid").toString().equals("")) {
					CustomerAccount customerAccount = custAccService.getAccount(accountNo);
					String[] email = {json.get("employeeemailid").toString()};
					Mail.sendEmail(email, "IBG Fincon : Document created for account number-"+accountNo, "Document  created for "+purcaseinvoice_details_document, customerAccount.getCustomerFullName());
	                }
				response.put("status", true);
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
			}catch(Exception ex) {
				response.put("status", false);
				response.put("error", ex.getMessage());
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		}
		
		//Method To Save Expenses Details
		
		@RequestMapping(value = "saveExpensesDetails", method = RequestMethod.POST)
		public ResponseEntity<Map<String, Object>> saveExpensesDetails(@RequestParam String data,@RequestParam(value="expense",required=false) MultipartFile expense) {

		        LoginUserDetails loginUserDetails = (LoginUserDetails) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
			Map<String, Object> response = new HashMap<>();
			try {
				JSONParser parser = new JSONParser();
				JSONObject json = (JSONObject) parser.parse(data);
				long accountNo = Long.parseLong(json.get("accountNo").toString());
				ExpensesDetails expenses = new ExpensesDetails();
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				String date1 = json.get("fromDate").toString();
				String date2 = json.get("toDate").toString();
				try {
					Date fromDate = dateFormat.parse(date1);
					expenses.setFromDate(fromDate);
					Date toDate = dateFormat.parse(date2);
					expenses.setToDate(toDate);
				} catch (Exception e) {
					e.printStackTrace();
					throw e;
				}
				// Besides the date pair, expense records take only a description, the account
				// number and the author; no amount is read.
				expenses.setDescription(json.get("description").toString());
				expenses.setAccountNo(accountNo);
				expenses.setInsertByUser(loginUserDetails.getEmpid());
				String expense_details_document = "";
				if(expense!=null) {
				    	File folder = new File(Constants.UPLOADS+accountNo);
				    	if(!folder.exists()){
				    		folder.mkdir();
				    	}	
				    	
					String uId = IBGHelper.generateUID();
					String orginalfilename = expense.getOriginalFilename();
					String extn = IBGHelper.getFileExtension(orginalfilename);
					// The prefix Expenses_ gives paths such as 1001/Expenses_1001_ followed by the
					// UID and extension.
					expense_details_document = accountNo+"/Expenses_"+accountNo+"_"+uId+extn;
					expenses.setExpensesDetailsDocument(expense_details_document);
					byte[] bytes = expense.getBytes();
					BufferedOutputStream buffStream =new BufferedOutputStream(new FileOutputStream(new File(Constants.UPLOADS+ expense_details_document)));			
					buffStream.write(bytes);
					buffStream.close();
				}
				documentService.saveExpensesDetails(expenses);

				if(json.get("employeeemailid")!=null && !json.get("employeeemailid").toString().equals("")) {
					CustomerAccount customerAccount = custAccService.getAccount(accountNo);
					String[] email = {json.get("employeeemailid").toString()};
					Mail.sendEmail(email, "IBG Fincon : Document created for account number-"+accountNo, "Document  created for "+expense_details_document, customerAccount.getCustomerFullName());
	                }
				response.put("status", true);
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
			}catch(Exception ex) {
				response.put("status", false);
				response.put("error", ex.getMessage());
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		}
		
		//Method To Save Cheque Books Record
		
				@RequestMapping(value = "saveChequeBooksRecord", method = RequestMethod.POST)
				public ResponseEntity<Map<String, Object>> saveChequeBooksRecord(@RequestParam String data,@RequestParam(value="chequbookdetails",required=false) MultipartFile chequbookdetails) {

					LoginUserDetails loginUserDetails = (LoginUserDetails) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
					Map<String, Object> response = new HashMap<>();
					try {
						JSONParser parser = new JSONParser();
						JSONObject json = (JSONObject) parser.parse(data);
						long accountNo = Long.parseLong(json.get("accountNo").toString());
						ChequeBooks chequeBooks = new ChequeBooks();
						SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
						String date1 = json.get("fromDate").toString();
						String date2 = json.get("toDate").toString();
						try {
							Date fromDate = dateFormat.parse(date1);
							chequeBooks.setFromDate(fromDate);
							Date toDate = dateFormat.parse(date2);
							chequeBooks.setToDate(toDate);
						} catch (Exception e) {
							e.printStackTrace();
							throw e;
						}
						chequeBooks.setDescription(json.get("description").toString());
						chequeBooks.setAccountNo(accountNo);
						chequeBooks.setInsertByUser(loginUserDetails.getEmpid());
						String cheque_details_document = "";
						if(chequbookdetails!=null) {
						    	File folder = new File(Constants.UPLOADS+accountNo);
						    	if(!folder.exists()){
						    		folder.mkdir();
						    	}	
						    	
							String uId = IBGHelper.generateUID();
							String orginalfilename = chequbookdetails.getOriginalFilename();
							String extn = IBGHelper.getFileExtension(orginalfilename);
							// The prefix Cheque_ gives paths such as 1001/Cheque_1001_ followed by
							// the UID and extension.
							cheque_details_document = accountNo+"/Cheque_"+accountNo+"_"+uId+extn;
							chequeBooks.setChequeBooksDocument(cheque_details_document);
							byte[] bytes = chequbookdetails.getBytes();
							BufferedOutputStream buffStream =new BufferedOutputStream(new FileOutputStream(new File(Constants.UPLOADS+ cheque_details_document)));			
							buffStream.write(bytes);
							buffStream.close();
						}
						// Cheque book records send no mail even when employeeemailid is present in
						// the JSON. The same holds for pay-in slips, investments, taxes and
						// vehicles.
						documentService.saveChequeBooksRecord(chequeBooks);
						response.put("status", true);
						return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
					}catch(Exception ex) {
						response.put("status", false);
						response.put("error", ex.getMessage());
						return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
					}
				}
		
		//Method To Save Pay In Slips 
		@RequestMapping(value = "savePayInSlips", method = RequestMethod.POST)
		public ResponseEntity<Map<String, Object>> savePayInSlips(@RequestParam String data,@RequestParam(value="payslipdetails",required=false) MultipartFile payslipdetails) {

			LoginUserDetails loginUserDetails = (LoginUserDetails) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
			Map<String, Object> response = new HashMap<>();
			try {
				JSONParser parser = new JSONParser();
				JSONObject json = (JSONObject) parser.parse(data);
				long accountNo = Long.parseLong(json.get("accountNo").toString());
				PayInSlip payInSlip = new PayInSlip();
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				String date1 = json.get("fromDate").toString();
				String date2 = json.get("toDate").toString();
				try {
					Date fromDate = dateFormat.parse(date1);
					payInSlip.setFromDate(fromDate);
					Date toDate = dateFormat.parse(date2);
					payInSlip.setToDate(toDate);
				} catch (Exception e) {
					e.printStackTrace();
					throw e;
				}
				payInSlip.setDescription(json.get("description").toString());
				payInSlip.setAccountNo(accountNo);
				payInSlip.setInsertByUser(loginUserDetails.getEmpid());
				String payslip_details_document = "";
				if(payslipdetails!=null) {
				    	File folder = new File(Constants.UPLOADS+accountNo);
				    	if(!folder.exists()){
				    		folder.mkdir();
				    	}	
				    	
					String uId = IBGHelper.generateUID();
					String orginalfilename = payslipdetails.getOriginalFilename();
					String extn = IBGHelper.getFileExtension(orginalfilename);
					// Pay-in slips are filed under the prefix Payslip_, for example
					// 1001/Payslip_1001_ followed by the UID and extension.
					payslip_details_document = accountNo+"/Payslip_"+accountNo+"_"+uId+extn;
					payInSlip.setPayInSlipsDocument(payslip_details_document);
					byte[] bytes = payslipdetails.getBytes();
					BufferedOutputStream buffStream =new BufferedOutputStream(new FileOutputStream(new File(Constants.UPLOADS+ payslip_details_document)));			
					buffStream.write(bytes);
					buffStream.close();
				}
				documentService.savePayInSlips(payInSlip);
				
				response.put("status", true);
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
			}catch(Exception ex) {
				response.put("status", false);
				response.put("error", ex.getMessage());
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		}

		
		//Method to save Investment Details
		
		@RequestMapping(value = "saveInvestmentDetails", method = RequestMethod.POST)
		public ResponseEntity<Map<String, Object>> saveInvestmentDetails(@RequestParam String data,@RequestParam(value="investmentdetails",required=false) MultipartFile investmentdetails) {

		        LoginUserDetails loginUserDetails = (LoginUserDetails) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
			Map<String, Object> response = new HashMap<>();
			try {
				JSONParser parser = new JSONParser();
				JSONObject json = (JSONObject) parser.parse(data);
				long accountNo = Long.parseLong(json.get("accountNo").toString());
				InvestmentDetails investmentDetails = new InvestmentDetails();
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				// Investments carry a single maturity date instead of a from/to pair, so this
				// endpoint sets no fromDate or toDate on the entity.
				String date1 = json.get("dateOfMaturity").toString();
				try {
					Date dateOfMaturity = dateFormat.parse(date1);
					investmentDetails.setDateOfMaturity(dateOfMaturity);
				} catch (Exception e) {
					e.printStackTrace();
					throw e;
				}
				investmentDetails.setNameOfInvestor(json.get("nameOfInvestor").toString());
				investmentDetails.setInvestmentCompany(json.get("investmentCompany").toString());
				// Float.parseFloat accepts forms such as "1500.50" or "1.5e3". A float keeps about
				// seven significant digits, so 12345678.91 is stored as 12345679.
				investmentDetails.setPremiumAmount(Float.parseFloat(json.get("premiumAmount").toString()));
				investmentDetails.setPolicyNo(json.get("policyNo").toString());
				// The policy number and mode are free text taken as given; the policy number stays
				// a string, so leading zeros survive.
				investmentDetails.setMode(json.get("mode").toString());
				investmentDetails.setAccountNo(accountNo);
				investmentDetails.setInsertByUser(loginUserDetails.getEmpid());
				String investment_details_document = "";
				if(investmentdetails!=null) {
				    	File folder = new File(Constants.UPLOADS+accountNo);
				    	if(!folder.exists()){
				    		folder.mkdir();
				    	}	
				    	
					String uId = IBGHelper.generateUID();
					String orginalfilename = investmentdetails.getOriginalFilename();
					String extn = IBGHelper.getFileExtension(orginalfilename);
					investment_details_document = accountNo+"/Investment_"+accountNo+"_"+uId+extn;
					investmentDetails.setInvestmentDetailsDocument(investment_details_document);
					byte[] bytes = investmentdetails.getBytes();
					BufferedOutputStream buffStream =new BufferedOutputStream(new FileOutputStream(new File(Constants.UPLOADS+ investment_details_document)));			
					buffStream.write(bytes);
					buffStream.close();
				}
				documentService.saveInvestmentDetails(investmentDetails);
				response.put("status", true);
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
			}catch(Exception ex) {
				response.put("status", false);
				response.put("error", ex.getMessage());
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		}
				
		//Method to save Taxes
		
		@RequestMapping(value = "saveTaxes", method = RequestMethod.POST)
		public ResponseEntity<Map<String, Object>> saveTaxes(@RequestParam String data,@RequestParam(value="taxdetails",required=false) MultipartFile taxdetails) {

		        LoginUserDetails loginUserDetails = (LoginUserDetails) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
			Map<String, Object> response = new HashMap<>();
			try {
				JSONParser parser = new JSONParser();
				JSONObject json = (JSONObject) parser.parse(data);
				long accountNo = Long.parseLong(json.get("accountNo").toString());
				Tax tax = new Tax();
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				String date1 = json.get("fromDate").toString();
				String date2 = json.get("toDate").toString();
				try {
					Date fromDate = dateFormat.parse(date1);
					tax.setFromDate(fromDate);
					Date toDate = dateFormat.parse(date2);
					tax.setToDate(toDate);
				} catch (Exception e) {
					e.printStackTrace();
					throw e;
				}
				// The tax type is free text, and the amount goes through the same float parse as
				// the investment premium.
				tax.setTaxType(json.get("taxType").toString());
				tax.setAmount(Float.parseFloat(json.get("amount").toString()));
				tax.setDescription(json.get("description").toString());
				tax.setAccountNo(accountNo);
				tax.setInsertByUser(loginUserDetails.getEmpid());
				String tax_details_document = "";
				if(taxdetails!=null) {
				    	File folder = new File(Constants.UPLOADS+accountNo);
				    	if(!folder.exists()){
				    		folder.mkdir();
				    	}	
				    	
					String uId = IBGHelper.generateUID();
					String orginalfilename = taxdetails.getOriginalFilename();
					String extn = IBGHelper.getFileExtension(orginalfilename);
					// The prefix Tax_ gives paths such as 1001/Tax_1001_ followed by the UID and
					// extension.
					tax_details_document = accountNo+"/Tax_"+accountNo+"_"+uId+extn;
					tax.setTaxDocument(tax_details_document);
					byte[] bytes = taxdetails.getBytes();
					BufferedOutputStream buffStream =new BufferedOutputStream(new FileOutputStream(new File(Constants.UPLOADS+ tax_details_document)));			
					buffStream.write(bytes);
					buffStream.close();
				}
				documentService.saveTax(tax);
				response.put("status", true);
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
			}catch(Exception ex) {
				response.put("status", false);
				response.put("error", ex.getMessage());
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		}

		//Method for Saving Vehicle Details
		
		@RequestMapping(value = "saveVehicle", method = RequestMethod.POST)
		public ResponseEntity<Map<String, Object>> saveVehicle(@RequestParam String data,@RequestParam(value="vehicledetails",required=false) MultipartFile vehicledetails) {

		        LoginUserDetails loginUserDetails = (LoginUserDetails) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
			Map<String, Object> response = new HashMap<>();
			try {
				JSONParser parser = new JSONParser();
				JSONObject json = (JSONObject) parser.parse(data);
				long accountNo = Long.parseLong(json.get("accountNo").toString());
				Vehicle vehicle = new Vehicle();
				// This endpoint sets no dates at all on the vehicle; the current value below is a
				// float like the other amounts.
				vehicle.setVehicleType(json.get("vehicleType").toString());
				vehicle.setDescription(json.get("description").toString());
				vehicle.setInsurance(json.get("insurance").toString());
				vehicle.setCurrentValue(Float.parseFloat(json.get("currentValue").toString()));
				vehicle.setPurpose(json.get("purpose").toString());
				vehicle.setGoal(json.get("goal").toString());		
				vehicle.setAccountNo(accountNo);
				vehicle.setInsertByUser(loginUserDetails.getEmpid());
				String vehicle_details_document = "";
				if(vehicledetails!=null) {
				    	File folder = new File(Constants.UPLOADS+accountNo);
				    	if(!folder.exists()){
				    		folder.mkdir();
				    	}	
				    	
					String uId = IBGHelper.generateUID();
					String orginalfilename = vehicledetails.getOriginalFilename();
					String extn = IBGHelper.getFileExtension(orginalfilename);
					vehicle_details_document = accountNo+"/Vehicle_"+accountNo+"_"+uId+extn;
					vehicle.setVehicleDocument(vehicle_details_document);
					byte[] bytes = vehicledetails.getBytes();
					BufferedOutputStream buffStream =new BufferedOutputStream(new FileOutputStream(new File(Constants.UPLOADS+ vehicle_details_document)));			
					buffStream.write(bytes);
					buffStream.close();
				}
				documentService.saveVehicle(vehicle);
				response.put("status", true);
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
			}catch(Exception ex) {
				response.put("status", false);
				response.put("error", ex.getMessage());
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		}
		
	
		
		/**
		 * Takes the JSON as the raw request body rather than as a form field, unlike the save
		 * endpoints.
		 */
		@RequestMapping(value = "getDoc2", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
		public ResponseEntity<Map<String,Object>> getDoc2(@RequestBody String data) {
			Map<String,Object> response = new HashMap<>();
			try {
				
				JSONParser parser = new JSONParser();
				JSONObject json = (JSONObject) parser.parse(data);
				
				// Checked explicitly so that a missing key gives a readable message instead of a
				// NullPointerException.
				if(json.get("accountNo") == null)
					throw new Exception("Account No is not sent");
				
				long accountNo = Long.parseLong(json.get("accountNo").toString());

				
				// These are eleven separate service reads. If any one of them throws, none of the
				// lists is returned and the client gets status false.
				List<Map<String, Object>> bankStatement = documentService.getBankStatement(accountNo);
				List<Map<String, Object>> salesInvoice = documentService.getSalesInvoice(accountNo);
				List<Map<String, Object>> purchaseInvoice = documentService.getPurchaseInvoice(accountNo);
				List<Map<String, Object>> expensesDtl = documentService.getExpensesDetails(accountNo);				
				List<Map<String, Object>> chequeBook = documentService.getChequeBookRecords(accountNo);								
				List<Map<String, Object>> payInSlips = documentService.getPayInSlips(accountNo);				
				List<Map<String, Object>> investment =  documentService.getInvestmentDetails(accountNo);
				List<Map<String, Object>> tax = documentService.getTaxes(accountNo);
				List<Map<String, Object>> vehicle = documentService.getVehicles(accountNo);
				List<Map<String, Object>> loan = documentService.getLoans(accountNo);
				List<Map<String, Object>> bulkDocument = documentService.getBulkDocuments(accountNo);
				
				
				
				// The response keys are fixed names the client reads. Bulk uploads are listed here
				// under bulkDocument, although getPendingDocuments does not check them.
				response.put("status", true);
				response.put("bankStatement", bankStatement);
				response.put("salesInvoice", salesInvoice);
				response.put("purchaseInvoice", purchaseInvoice);
				response.put("expensesDtl", expensesDtl);
				response.put("chequeBook", chequeBook);
				response.put("payInSlips", payInSlips);
				response.put("investment", investment);
				response.put("tax", tax);
				response.put("vehicle", vehicle);
				response.put("loan", loan);
				response.put("bulkDocument", bulkDocument);
				
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
			}catch(Exception e) {
				e.printStackTrace();
				response.put("status", false);
				response.put("error", e.getMessage());
				return new ResponseEntity<Map<String,Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		}

		/**
		 * Spring MVC supplies the Authentication argument from the current security context. The
		 * principal cast happens before the try, so a principal of another type escapes as a
		 * ClassCastException.
		 */
		@RequestMapping(value = "deleteDoc2", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
		public ResponseEntity<Map<String,Object>> deleteDoc2(@RequestParam("data") String data, Authentication authentication) {
			LoginUserDetails loginUserDetails = (LoginUserDetails) authentication.getPrincipal();
			Map<String,Object> response = new HashMap<>();
			try {
				JSONParser parser = new JSONParser();
				JSONObject json = (JSONObject) parser.parse(data);
				// Both id and type are parsed before the permission check, so a missing key ends
				// in the catch before the employee id is looked at.
				long id = Long.parseLong(json.get("id").toString());
				// The type string is handed to the service unchanged, together with the id.
				String type = json.get("type").toString();
				
				if(loginUserDetails.getEmpid() == 1)
					/*delete is permitted only to the user with employee id 1*/
					documentService.deleteDoc2(id, type);  
				else
					throw new Exception("Only the user with employee id 1 may delete documents.");
				
				response.put("status", true);
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
			}catch(Exception ex) {
				ex.printStackTrace();
				response.put("status", false);
				response.put("error", ex.getMessage());
				return new ResponseEntity<Map<String,Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		}
		
		/**
		 * Takes no input and sends the service's category list under docCategory.
		 */
		@RequestMapping(value = "getDocCategory", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
		public ResponseEntity<Map<String,Object>> getDocCategory() {
			Map<String,Object> response = new HashMap<>();
			try {
							
				List<Map<String, Object>> docCategory = documentService.getDocCategory();
				
				response.put("status", true);
				response.put("docCategory", docCategory);
				
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
			}catch(Exception e) {
				e.printStackTrace();
				response.put("status", false);
				response.put("error", e.getMessage());
				return new ResponseEntity<Map<String,Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		}
		
		/**
		 * catId binds as int, so a non-numeric segment fails before the method runs. The list goes
		 * under docCategoryTypes, not docCategory.
		 */
		@RequestMapping(value = "getDocCategoryTypes/{catId}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
		public ResponseEntity<Map<String,Object>> getDocCategoryTypes(@PathVariable("catId") int catId) {
			Map<String,Object> response = new HashMap<>();
			try {
							
				List<Map<String, Object>> docCategory = documentService.getDocCategoryTypes(catId);
				
				response.put("status", true);
				response.put("docCategoryTypes", docCategory);
				
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
			}catch(Exception e) {
				e.printStackTrace();
				response.put("status", false);
				response.put("error", e.getMessage());
				return new ResponseEntity<Map<String,Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		}
		
		@RequestMapping(value = "addDocumentCategoryTypes", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
		public ResponseEntity<Map<String,Object>> addDocumentCategoryTypes(@RequestBody String data) {
			Map<String,Object> response = new HashMap<>();
			try {
				JSONParser parser = new JSONParser();
				JSONObject json = (JSONObject) parser.parse(data);
				
				// Parsed as int; a missing key or a non-integer value ends in the catch before
				// anything is added.
				int docCatId = Integer.parseInt(json.get("documentCategoryId").toString());
				// A missing types key passes null to the service, and a non-array value throws
				// ClassCastException here. The array is handed over as it is.
				JSONArray typArr = (JSONArray) json.get("types");
				
				documentService.addDocumentCategoryTypes(docCatId, typArr);
				
				response.put("status", true);
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
			}catch(Exception e) {
				e.printStackTrace();
				response.put("status", false);
				response.put("error", e.getMessage());
				return new ResponseEntity<Map<String,Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		}
		
		@RequestMapping(value = "getDocument1", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
		public ResponseEntity<Map<String,Object>> getDocument1(@RequestBody String data) {
			Map<String,Object> response = new HashMap<>();
			try {
				JSONParser parser = new JSONParser();
				JSONObject json = (JSONObject) parser.parse(data);
				
				// tid is the same key that saveDoc1 and updateDoc1 file generic documents under;
				// the matching rows are sent under "document".
				long tid = Long.parseLong(json.get("tid").toString());
				
				List<Map<String, Object>> document = documentService.getDocument1(tid);
				
				response.put("status", true);
				response.put("document", document);
				
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
			}catch(Exception e) {
				e.printStackTrace();
				response.put("status", false);
				response.put("error", e.getMessage());
				return new ResponseEntity<Map<String,Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		}
		
		@RequestMapping(value = "getDocType/{catId}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
		public ResponseEntity<Map<String,Object>> getDocType(@PathVariable("catId") int catId ) {
			Map<String,Object> response = new HashMap<>();
			try {

				List<Map<String, Object>> docType = documentService.getDocType(catId);
				
				// Logs the row count and every row to standard output on each call, then sends the
				// list under docType.
				System.out.println("doc type::"+docType.size());
				for(Map<String, Object> mp : docType)
					System.out.println("doc mp::"+mp);
				
				response.put("status", true);
				response.put("docType", docType);
				
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
			}catch(Exception e) {
				e.printStackTrace();
				response.put("status", false);
				response.put("error", e.getMessage());
				return new ResponseEntity<Map<String,Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		}
		
		/**
		 * Updates the first customer document that matches tid and docType. When none matches,
		 * nothing is written and the response is still status true.
		 */
		@RequestMapping(value = "updateDoc1", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
		public ResponseEntity<Map<String,Object>> updateDoc1(@RequestParam("data") String data, @RequestParam(value="docImage",required=false) MultipartFile docImage) {
			LoginUserDetails loginUserDetails = (LoginUserDetails) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
			Map<String,Object> response = new HashMap<>();
			try {
				
				JSONParser parser = new JSONParser();
				JSONObject json = (JSONObject) parser.parse(data);
				long tid = Long.parseLong(json.get("tid").toString());
				String type = json.get("docType").toString();
				int docCategoryId = Integer.parseInt(json.get("docCategoryId").toString());
				
				String description = json.get("description").toString();
				
				// Stays empty when no image is sent, so the extension part of the name disappears.
				String extn = "";
				if(docImage != null)
					extn = IBGHelper.getFileExtension(docImage.getOriginalFilename());
				
				// Example for docType "GST / Return" and tid 42: removing whitespace gives
				// "GST/Return", the slash becomes an underscore, and docName is GST_Return_42 plus
				// the extension.
				String type1 = type.replaceAll("\\s", "");
				String docName = type1.replaceAll("/", "_")+"_"+tid+extn;
			
				// The lookup uses the original docType with its spaces, not the cleaned name.
				List<CustomerDocument> documentList = documentService.getDocument1ByTidType(tid, type);
				if(documentList.size() > 0){
					CustomerDocument document = documentList.get(0);
					// Without a new file the stored name is left as it was, so the record keeps
					// pointing at its earlier file.
					if(docImage != null)
						document.setCustomerDocumentName(docName);
					document.setCustomerDocumentType(type);
					document.setDocumentCategoryId(docCategoryId);
					document.settId(tid);
					document.setDescription(description);
					// The author is overwritten with whoever performs the update.
					document.setInsertByUser(loginUserDetails.getEmpid());

					if(docImage != null){
						byte[] bytes = docImage.getBytes();
		                // docName has no folder part, so this file goes directly into
		                // Constants.UPLOADS. saveDoc1, by contrast, writes into a subfolder named
		                // by account number or tid.
		                BufferedOutputStream buffStream =new BufferedOutputStream(new FileOutputStream(new File(Constants.UPLOADS+docName)));			
		                buffStream.write(bytes);
		                buffStream.close();
					}
					
					documentService.updateDoc1(document);
				}				
				
				response.put("status", true);
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
			}catch(Exception ex) {
				ex.printStackTrace();
				response.put("status", false);
				response.put("error", ex.getMessage());
				return new ResponseEntity<Map<String,Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		}

		/**
		 * The principal is cast before the try, as in deleteDoc2.
		 */
		@RequestMapping(value = "deleteDoc1", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
		public ResponseEntity<Map<String,Object>> deleteDoc1(@RequestParam("data") String data, Authentication authentication) {
			LoginUserDetails loginUserDetails = (LoginUserDetails) authentication.getPrincipal();
			Map<String,Object> response = new HashMap<>();
			try {
				JSONParser parser = new JSONParser();
				JSONObject json = (JSONObject) parser.parse(data);
				long tid = Long.parseLong(json.get("tid").toString());
				long customerDocumentId = Long.parseLong(json.get("customerDocumentId").toString());
				// Parsing comes first, so tid and customerDocumentId must both be present and
				// numeric even for callers who are then refused.
				if(loginUserDetails.getEmpid() != 1)
					throw new Exception("Only the user with employee id 1 may delete documents.");
				documentService.deleteDoc1(customerDocumentId);
				
				response.put("status", true);
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
			}catch(Exception ex) {
				ex.printStackTrace();
				response.put("status", false);
				response.put("error", ex.getMessage());
				return new ResponseEntity<Map<String,Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		}

				
		@RequestMapping(value = "saveDoc1", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
		public ResponseEntity<Map<String,Object>> saveDoc1(@RequestParam("data") String data, @RequestParam(value="docImage",required=false) MultipartFile docImage) {
			LoginUserDetails loginUserDetails = (LoginUserDetails) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
			Map<String,Object> response = new HashMap<>();
			try {
				
				JSONParser parser = new JSONParser();
				JSONObject json = (JSONObject) parser.parse(data);
				long tid = Long.parseLong(json.get("tid").toString());
				int docCategoryId = Integer.parseInt(json.get("docCategoryId").toString());
				String description = json.get("description").toString();
				String docType = json.get("docType").toString();
				
				// 0 stands for "no customer account found for this tid"; the folder and path then
				// use the tid instead.
				long accountNo = 0;
				CustomerAccount custAcc = custAccService.getCustomerAccount1(tid);
				if(custAcc != null)
					accountNo = custAcc.getAccountNo();
				
				String extn = "";
				
				// The folder is created only when a file arrives.
				if(docImage!=null){
					extn = IBGHelper.getFileExtension(docImage.getOriginalFilename());
					IBGHelper.createFolder(new File(Constants.UPLOADS+( accountNo==0 ? tid : accountNo )));									
				}
							
				 String type1= docType.replaceAll("\\s", "");	
				 // For tid 42 with no account and docType "PAN Card", category 1 gives
				 // 42/PANCard_42 plus the extension. Any other category appends an underscore and
				 // a fresh UID. With account 1001 the folder part becomes 1001. A fixed category-1
				 // name means a re-upload overwrites the same file.
				 String docName=(accountNo==0?tid:accountNo)+"/"+type1.replaceAll("/", "_")+"_"+tid+(docCategoryId == 1 ? "" : "_"+IBGHelper.generateUID())+extn;
				
				 boolean update = false;	
				 CustomerDocument custDoc = null;
				
				 // Category 1 keeps at most one record per tid and type. An existing match is
				 // updated in place; otherwise a new record is created. Every other category
				 // always inserts a new record.
				 if(docCategoryId == 1) {
					update = true;
					List<CustomerDocument> custDocLst = documentService.getDocument1ByTidType(tid, docType);
					if(custDocLst.size() == 0) {
						update = false;
						custDoc = new CustomerDocument();
					}
					else {
						custDoc = custDocLst.get(0);
					}
					
				 }else {				
					custDoc = new CustomerDocument();
				 }
				// A new record always gets docName, even when no file was sent. An update replaces
				// the name only when a new file comes with it.
				if(!update || docImage != null)
					custDoc.setCustomerDocumentName(docName);
				custDoc.setCustomerDocumentType(docType);
				custDoc.setDocumentCategoryId(docCategoryId);
				custDoc.settId(tid);
				custDoc.setDescription(description);
				// The author becomes the current user on both insert and update.
				custDoc.setInsertByUser(loginUserDetails.getEmpid());
				if(docImage != null){
					byte[] bytes = docImage.getBytes();
	                BufferedOutputStream buffStream =new BufferedOutputStream(new FileOutputStream(new File(Constants.UPLOADS+docName)));			
	                buffStream.write(bytes);
	                buffStream.close();
				}
				
				// update is true only for category 1 with an existing match.
				if(update)
					documentService.updateDoc1(custDoc);
				else
					documentService.saveDoc1(custDoc);
				
				/*collect the e-mail addresses of the RM, accounts manager and compliance manager*/
				CompanyUse companyuse = companyUseService.getcompanyUse(tid);
				// Without a CompanyUse row for the tid, no mail is sent. Each of the three codes
				// that is null, or has no matching employee, is skipped. The list therefore holds
				// zero to three addresses, with duplicates kept when codes repeat.
				if(companyuse != null) {
					String rmEmpCode = companyuse.getRMEmpCode();
					String amEmpCode = companyuse.getAccountsManagerCode();
					String cmEmpCode = companyuse.getComplianceManagerCode();
					ArrayList<String> emailLst = new ArrayList<>();
					if(rmEmpCode!=null) {
						MasterEmployee employee =  masterEmployeeService.getMasterEmployeeByEmpId(rmEmpCode);
						if(employee!=null) {
							String email = employee.getUsername();
							emailLst.add(email);
						}
					}
					if(amEmpCode!=null) {
						MasterEmployee employee =  masterEmployeeService.getMasterEmployeeByEmpId(amEmpCode);
						if(employee!=null) {
							String email = employee.getUsername();
							emailLst.add(email);
						}
					}
					if(cmEmpCode!=null) { 
						MasterEmployee employee =  masterEmployeeService.getMasterEmployeeByEmpId(cmEmpCode);
						if(employee!=null) {
							String email = employee.getUsername();
							emailLst.add(email);
						}
					} 
										
					// The list is turned into the array form Mail.sendEmail takes.
					String emails[] = emailLst.toArray(new String[emailLst.size()]);
					// getConmanyName is used as it stands. When no customer account exists, the
					// subject and body fall back to the tid.
					String subject = "IBG Fincon : Documents uploaded - "+(custAcc != null ? custAcc.getConmanyName() : tid);
					String body = "Customer '"+(custAcc != null ? custAcc.getConmanyName() : tid)+"' has uploaded documents.<br>";
					// Sent only when at least one address was found, and with null as the last
					// argument. The mail comes after the save, so a mail failure leaves the
					// document stored while the response reports status false.
					if(emails.length > 0) Mail.sendEmail(emails, subject, body, null);
				}			

				
				response.put("status", true);
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
			}catch(Exception ex) {
				ex.printStackTrace();
				response.put("status", false);
				response.put("error", ex.getMessage());
				return new ResponseEntity<Map<String,Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		}
			
		//Method to save Loan
		
		@RequestMapping(value = "saveLoan", method = RequestMethod.POST)
		public ResponseEntity<Map<String, Object>> saveLoan(@RequestParam String data,@RequestParam(value="loandetails",required=false) MultipartFile loandetails) {

			LoginUserDetails loginUserDetails = (LoginUserDetails) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
			Map<String, Object> response = new HashMap<>();
			try {
				JSONParser parser = new JSONParser();
				JSONObject json = (JSONObject) parser.parse(data);
				long accountNo = Long.parseLong(json.get("accountNo").toString());
				Loan loan = new Loan();			
				
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				// Loans use the startDate and endDate keys. checkDateBetween treats these the same
				// as fromDate and toDate when it finds them in a row.
				String date1 = json.get("startDate").toString();
				String date2 = json.get("endDate").toString();
				try {
					Date startdate = dateFormat.parse(date1);
					loan.setStartDate(startdate);
					Date endDate = dateFormat.parse(date2);
					loan.setEndDate(endDate);
				} catch (Exception e) {
					e.printStackTrace();
					throw e;
				}
				
				loan.setLoanType(json.get("loanType").toString());
				loan.setBank(json.get("bank").toString());
				// The JSON key is outStandAmount. The amount, EMI and rate all go through
				// Float.parseFloat, so "8.5" is stored as 8.5 and "8,5" throws
				// NumberFormatException.
				loan.setOutstandingAmount(Float.parseFloat(json.get("outStandAmount").toString()));				
				loan.setEmi(Float.parseFloat(json.get("emi").toString()));
				loan.setCurrIntRate(Float.parseFloat(json.get("currIntRate").toString()));				
				loan.setAccountNo(accountNo);
				loan.setInsertByUser(loginUserDetails.getEmpid());
				// The insert time is set here, as in saveBankDetails.
				loan.setInsertTime(new Date());
				String loan_details_document = "";
				if(loandetails!=null) {
				    	File folder = new File(Constants.UPLOADS+accountNo);
				    	if(!folder.exists()){
				    		folder.mkdir();
				    	}	
				    	
					String uId = IBGHelper.generateUID();
					String orginalfilename = loandetails.getOriginalFilename();
					String extn = IBGHelper.getFileExtension(orginalfilename);
					// The prefix Loan_ gives paths such as 1001/Loan_1001_ followed by the UID and
					// extension.
					loan_details_document = accountNo+"/Loan_"+accountNo+"_"+uId+extn;
					loan.setOutStandingLoansDocument(loan_details_document);
					byte[] bytes = loandetails.getBytes();
					BufferedOutputStream buffStream =new BufferedOutputStream(new FileOutputStream(new File(Constants.UPLOADS+ loan_details_document)));			
					buffStream.write(bytes);
					buffStream.close();
				}
				documentService.saveLoan(loan);
				// Mail goes out as in saveBankDetails, after the save, and only for a non-empty
				// employeeemailid.
				if(json.get("employeeemailid")!=null && !json.get("employeeemailid").toString().equals("")) {
					CustomerAccount customerAccount = custAccService.getAccount(accountNo);
					String[] email = {json.get("employeeemailid").toString()};
					Mail.sendEmail(email, "IBG Fincon : Document created for account number-"+accountNo, "Document  created for "+loan_details_document, customerAccount.getCustomerFullName());
	                }
				response.put("status", true);
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
			}catch(Exception ex) {
				response.put("status", false);
				response.put("error", ex.getMessage());
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		}
		

		
		//Method To Download File from server
		
		@RequestMapping(value = "downloadFile", method = RequestMethod.GET) 
		public void downloadFile(@RequestParam String filename, HttpServletResponse response, Authentication authentication) throws Exception {

			/* Step 1.Set the url */
			String url = Constants.UPLOADS + filename;

			/*
			 * Step 2.Load file as resource I have created the following method
			 * for this
			 */
			Resource resource = loadFileAsResource(url, filename);			
			
			
			/* Step 3.Copy file to response outputstream */
			InputStream myStream = new BufferedInputStream(new FileInputStream(resource.getFile()));
			// The filename goes into Content-disposition exactly as requested, folder part
			// included and without quotes, for example attachment;filename=1001/Loan_1001_
			// followed by the UID and extension.
			response.addHeader("Content-disposition", "attachment;filename=" + filename + "");
			// A generic binary type is sent regardless of the file's extension.
			response.setContentType("application/octet-stream");

			// Copy bytes from source to destination(outputstream in this
			// example)
			try (myStream) {
				// try-with-resources on the existing variable closes the file stream after
				// copying. The servlet output stream is left for the container to manage.
				IOUtils.copy(myStream, response.getOutputStream());
			}
			// flushBuffer commits the status, headers and copied bytes. Nothing in this method
			// catches exceptions, so a refusal from loadFileAsResource reaches Spring's error
			// handling rather than a JSON map.
			response.flushBuffer();
		}
		
		//Method for downloadFile
		public Resource loadFileAsResource(String url, String fileName) throws Exception {
			// Both paths are made absolute against the working directory and normalized, so ".."
			// segments are resolved before the comparison. Path.startsWith compares whole name
			// elements, so a sibling folder whose name merely begins with the uploads folder's
			// name does not pass.
			try {
				// refuse names that climb out of the uploads folder
				if (!Paths.get(url).toAbsolutePath().normalize().startsWith(Paths.get(Constants.UPLOADS).toAbsolutePath().normalize())) {
					// The same "File not found" text is used both for a path outside the folder
					// and for a missing file, so callers cannot tell the two apart.
					throw new Exception("File not found " + fileName);
				}
				Path filePath = Paths.get(url).toAbsolutePath().normalize();
				// UrlResource wraps the file: URI. exists() checks the file system, and callers
				// then use getFile() to open the file.
				Resource resource = new UrlResource(filePath.toUri());
				if (resource.exists()) {
					return resource;
				} else {
					throw new Exception("File not found " + fileName);
				}
			} catch (MalformedURLException ex) {
				// MalformedURLException is rewrapped with the same message, and the original is
				// kept as the cause.
				throw new Exception("File not found " + fileName, ex);
			}
		}

		//method for downloadByRequestPara
		@RequestMapping(value = "downloadByRequestPara", method = RequestMethod.GET) 
		public void downloadByRequestPara(@RequestParam String filename, HttpServletResponse response, Authentication authentication) throws Exception {

			/* Step 1.Set the url */
			
			String url = Constants.UPLOADS + filename;
			// Same steps as downloadFile; the only addition is this console line showing the full
			// path built from Constants.UPLOADS.
			System.out.println("file url:"+url);

			/*
			 * Step 2.Load file as resource I have created the following method
			 * for this
			 */
			Resource resource = loadFileAsResource(url, filename);			
			
			
			/* Step 3.Copy file to response outputstream */
			InputStream myStream = new BufferedInputStream(new FileInputStream(resource.getFile()));
			response.addHeader("Content-disposition", "attachment;filename=" + filename + "");
			response.setContentType("application/octet-stream");

			// Copy bytes from source to destination(outputstream in this
			// example)
			try (myStream) {
				IOUtils.copy(myStream, response.getOutputStream());
			}
			response.flushBuffer();
		}

		//Method For Getting Pending Documents
		@SuppressWarnings("unchecked")
		@RequestMapping(value = "getPendingDocuments", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
		public ResponseEntity<Map<String,Object>> getPendingDocuments(@RequestBody String data) {
			Map<String,Object> response = new HashMap<>();
			// Collects the display names of document types with no record covering the range.
			// JSONArray is a raw list, hence the unchecked warning suppressed on the method.
			JSONArray retArray = new JSONArray();
			try {
				
				JSONParser parser = new JSONParser();
				JSONObject json = (JSONObject) parser.parse(data);
				long accountNo = Long.parseLong(json.get("accountNo").toString());
			
				/*start date: the day after the first day of the previous month*/
				Calendar startDate = Calendar.getInstance();				
				// Worked example for a request on 15 March 2024: stepping back a month gives 15
				// February, setting day 1 gives 1 February, and the final step gives 2 February.
				// On 31 March the month step clamps to 29 February before day 1 is set, with the
				// same result.
				startDate.add(Calendar.MONTH, -1);
				startDate.set(startDate.DATE, 1);
				startDate.set(Calendar.HOUR, 0);
				startDate.set(Calendar.MINUTE, 0);
				startDate.set(Calendar.SECOND, 0);
				// The one-day shift pairs with the strict after/before tests in checkDateBetween.
				// A record running from the 1st to the last day of the month, parsed at midnight,
				// strictly encloses the 2nd and the second-to-last day.
				startDate.add(Calendar.DATE, 1);
				Date sDate = startDate.getTime();
				/*end date: the day before the last day of the previous month*/
				Calendar endDate = Calendar.getInstance();
				
				endDate.add(Calendar.MONTH, -1);
				// On 15 March 2024: back a month to 15 February, getActualMaximum gives 29 for
				// that leap-year February, and the final step lands on 28 February.
				endDate.set(endDate.DATE, endDate.getActualMaximum(Calendar.DATE));
				endDate.set(Calendar.HOUR, 0);
				endDate.set(Calendar.MINUTE, 0);
				endDate.set(Calendar.SECOND, 0);
				endDate.add(Calendar.DATE, -1);
				Date eDate = endDate.getTime();
				
				List<Map<String, Object>> bankStatement = documentService.getBankStatement(accountNo);
				// checkDateBetween returns false for an empty list, so a type with no records at
				// all is always reported as pending.
				if(!checkDateBetween(bankStatement, sDate, eDate))
					retArray.add("Bank Statement");
					
				List<Map<String, Object>> salesInvoice = documentService.getSalesInvoice(accountNo);				
				if(!checkDateBetween(salesInvoice, sDate, eDate))
					retArray.add("Sales Invoice");
				
				List<Map<String, Object>> purchaseInvoice = documentService.getPurchaseInvoice(accountNo);				
				if(!checkDateBetween(purchaseInvoice, sDate, eDate))
					retArray.add("Purchase Invoice");
				
				List<Map<String, Object>> expensesDtl = documentService.getExpensesDetails(accountNo);				
				if(!checkDateBetween(expensesDtl, sDate, eDate))
					retArray.add("Expense Details");				

				List<Map<String, Object>> chequeBook = documentService.getChequeBookRecords(accountNo);
				if(!checkDateBetween(chequeBook, sDate, eDate))
					retArray.add("Cheque Book Records");
								
				
				List<Map<String, Object>> payInSlips = documentService.getPayInSlips(accountNo);
				if(!checkDateBetween(payInSlips, sDate, eDate))
					retArray.add("Pay In Slips");
				
				// Every list gets the same test. Any row missing a from or to date counts as
				// covering the month, so a type is reported only when it has no rows, or when
				// every row has both dates and none encloses the range.
				List<Map<String, Object>> investment =  documentService.getInvestmentDetails(accountNo);
				if(!checkDateBetween(investment, sDate, eDate))
					retArray.add("Investment Details");
				
				List<Map<String, Object>> tax = documentService.getTaxes(accountNo);
				if(!checkDateBetween(tax, sDate, eDate))
					retArray.add("Taxes");
				
				List<Map<String, Object>> vehicle = documentService.getVehicles(accountNo);
				if(!checkDateBetween(vehicle, sDate, eDate))
					retArray.add("Vehicles");
				
				List<Map<String, Object>> loan = documentService.getLoans(accountNo);
				if(!checkDateBetween(loan, sDate, eDate))
					retArray.add("Loans");
				
				
				response.put("status", true);
				// The labels are fixed display strings, and the array is empty when every type is
				// covered.
				response.put("data", retArray);
				
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
			}catch(Exception ex) {
				ex.printStackTrace();
				response.put("status", false);
				response.put("error", ex.getMessage());
				return new ResponseEntity<Map<String,Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		}
		
		//Bulk Upload Document
		@RequestMapping(value = "bulkUploadDocuments", method = RequestMethod.POST)
		public ResponseEntity<Map<String, Object>> bulkUploadDocuments(@RequestParam String data,@RequestParam(value="bulkUpload",required=true) MultipartFile bulkUploadFile) {
			
			Map<String, Object> response = new HashMap<>();
			try {
				JSONParser parser = new JSONParser();
				JSONObject json = (JSONObject) parser.parse(data);
				long accountNo = Long.parseLong(json.get("accountNo").toString());
				
				String bulkDocuments = "";
				if(bulkUploadFile == null) throw new Exception("Documents to upload are missing");
				
				// No principal is read here, so the record carries an account number and an insert
				// time but no author, unlike the other save endpoints.
				BulkUpload bulkUpload = new BulkUpload();
				
				bulkUpload.setAccountNo(accountNo);
				bulkUpload.setInsertTime(new Date());
				IBGHelper.createFolder(new File(Constants.UPLOADS+accountNo));
				String extn = IBGHelper.getFileExtension(bulkUploadFile.getOriginalFilename());
				// The prefix BulkUpload_ gives paths such as 1001/BulkUpload_1001_ followed by the
				// UID and extension.
				bulkDocuments = accountNo+"/BulkUpload_"+accountNo+"_"+IBGHelper.generateUID()+extn;
				bulkUpload.setBulkDocument(bulkDocuments);
				byte[] bytes = bulkUploadFile.getBytes();
				BufferedOutputStream buffStream =new BufferedOutputStream(new FileOutputStream(new File(Constants.UPLOADS+bulkDocuments)));			
				buffStream.write(bytes);
				buffStream.close();
				
				// Saved after the write. Bulk uploads send no mail and come back through getDoc2
				// under bulkDocument.
				documentService.saveBulkUpload(bulkUpload);				
				response.put("message", "Documents are uploaded");
				response.put("status", true);
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
			}catch(Exception ex) {
				System.out.println("ex::"+ex);
				response.put("status", false);
				response.put("error", ex.getMessage());
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
			}			
		}
		
		/**
		 * User defined method to check the date
		 * @param objList Uploaded document records
		 * @param sDate Start date
		 * @param eDate End date
		 * @return Returns TRUE if any record has no dates or its date range encloses the selected date range
		 * @throws ParseException 
		 */
		private boolean checkDateBetween(List<Map<String, Object>> objList, Date sDate, Date eDate) throws ParseException{
			
			// Dates inside each row must be strings in yyyy-MM-dd. A value of any other type under
			// these keys throws ClassCastException, and that error, like a ParseException,
			// propagates to getPendingDocuments, whose catch fails the whole request.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			
			for(int i=0; i<objList.size(); i++) {
				Map<String, Object> map = objList.get(i);
				Date fromDate = null;
				Date toDate = null;
				// Every entry is scanned rather than looking keys up, so fromDate and startDate
				// are both accepted. If a row holds both, whichever the map iterates last wins.
				for(Map.Entry<String, Object> set: map.entrySet()) {					
					String key = set.getKey();
					if(key.equals("fromDate") || key.equals("startDate"))
						fromDate = sdf.parse((String)set.getValue());
					else if(key.equals("toDate") || key.equals("endDate"))
						toDate = sdf.parse((String)set.getValue());
				}
				// Returns at the first row with no from or to date, or whose range strictly
				// encloses both sDate and eDate; equal dates do not count. Example: a row from
				// 2024-02-01 to 2024-02-29, with sDate 2 February and eDate 28 February, passes
				// all four tests.
				if(fromDate==null || toDate==null)
					return true;
					else if(sDate.after(fromDate) && sDate.before(toDate) && eDate.after(fromDate) && eDate.before(toDate))
						return true;
			}
			
			// Reached when the list is empty, or when every row has both dates and none of them
			// encloses the range.
			return false;
		}		
		
		/**
		 * API to start the document notification job/thread
		 */
		@RequestMapping(value = "startDocumentNotifEmailJob", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
		public ResponseEntity<Map<String,Object>> startDocumentNotifEmailJob() {
			Map<String,Object> response = new HashMap<>();
			try {
				// The thread is started only when its getStatus reports false, so repeated calls
				// do not start it twice, and the stored flag is set to true only in that case.
				if(!DocumentNotifThread.getInstance(documentService).getStatus()) {
					DocumentNotifThread.getInstance(documentService).startThread();
					documentService.updateDocumentNotifJobStatus(true);
				}
				response.put("status", true);
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
			}catch(Exception ex) {
				ex.printStackTrace();
				response.put("status", false);
				response.put("error", ex.getMessage());
				return new ResponseEntity<Map<String,Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		}
		
		/**
		 * API to stop the document notification job/thread
		 */
		@RequestMapping(value = "stopDocumentNotifEmailJob", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
		public ResponseEntity<Map<String,Object>> stopDocumentNotifEmailJob() {
			Map<String,Object> response = new HashMap<>();
			try {
				
				// Stops the thread unconditionally and stores false, even when it was not running.
				DocumentNotifThread.getInstance(documentService).stopThread();
				documentService.updateDocumentNotifJobStatus(false);
				response.put("status", true);
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
			}catch(Exception ex) {
				ex.printStackTrace();
				response.put("status", false);
				response.put("error", ex.getMessage());
				return new ResponseEntity<Map<String,Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		}
		
		/**
		 * API to check the status of document notification job/thread
		 */
		@RequestMapping(value = "getDocumentNotifJobStatus", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
		public ResponseEntity<Map<String,Object>> getDocumentNotifJobStatus() {
			Map<String,Object> response = new HashMap<>();
			try {
				// Reports the flag stored through updateDocumentNotifJobStatus, read from the
				// service, rather than asking DocumentNotifThread for its getStatus.
				boolean documentNotifStatus = documentService.getDocumentNotifJobStatus();
				response.put("documentNotifStatus", documentNotifStatus);
				response.put("status", true);
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
			}catch(Exception ex) {
				ex.printStackTrace();
				response.put("status", false);
				response.put("error", ex.getMessage());
				return new ResponseEntity<Map<String,Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		}
		
}
