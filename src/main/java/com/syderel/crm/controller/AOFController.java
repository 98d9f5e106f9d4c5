/*
 * Runs an account-opening form through its steps for one TID, one REST endpoint per step. The
 * steps are organization or individual details, occupation and income, an authorized signatory
 * with uploaded photo and signature files, company-use fields, product assignment with invoicing,
 * and payment recording. Each handler copies request values into an entity, calls the matching
 * service and returns a map with a 'status' flag, or HTTP 500 with an 'error' message when a check
 * fails or anything throws. Product assignment needs the signatory, organization and company-use
 * records for the TID to exist already. It creates the customer account, login and invoice, which
 * the payment step then settles before marking the TID AOFComplete.
 */
package com.syderel.crm.controller;

import com.syderel.crm.entity.AuthSign1;
import com.syderel.crm.entity.CompanyUse;
import com.syderel.crm.entity.CustomerAccount;
import com.syderel.crm.entity.CustomerAuthentication;
import com.syderel.crm.entity.CustomerProduct;
import com.syderel.crm.entity.Invoice;
import com.syderel.crm.entity.LoginUserDetails;
import com.syderel.crm.entity.MasterEmployee;
import com.syderel.crm.entity.OccupationIncomeDetails;
import com.syderel.crm.entity.OrganizationIndividualDetails;
import com.syderel.crm.entity.TID;
import com.syderel.crm.entity.TempCustomer;
import com.syderel.crm.entity.Transaction1;
import com.syderel.crm.service.IAuthSign1Service;
import com.syderel.crm.service.ICompanyUseService;
import com.syderel.crm.service.ICustomerAccountService;
import com.syderel.crm.service.ICustomerAuthenticationService;
import com.syderel.crm.service.ICustomerDocumentService;
import com.syderel.crm.service.ICustomerProductService;
import com.syderel.crm.service.IInvoiceService;
import com.syderel.crm.service.IMasterEmployeeService;
import com.syderel.crm.service.IOccupationIncomeDetailsService;
import com.syderel.crm.service.IOrganizationIndividualService;
import com.syderel.crm.service.ITempCustomerService;
import com.syderel.crm.service.ITidService;
import com.syderel.crm.service.ITransactionService;
import com.syderel.crm.service.ITransactionService1;
import com.syderel.crm.util.Mail;
import com.syderel.crm.util.MailConstants;
import com.syderel.crm.util.OTPGenerator;
import com.syderel.crm.util.OtpService;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.RandomStringUtils;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.core.Authentication;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
public class AOFController {
	/**
	 * Used only by saveCustProduct, to email a new customer their login details.
	 */
	@Autowired
	private Mail mail;
	@Autowired
	private ITidService tIdServices;
	@Autowired
	private ITempCustomerService tempCustService;
	/**
	 * Three fields share the ICustomerAccountService type. This one serves the lookups by TID
	 * (getCustomerAccount1), customerAccountService serves the writes and account-number
	 * generation, and custAccountService serves the read by account number.
	 */
	@Autowired
	private ICustomerAccountService custAccService;
	@Autowired
	private IMasterEmployeeService masterEmployeeService;
	@Autowired
	private ICustomerDocumentService customerDocumentService;
	@Autowired
	private IOrganizationIndividualService organizationIndividualService;
	@Autowired
	private IOccupationIncomeDetailsService occupationIncomeDetailsService;
	@Autowired
	private ICustomerAccountService customerAccountService;
	@Autowired
	private IAuthSign1Service authSign1Service;
	@Autowired
	private ICompanyUseService companyUseService;
	/**
	 * Used only to send the welcome SMS when saveCustProduct creates a new account.
	 */
	@Autowired
	private OTPGenerator otpGenerator;
	@Autowired
	private ITransactionService transactionService;
	@Autowired
	private IInvoiceService invoiceService;
	@Autowired
	private ITransactionService1 transactionService1;
	private Long unixTime;
	@Autowired
	ICustomerProductService customerProductService;
	@Autowired
	private ICustomerAuthenticationService customerauthService;
	
	@Autowired
	private ITempCustomerService tempCustomerService;
	
	@Autowired
	private OtpService otpService;
	
	@Autowired
	private ICustomerAccountService custAccountService;

	@RequestMapping(value = "getTidDetails/{tid}", method = RequestMethod.GET, produces = "application/json")
	public ResponseEntity<Map<String, Object>> getTidDetails(@PathVariable Long tid) {
		Map<String, Object> response = new HashMap<>();
		try {
			// The service's map is passed through unchanged under 'data'; any exception from the
			// service becomes status false with its message.
			Map<String, Object> map = tIdServices.getTidDetails(tid);
			response.put("status", true);
			response.put("data", map);
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
		} catch (Exception ex) {
			ex.printStackTrace();
			response.put("status", false);
			response.put("error", ex.getMessage());
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	/**
	 * Organization Individual Details
	 */
	@RequestMapping(value = "OrganizationIndividualdetails", method = RequestMethod.POST, produces = "application/json")
	public ResponseEntity<Map<String, Object>> saveOrgDetails(@RequestBody Map<String, Object> data,Authentication authentication) {
		// The cast assumes the principal was built as LoginUserDetails; its employee id becomes
		// the record's creator. It runs before the try block, so a failing cast escapes to the
		// framework instead of producing the usual error body.
		LoginUserDetails loginUserDetails=(LoginUserDetails) authentication.getPrincipal();
		Map<String, Object> response = new HashMap<>();
		try {
			// A missing 'tid' key makes toString throw NullPointerException, and a non-numeric one
			// throws NumberFormatException; the catch below turns either into status false.
			long Tid=Long.parseLong(data.get("tid").toString());
			OrganizationIndividualDetails details = new OrganizationIndividualDetails();
			String dateInString = data.get("tempCustdorordob").toString();
			// An empty date string is rejected before parsing. This early return puts only 'error'
			// in the body, without the 'status' key that the catch path adds.
			if(dateInString.equals("")) {
				response.put("error","Please select Date of Incorporation/Registration/DOB.");
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
			}
			// SimpleDateFormat is lenient by default, so an out-of-range day such as 2023-02-30
			// parses to the 2nd of March instead of failing. Text that doesn't match the pattern
			// throws ParseException, which is rethrown to the outer catch.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date date = formatter.parse(dateInString);
				details.setIncorporationRegistrationDob(date);
			} catch (ParseException e) {
				e.printStackTrace();
				throw e;
			}
			details.settId(Tid);
			details.setBranchCode(data.get("branchid").toString());
			details.setAofNumber(data.get("aofNumber").toString());
			// Name, PAN, UIN, addresses and cities are upper-cased on insert; the PUT handler
			// below stores the same fields exactly as sent.
			details.setApplicantName(data.get("tempCustApplicantName").toString().toUpperCase());
			details.setOrganization_individual_details_id(Long.parseLong(data.get("organization_individual_details_id").toString()));
			
			details.setPanNo(data.get("tempCustPanNumber").toString().toUpperCase());
			details.setUIN(data.get("tempCustUIN").toString().toUpperCase());
			details.setAddress(data.get("tempCustRegAddress").toString().toUpperCase());
			details.setCity(data.get("tempCustCity").toString().toUpperCase());
			details.setMobileNumber(data.get("tempCustRegMobile").toString());
			details.setPin(data.get("tempCustRegPIN").toString());
			details.setTelephoneNo(data.get("tempCustRegTelephone").toString());
			details.setEmailId(data.get("tempCustRegMailID").toString());
			details.setMaAddress(data.get("tempCustMailingAddress").toString().toUpperCase());
			details.setmCity(data.get("tempCustMailingAddressCity").toString().toUpperCase());
			details.setmPin(data.get("tempCustMailingAddressPin").toString());
			details.setmMobileNumber(data.get("tempCustMailingAddressMobileNo").toString());
			details.setmTelephoneNo(data.get("tempCustMailingAddressTelephone").toString());
			// The WhatsApp number is copied from the registered mobile value instead of being read
			// from a key of its own.
			details.setWhatsAppNo(data.get("tempCustRegMobile").toString());
			details.setMasterEmpoyeeId(loginUserDetails.getEmpid());
			// The TID is marked AOFProcessing before the details row is saved. No transaction is
			// declared in this class, so if the insert throws, the status change that already ran
			// is not undone here.
			TID tid=new TID();
			tid.setTId(Tid);
			tid.setStatus("AOFProcessing");
			tIdServices.updateTidStatusAOF(tid);
			Long id=organizationIndividualService.saveOrganizationIndividualDetails(details);  //save data
			response.put("status", true);
			response.put("data", data);
			// The response echoes the request body together with the key returned by the save.
			response.put("id", id);
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
			
		} catch (Exception ex) {
			ex.printStackTrace();
			response.put("status", false);
			response.put("error", ex.getMessage());
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	/**
	 * Organization Individual Details
	 */
	@RequestMapping(value = "OrganizationIndividualdetails", method = RequestMethod.PUT, produces = "application/json")
	public ResponseEntity<Map<String, Object>> updateOrgDetails(@RequestBody Map<String, Object> data,Authentication authentication) {
		Map<String, Object> response = new HashMap<>();
		try {
			OrganizationIndividualDetails details = new OrganizationIndividualDetails();
			// The branch code comes from 'accOpenBranchName' here, while the POST handler reads
			// 'branchid'; clients must send the key each handler expects.
			details.setBranchCode(data.get("accOpenBranchName").toString());
			details.setAofNumber(data.get("aofNumber").toString());
			details.setApplicantName(data.get("tempCustApplicantName").toString());
			String dateInString = data.get("tempCustdorordob").toString();
			if(dateInString.equals("")) {
				response.put("error","Please select Date of Incorporation/Registration/DOB.");
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
			}
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date date = formatter.parse(dateInString);
				details.setIncorporationRegistrationDob(date);
			} catch (ParseException e) {
				e.printStackTrace();
				throw e;
			}
			details.setPanNo(data.get("tempCustPanNumber").toString());
			details.setUIN(data.get("tempCustUIN").toString());
			details.setAddress(data.get("tempCustRegAddress").toString());
			details.setCity(data.get("tempCustCity").toString());
			details.setMobileNumber(data.get("tempCustRegMobile").toString());
			details.setPin(data.get("tempCustRegPIN").toString());
			details.setTelephoneNo(data.get("tempCustRegTelephone").toString());
			details.setEmailId(data.get("tempCustRegMailID").toString());
			details.setMaAddress(data.get("tempCustMailingAddress").toString());
			details.setmCity(data.get("tempCustMailingAddressCity").toString());
			details.setmPin(data.get("tempCustMailingAddressPin").toString());
			details.setmMobileNumber(data.get("tempCustMailingAddressMobileNo").toString());
			details.setmTelephoneNo(data.get("tempCustMailingAddressTelephone").toString());
			
			details.settId(Long.parseLong(data.get("tid").toString()));
			details.setMasterEmpoyeeId(1);
			// The POST handler reads the employee id from the principal, but this one finds the
			// employee by login name. If that lookup returns null, getEmpId throws and the request
			// fails with status false.
			MasterEmployee masterEmployee=masterEmployeeService.getMasterEmployee(authentication.getName());
			
			Integer empid =masterEmployee.getEmpId();
			details.setUpdateByUser(empid);
			details.setUpdateTime(new Date());
			organizationIndividualService.updateOrganizationIndividualDetails(details);//update
			response.put("status", true);
			response.put("data", data);
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
			
		} catch (Exception ex) {
			ex.printStackTrace();
			response.put("status", false);
			response.put("error", ex.getMessage());
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	
	
	/**
	 * Occupation_income_details
	 */
	@RequestMapping(value = "occupation_income_details", method = RequestMethod.POST, produces = "application/json")
	public ResponseEntity<Map<String, Object>> getoccupation_income_details(@RequestBody Map<String, Object> data,Authentication authentication) {
		LoginUserDetails loginUserDetails=(LoginUserDetails) authentication.getPrincipal();
		// The 'tid' value and the principal cast are both handled outside the try block. A missing
		// or non-numeric 'tid' therefore escapes to the framework instead of producing the status
		// false body.
		long tId=Long.parseLong(data.get("tid").toString());
		Map<String, Object> response = new HashMap<>();
		try {
			boolean save = false;
			// This works as an upsert. The existing row for the TID is fetched first: with none, a
			// new entity is built and inserted; otherwise the fetched entity is overwritten field
			// by field and updated.
			OccupationIncomeDetails occupationIncomeDetails = occupationIncomeDetailsService.getOccupationIncomeDetailsObj(tId);
			if (occupationIncomeDetails == null) {
				save = true;
				occupationIncomeDetails = new OccupationIncomeDetails();
				
			}
			// 'id' is required even for a new row, and new Long throws NumberFormatException on a
			// non-numeric value.
			occupationIncomeDetails.setId(new Long(data.get("id").toString()));
			occupationIncomeDetails.setType(data.get("type").toString().toUpperCase());
			occupationIncomeDetails.setName(data.get("name").toString().toUpperCase());
			occupationIncomeDetails.setBusinessNature(data.get("businessNature").toString().toUpperCase());
			// Industry sector is the only field in this handler guarded against a missing key and
			// stores null when absent. A missing type, name, businessNature or compliances key
			// throws NullPointerException.
			occupationIncomeDetails.setIndustrySector(data.get("industrysector")==null?null:data.get("industrysector").toString().toUpperCase());
			occupationIncomeDetails.settId(tId);
			occupationIncomeDetails.setMasterEmpoyeeId(loginUserDetails.getEmpid());
			occupationIncomeDetails.setCompliances(data.get("compliances").toString());
			
			// The id stays 0 on the update path, so the response 'id' is 0 whenever an existing
			// row was updated instead of inserted.
			Long id=0l;
			if (save) {
				id=occupationIncomeDetailsService.save(occupationIncomeDetails);
			}else {
				occupationIncomeDetailsService.updateoccupationIncomeDetails(occupationIncomeDetails);
			}
			response.put("status", true);
			response.put("data", data);
			response.put("id", id);
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
			
		} catch (Exception ex) {
			ex.printStackTrace();
			response.put("status", false);
			response.put("error", ex.getMessage());
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	/**
	 * Occupation_income_details
	 */
	@RequestMapping(value = "getOcccupationIncomeDetails/{tid}", method = RequestMethod.GET, produces = "application/json")
	public ResponseEntity<Map<String, Object>> getOrgIncomeDetails(@PathVariable("tid") Long tId) {
		Map<String, Object> response = new HashMap<>();
		try {
			// Returns the service's map for the TID as-is under 'data'.
			Map<String, Object> occupationIncomeDetails = occupationIncomeDetailsService.getOccupationIncomeDetails2(tId);
			response.put("status", true);
			response.put("data", occupationIncomeDetails);
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
		} catch (Exception ex) {
			ex.printStackTrace();
			response.put("status", false);
			response.put("error", ex.getMessage());
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	/**
	 * Customer Account
	 */
	@RequestMapping(value = "customer_account", method = RequestMethod.POST, produces = "application/json")
	public ResponseEntity<Map<String, Object>> getCustomerAccount(@RequestBody Map<String, Object> data,Authentication authentication) {
		LoginUserDetails loginUserDetails=(LoginUserDetails) authentication.getPrincipal();
		Map<String, Object> response = new HashMap<>();
		try {
			// Rejects a request with no account number. saveCustProduct returns that number after
			// it creates the account, so product assignment has to come first.
			if(data.get("accountNumber")==null || data.get("accountNumber").equals("")) {
				throw new Exception("Customer Account not yet created. Please assign product first.");	
			}
			Transaction1 transaction=new Transaction1();
			long tid=Long.parseLong(data.get("tid").toString());
			long accountNumber=Long.parseLong(data.get("accountNumber").toString());
			long invoiceid=Long.parseLong(data.get("invoiceId").toString());
			
            transaction.setInvoiceId(invoiceid);
			transaction.setAccountNo(accountNumber);
			// Declared outside the parse block because the same date is also stamped on the
			// invoice as its paid date.
			Date transactionDate=null;
			String dateInString=data.get("paymentDate").toString();
			if(dateInString.equals("")) {
				response.put("error","Please select Payment Date.");
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
			}
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			try {
				transactionDate = dateFormat.parse(dateInString);
				transaction.setTransactionDate(transactionDate);
			} catch (ParseException e) {
				e.printStackTrace();
				throw e;
			}
			if(data.get("accOpenAmountFig").toString().equals("")) {
				response.put("error","Please enter Payment Amount.");
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
			}
			// The amount is parsed as a float. A non-numeric string throws NumberFormatException
			// before anything is saved.
			transaction.setAmount(Float.parseFloat(data.get("accOpenAmountFig").toString()));
			if(data.get("paymentMode")==null || data.get("paymentMode").toString().equals("")) {
				response.put("error","Please enter Payment Mode.");
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
			}
			transaction.setPaymentMode(data.get("paymentMode").toString());
			if(data.get("paymentType")==null || data.get("paymentType").toString().equals("")) {
				response.put("error","Please enter Payment Type.");
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
			}
			transaction.setPaymentType(data.get("paymentType").toString());
			transaction.setDiscription(data.get("accOpenDesc").toString());
			transaction.setMasterEmpId(loginUserDetails.getEmpid());
			// The transaction is stored as SUCCESS before the invoice is read. If the invoice
			// lookup or update then throws, the payment row stays saved and the client sees an
			// error.
			transaction.setStatus("SUCCESS");
			transactionService1.saveTransaction(transaction);
			
			//Invoice update
			Invoice invoice=invoiceService.getInvoiceInfo(invoiceid);
			
			float paidAmount=Float.parseFloat(data.get("accOpenAmountFig").toString());
			float totalAmount=invoice.getTotal();
			// The paid total builds up over several payments. For example, total 1000, previously
			// paid 300 and this payment 500 give totalPaid 800 and balance 200.
			float totalPaid=invoice.getPaidAmount() + paidAmount;
			float balanceAmount=invoice.getTotal()-totalPaid;
			
			// The status follows from the numbers. With balance 200 the first test fails and
			// totalPaid 800 is non-zero, so the last branch gives Partial Paid. Paying 700 instead
			// gives balance 0 (Paid), overpaying gives a negative balance that is also Paid, and a
			// payment of 0 on an invoice with nothing paid before gives Unpaid.
			String status="null";
			if (balanceAmount==0 || balanceAmount<0) {
				status="Paid";
			}else
			if (totalPaid==0) {
				status="Unpaid";
			}
			else if (balanceAmount<totalAmount || balanceAmount>0 ) {
				status="Partial Paid";
			}
			
			// A new Invoice is built from the fields read from the stored one. Only paid date,
			// paid amount, balance and status differ from the stored values.
			Invoice updateInvoice=new Invoice();
			updateInvoice.setInvoiceId(invoice.getInvoiceId());
			updateInvoice.setAccountNo(invoice.getAccountNo());
			updateInvoice.setBranch(invoice.getBranch());
			updateInvoice.setBranchType(invoice.getBranchType());
			updateInvoice.setInvoiceDate(invoice.getInvoiceDate());
			updateInvoice.setInvoiceDueDate(invoice.getInvoiceDueDate());
			updateInvoice.setInvoicePaidDate(transactionDate);
			updateInvoice.setTotal(totalAmount);
			updateInvoice.setPaidAmount(totalPaid);
			updateInvoice.setBalance(balanceAmount);
			updateInvoice.setInvoiceStatus(status);
			updateInvoice.setMasterEmpId(invoice.getMasterEmpId());
			invoiceService.updateInvoiceInfo(updateInvoice);
			
			//Customer Product activation
			if (status == "Paid") {
				CustomerProduct custPro=new CustomerProduct();
				custPro.setInvoiceId(invoiceid);
				custPro.setAccountNo(accountNumber);
				custPro.setStatus("Active");
				customerProductService.updateCustProStatus(custPro);
			}
			
            //AOF Complete Here
			TID tid1=new TID();
			tid1.setTId(tid);
			tid1.setStatus("AOFComplete");
			tIdServices.updateTidStatusAOF1(tid1);
		    
		    CustomerAccount cust=new CustomerAccount();
		    cust.setAccountNo(accountNumber);
		    cust.setStatus("active");
		    customerAccountService.updateCustomerStatus(cust);
		    
			response.put("status", true);
			response.put("data", data);
			response.put("accountNumber", accountNumber);
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
			
		} catch (Exception ex) {
			ex.printStackTrace();
			response.put("status", false);
			response.put("error", ex.getMessage());
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	
	
	/**
	 * Authorized signatory details
	 */
	@RequestMapping(value = "auth_signatory_1", method = RequestMethod.POST, produces = "application/json")
	public ResponseEntity<Map<String, Object>> saveAuthSignatory1(@RequestParam("data") String data,
			@RequestParam(value = "auth_sign1", required = false) MultipartFile auth_sign1,
			@RequestParam(value = "auth_photo1", required = false) MultipartFile auth_photo1,Authentication authentication
    ) {
		LoginUserDetails loginUserDetails=(LoginUserDetails) authentication.getPrincipal();
		Map<String, Object> response = new HashMap<>();
		try {
			// The signatory fields arrive as a JSON string in the multipart 'data' parameter next
			// to the optional file parts, so they are parsed here with json-simple instead of
			// being bound by the framework.
			JSONParser parser = new JSONParser();
			JSONObject json = (JSONObject) parser.parse(data);
			AuthSign1 authSign1 = new AuthSign1();
			// json.get returns null for a missing key, so a request without 'tempCustAS1Name'
			// throws NullPointerException here and ends in the catch.
			if(json.get("tempCustAS1Name").equals("")) {
				response.put("error","Please enter Authorized Person Name.");
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
			}
			
			
			// The 15-digit timestamp (two digits each for year, month, day, hour, minute and
			// second, then three for milliseconds) names the stored files. Photo and signature
			// from one request share the same stamp.
			Date dNow = new Date( );
	        SimpleDateFormat ft = new SimpleDateFormat ("yyMMddHHmmssSSS");
	        String uId=ft.format(dNow);
			String photo = "";
			String sign = "";
			// An uploaded photo is written under catalina.base/uploads with the generated name and
			// no extension. If catalina.base is not set, System.getProperty returns null and the
			// path starts with "null/uploads/".
			if (auth_photo1 != null) {
				photo = "photo_" + (uId);
				authSign1.setPhoto(photo);
				byte[] bytes = auth_photo1.getBytes();
				BufferedOutputStream buffStream = new BufferedOutputStream(new FileOutputStream(new File( System.getProperty("catalina.base")+"/uploads/" + photo)));
				buffStream.write(bytes);
				buffStream.close();
			}
			// With no new photo, the name the client sends back in 'prePhoto' is stored, so an
			// edit without a file keeps the earlier upload's name.
			if (auth_photo1 == null) {
				photo = json.get("prePhoto").toString();
				authSign1.setPhoto(photo);
			}
			// The signature image follows the same rules, with the sign_ prefix and a 'preSign'
			// fallback.
			if (auth_sign1 != null) {
				sign = "sign_" + (uId);
				authSign1.setSign(sign);
				byte[] bytes = auth_sign1.getBytes();
				BufferedOutputStream buffStream = new BufferedOutputStream(new FileOutputStream(new File( System.getProperty("catalina.base")+"/uploads/" + sign)));
				buffStream.write(bytes);
				buffStream.close();
			}
			if (auth_sign1 == null) {
				sign = json.get("preSign").toString();
				authSign1.setSign(sign);
			}
			
			// The date check runs after any files have been written, so a request rejected for an
			// empty date still leaves its uploads on disk.
			String dateInString = json.get("tempCustAS1DOB").toString();
			if(dateInString.equals("")) {
				response.put("error","Please select Date of Birth.");
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
			}
			
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date date = formatter.parse(dateInString);
				authSign1.setDate(date);
			} catch (ParseException e) {
				e.printStackTrace();
				throw e;
			}
			authSign1.setMasterEmployeeId(new Long(loginUserDetails.getEmpid()));
			authSign1.setName(json.get("tempCustAS1Name").toString().toUpperCase());
			authSign1.setShortName(json.get("tempCustAS1ShortName").toString().toUpperCase());
			authSign1.setAadharNumber(json.get("aadharNumber").toString().toUpperCase());
			authSign1.setGender(json.get("tempCustAS1Gender").toString());
			authSign1.setNationality(json.get("tempCustAS1Nationality").toString());
			authSign1.setMobile(json.get("tempCustAS1Mobile").toString());
			authSign1.setReligion(json.get("tempCustAS1Religion").toString());
			authSign1.setMotherName(json.get("tempCustAS1Mother").toString().toUpperCase());
			authSign1.setDesignation(json.get("tempCustAS1Designation").toString().toUpperCase());
			authSign1.setMobile(json.get("tempCustAS1Mobile").toString());
			authSign1.setTelephone(json.get("tempCustAS1Telephone").toString());
			authSign1.setEmail(json.get("tempCustAS1Email").toString());
			// Boolean.parseBoolean gives true only for the text "true" in any letter case, so
			// values like "yes" or "1" store false; a missing key still throws on toString.
			authSign1.setSerFinanPlan(Boolean.parseBoolean(json.get("tempCustAS1SerFinPlan").toString()));
			authSign1.setSerAccWrite(Boolean.parseBoolean(json.get("tempCustAS1SerAccWrite").toString()));
			authSign1.setSerInvestPlan(Boolean.parseBoolean(json.get("tempCustAS1SerInvestPlan").toString()));
			authSign1.setSerTaxPlan(Boolean.parseBoolean(json.get("tempCustAS1SerTaxPlan").toString()));
			authSign1.setTid(new Long(json.get("tid").toString()));
			authSign1.setAuthIdOne(new Long(json.get("id").toString()));
			authSign1Service.saveAuthSign1(authSign1);
			response.put("status", true);
			// Echoes the raw JSON string that was received, not the parsed object.
			response.put("data", data);
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
			
		} catch
		(Exception ex) {
			ex.printStackTrace();
			response.put("status", false);
			response.put("error", ex.getMessage());
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	@RequestMapping(value = "company_use", method = RequestMethod.POST, produces = "application/json")
	public ResponseEntity<Map<String, Object>> company_use(@RequestParam("data") String data,Authentication authentication) {
		Map<String, Object> response = new HashMap<>();
		LoginUserDetails loginUserDetails=(LoginUserDetails) authentication.getPrincipal();
		try {
			JSONParser parser = new JSONParser();
			JSONObject json = (JSONObject) parser.parse(data);
			long tid=Long.parseLong(json.get("tid").toString());
			// Loads the company-use row for this TID or starts a new one with id 0, so
			// saveCompanyUse gets either the existing key or 0.
			CompanyUse companyUse = companyUseService.getcompanyUse(tid);
			if (companyUse==null) {
				companyUse=new CompanyUse();
				companyUse.setId(0l);
			}
			
		   //Branch
			TID  tid1 = tIdServices.getTIDById(tid);
            tid1.getTempCustomer().getProduct();
            String branchCode= tid1.getBranch().getBranchId();
			String rmCode=json.get("tempCustRMCode").toString();
			
			companyUse.setBranch(branchCode);
			companyUse.setRMCode(rmCode);
			
			companyUse.setAccount_Sourcing_Date(json.get("tempCustAccSDate").toString());
			companyUse.setApprovedBy(json.get("tempCustApprovedBy").toString().toUpperCase());
			companyUse.setEmployeeCode(json.get("tempCustEmployeeCode").toString().toUpperCase());
			companyUse.setLeadConvertorCode(json.get("tempCustLeadConvertorCode").toString().toUpperCase());
			companyUse.setLeadGeneratorCode(json.get("tempCustLeadGeneratorCode").toString().toUpperCase());
			companyUse.setSourceCode(json.get("tempCustSourceCode").toString().toUpperCase());
			// The absent-key defaults differ by field. Operation mode stays null, statement
			// frequency becomes an empty string, and each of the four service flags becomes false.
			companyUse.setOperationMode(json.get("accOpenOperationMode")==null?null:json.get("accOpenOperationMode").toString().toUpperCase());
			companyUse.setAccFreqStatement(json.get("accOpenStatementFrequently")==null?"":json.get("accOpenStatementFrequently").toString().toUpperCase());
			companyUse.setSerFinanPlan(Boolean.parseBoolean((json.get("financialPlanning")==null)?"false":json.get("financialPlanning").toString()));
			companyUse.setSerAccWrite(Boolean.parseBoolean((json.get("accountWriting")==null)?"false":json.get("accountWriting").toString()));
			companyUse.setSerInvestPlan(Boolean.parseBoolean((json.get("investmentPlanning")==null)?"false":json.get("investmentPlanning").toString()));
			companyUse.setSerTaxPlan(Boolean.parseBoolean((json.get("taxPlanning")==null)?"false":json.get("taxPlanning").toString()));
			companyUse.setTid(Long.parseLong(json.get("tid").toString()));
			companyUse.setMasterEmployeeId(loginUserDetails.getEmpid());
			companyUseService.saveCompanyUse(companyUse);
			
			// If product assignment has already created an account for this TID, its RM code is
			// updated to the new value. Otherwise nothing more is written, and saveCustProduct
			// later reads the RM code from the company-use row saved above.
			CustomerAccount customer=custAccService.getCustomerAccount1(tid);
			 long accountNumber = 0;
			 if(customer!=null) {
				 accountNumber=customer.getAccountNo(); 
				 CustomerAccount customerAccount=new CustomerAccount();
				 customerAccount.setAccountNo(accountNumber);
				 customerAccount.setRMCode(rmCode);
		         customerAccountService.updateRmCode(customerAccount);
			 }
		     
			
			
			response.put("status", true);
			response.put("data", data);

			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
		} catch (Exception ex) {
			ex.printStackTrace();
			response.put("status", false);
			response.put("error", ex.getMessage());
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	/**
	 * getcompanyuse
	*/
	@RequestMapping(value = "getcompanyuse/{tid}", method = RequestMethod.GET, produces = "application/json")
	public ResponseEntity<Map<String, Object>> getComapnyUse(@PathVariable Long tid) {
		Map<String, Object> response = new HashMap<>();
		try {
			Map<String, Object> map = companyUseService.getcompanyUseService(tid);
			response.put("status", true);
			response.put("data", map);
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
		} catch (Exception ex) {
			ex.printStackTrace();
			response.put("status", false);
			response.put("error", ex.getMessage());
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	
	@RequestMapping(value="getCustPro/{tid}",method=RequestMethod.GET,produces="application/json")
	public ResponseEntity<Map<String,Object>> getCustPro(@PathVariable Long tid){
		Map<String,Object> response=new HashMap<>();
		try {
			CustomerAccount customer=custAccService.getCustomerAccount1(tid);
			// When the TID has no account yet, the body holds only status true, without
			// 'accountNumber' or 'custPro'; clients must check that those keys are present.
			if (customer!=null) {
					long accountNumber=customer.getAccountNo();
					Map<String, Object> custPro=customerProductService.getCustProduct1(accountNumber);
				    response.put("accountNumber", accountNumber);
					response.put("custPro", custPro);
				}
			response.put("status", true);
			return new ResponseEntity<Map<String,Object>>(response,HttpStatus.OK);
	    }catch (Exception ex) {
	    	ex.printStackTrace();
			response.put("status", false);
			response.put("error", ex.getMessage());
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	@RequestMapping(value = "saveCustPro", method = RequestMethod.POST)
	public ResponseEntity<Map<String, Object>> saveCustProduct(@RequestBody String data,Authentication authentication) {
		Map<String, Object> response = new HashMap<>();
		LoginUserDetails loginUserDetails=(LoginUserDetails) authentication.getPrincipal();
		try {
			JSONParser parser = new JSONParser();
			// The body is read as a raw string and parsed with json-simple instead of being bound
			// to a map.
			JSONObject json = (JSONObject) parser.parse(data);
			long tid=Long.parseLong(json.get("tid").toString());
			// 'productSelect' must be an integer string. It is also turned back into text below to
			// build the account number.
			int productId=Integer.parseInt(json.get("productSelect").toString());
			// Only a missing billing cycle is rejected. Any other text is accepted but sets a next
			// invoice date only when it exactly matches one of the four cycle names further down.
			if(json.get("billingCycle")==null) {
				response.put("error","Please select Billing Cycle.");
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
			}
			String billingCycle=json.get("billingCycle").toString();
			String dateInString1=json.get("assignDate").toString();
			String dateInString2=json.get("expiryDate").toString();
			if(dateInString1.equals("")) {
				response.put("error","Please select Assign Date.");
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
			}
			if(dateInString2.equals("")) {
				response.put("error","Please select Expiry Date.");
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
			}
		    
		    // Prerequisites come first: the TID's branch and the company-use row's RM code.
		    // Without a company-use row, companyUse is null and getRMCode throws before any
		    // account is created.
		    TID  tid1 = tIdServices.getTIDById(tid);
            String branchCode= tid1.getBranch().getBranchId();
            CompanyUse companyUse= companyUseService.getcompanyUse(tid);
            String rmCode = companyUse.getRMCode();
            CustomerAccount customer=custAccService.getCustomerAccount1(tid);
			long accountNumber = 0;
			// The first product assignment for a TID creates the account, the customer login and
			// the welcome messages. Later calls reuse the existing account number and only add an
			// invoice and rewrite the product row.
			if(customer==null) {
			//create customer account
			CustomerAccount customerAccount=new CustomerAccount();
			
			// The service builds the new account number from the branch code and the product id
			// passed as text.
			accountNumber=customerAccountService.getAccountNo(branchCode, productId + "");
			customerAccount.setCustomerId((long)tid1.getCustId());
			customerAccount.setTId(tid);
			customerAccount.setAccountNo(accountNumber);
			customerAccount.setStatus("pending");
			customerAccount.setRMCode(rmCode);
			customerAccount.setBranchId(branchCode);
			customerAccount.setActtivationDate(new Date());
			// The signatory is checked before the account is saved because its name becomes the
			// account's full name. Without it the request fails with a message pointing to step 2.
			AuthSign1 authSign=authSign1Service.getAuthSign1(tid);
			if (authSign == null) {
				throw new Exception("Authorized Signatory is not set. Please go to Step 2.");
				}
			customerAccount.setCustomerFullName(authSign.getName());
			
			OrganizationIndividualDetails orgInd=organizationIndividualService.getdetail(tid);
			customerAccount.setConmanyName(orgInd.getApplicantName());
			customerAccount.setInsertByUser(loginUserDetails.getEmpid());
			customerAccount.setInsertTime(new Date());
			customerAccountService.saveCustomerAccount(customerAccount);
			
			// The account is read back by number to get its customer id, and the temp customer
			// with that id supplies the contact details used for the login and messages.
			CustomerAccount custacc=custAccountService.getAccount(accountNumber);
		    
		    TempCustomer tempcust= tempCustomerService.getTempCust(custacc.getCustomerId());
		    CustomerAuthentication custauth=new CustomerAuthentication();
		    // The 8-character password of letters and digits is drawn with SecureRandom, and only
		    // its BCrypt hash is stored. The plain text is kept only long enough to be put into
		    // the welcome email.
		    String  generatedPassword = RandomStringUtils.random(8, 0, 0, true, true, null, new SecureRandom());
		    custauth.setPassword(new BCryptPasswordEncoder().encode(generatedPassword));
		    custauth.setInsertByUser(1);
		    custauth.setDeleted(false);
		    custauth.setEnabled(true);
		    custauth.setUpdateByUser(1);
		    custauth.setInsertTime(new Date());
		    // The customer id is stored as the login's reference and is printed as the User ID in
		    // the email below.
		    custauth.setCustRefId(custacc.getCustomerId());
		    custauth.setContactNo(tempcust.getContactNo());
		    custauth.setUpdateTime(new Date());
		    customerauthService.saveCustomerAuthentication(custauth);
		    //send mail and sms
			// send email to customer
			StringBuffer bf = new StringBuffer();
			// The email goes out only when the temp customer has a non-empty address. It puts the
			// customer id and generated password between fixed text blocks from MailConstants.
			if (tempcust.getEmailId() != null && (tempcust.getEmailId().equals("") == false)) {
				bf.append(MailConstants.MAIL_CUSTOMER_INIT);
				bf.append("\n");
				bf.append(MailConstants.MAIL_CUSTOMER_DETAILS);
				bf.append("\n");
				bf.append(MailConstants.MAIL_CUSTOMER_DETAILS1);
				bf.append("\n");
				bf.append("Account Details");
				bf.append("\n");
				bf.append("User ID:")	;
				bf.append(custacc.getCustomerId());
				bf.append("\n");
				bf.append("Password:");
				bf.append(generatedPassword);
				bf.append("\n");
				bf.append("Contact Details:");
				bf.append("\n");
				bf.append("Email :");
				bf.append(tempcust.getEmailId());
				bf.append("\n");
				bf.append("Mobile No:")	;
				bf.append(tempcust.getContactNo());
				bf.append("\n");
				bf.append(MailConstants.MAIL_CUSTOMER_DETAILS2);
				bf.append("\n");
				bf.append(MailConstants.MAIL_CUSTOMER_DETAILS3);
				String[] email = new String[] {tempcust.getEmailId()};
				mail.sendEmail(email, MailConstants.MAIL_CUSTOMER_SUBJECT, bf.toString(),custacc.getCustomerFullName());
			}

			// SMS to customer
			if ("".equals(tempcust.getContactNo())== false && tempcust.getContactNo().length() > 0) {
				String message = "Dear Customer, \r\n"
						+ "Welcome to Northgate Advisory! \r\n"
						+ "You are just one step away from your Business Financial Planning.\r\n"

						+ " All you need to do is activate the Ledgerly App by downloading from the Play Store with your USER ID and Password.\r\n"
						+ " You may reset the password using OTP (Which will be sent to your registered mobile number)\r\n"

						+ "Your account details: Customer ID:" +custacc.getCustomerId()+ "" +". \r\n"
					    + "Thank You, \r\n" +
					     "Ledgerly Planning Team, \r\n"

					       + "Disclaimer: This is a system Generated SMS Please do not reply.";

			otpGenerator.sendSMS(message, tempcust.getContactNo(),"YOUR_SMS_TEMPLATE_ID");
				
			}
		 }else {
			 accountNumber=customer.getAccountNo();
		 }
				// Every call, new account or not, saves a new Unpaid invoice with today as both
				// invoice and due date. No total is set here, yet the payment step computes the
				// balance from the invoice's stored total.
				Invoice invoice = new Invoice();
				invoice.setAccountNo(accountNumber);
				invoice.setBranch(tid1.getBranchId());
				invoice.setBranchType(tid1.getBranch().getBranchClassificationId());
				invoice.setInvoiceDate(new Date());
				invoice.setInvoiceDueDate(new Date());
				invoice.setInvoiceStatus("Unpaid");	
				invoice.setMasterEmpId(loginUserDetails.getEmpid());
				Long invoiceId=	invoiceService.saveInvoice(invoice);
				
				// The product row stored for this account is reused when present. Its product,
				// cycle, dates and invoice link are overwritten and its status is reset to
				// Pending, so the newest invoice replaces any earlier link.
				CustomerProduct custProduct=customerProductService.getCustProduct(accountNumber);
				
				if (custProduct==null) {
					custProduct = new CustomerProduct();
				}
				custProduct.setAccountNo(accountNumber);
				custProduct.setProductId(productId);
				custProduct.setStatus("Pending");
				custProduct.setBillingCycle(billingCycle);
				custProduct.setInvoiceId(invoiceId);
			    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				Date date1 = null, date2 = null;
				try {
					date1 = formatter.parse(dateInString1);
					custProduct.setAssignDate(date1);
					// The assign date also serves as the due date. Both dates use the same lenient
					// yyyy-MM-dd parsing as the other handlers.
					custProduct.setDueDate(date1);
					date2 = formatter.parse(dateInString2);
					custProduct.setExpiryDate(date2);
					
				} catch (ParseException e) {
					e.printStackTrace();
					throw e;
				}
				// The next invoice date is the assign date moved forward by the cycle length;
				// date1 is cloned because addMonths changes the Date it is given. For example, an
				// assign date in November with Quarterly gives the same day in February of the
				// next year, and a cycle name in another letter case sets no date.
				if (billingCycle.equals("Monthly")) {
					 Date nxtInvoDate=(Date)date1.clone();
					 addMonths(nxtInvoDate,1);
					 custProduct.setNextInvoiceDate(nxtInvoDate);
				}
				
				if (billingCycle.equals("Quarterly")) {
					Date nxtInvoDate=(Date)date1.clone();
					addMonths(nxtInvoDate,3);
					custProduct.setNextInvoiceDate(nxtInvoDate);
				}
				if (billingCycle.equals("Half Yearly")) {
					Date nxtInvoDate=(Date)date1.clone();
					addMonths(nxtInvoDate,6);
					custProduct.setNextInvoiceDate(nxtInvoDate);
				}
				if (billingCycle.equals("Yearly")) {
					Date nxtInvoDate=(Date)date1.clone();
					addMonths(nxtInvoDate,12);
					custProduct.setNextInvoiceDate(nxtInvoDate);
				}
				
				// Comparing the id with 0 chooses insert for a row built above and update for one
				// loaded from the service; this relies on a new CustomerProduct reporting id 0.
				if(custProduct.getId()==0) {
					customerProductService.saveCustProduct(custProduct);
				}else {
					customerProductService.updateCustomerProduct(custProduct);
				}
				
			response.put("status", true);
			// The new invoice id and the account number are returned under the same keys that the
			// customer_account payment endpoint reads from its request.
			response.put("invoiceId", invoiceId);
			response.put("accountNumber", accountNumber);

			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
		} catch (Exception ex) {
			ex.printStackTrace();
			response.put("status", false);
			response.put("error", ex.getMessage());
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	// months past December roll over into the following year
	public static void addMonths(Date date, int numMonths) {
		date.setMonth(date.getMonth() + numMonths);
	}
}
