/*
 * Serves the CRM's login and password-reset pages, maps many page URLs straight to view names, and
 * can generate upcoming invoices when asked. The reset flow runs across three handlers: the POST
 * with sendemail stores a random token with a one-hour expiry and emails a link. That link opens
 * the GET login page with resetpassword, which shows the form carrying empId and token. The POST
 * with resetPassword checks both values again before storing a BCrypt hash. Both the root page and
 * the GET login page call startJobs, which starts or stops the invoice and document background
 * threads to match the flags the services report.
 */
package com.syderel.crm.controller;

import com.syderel.crm.entity.CustomerAccount;
import com.syderel.crm.entity.CustomerProduct;
import com.syderel.crm.entity.Invoice;
import com.syderel.crm.entity.InvoiceItem;
import com.syderel.crm.entity.LoginUserDetails;
import com.syderel.crm.entity.MasterEmployee;
import com.syderel.crm.entity.ProductFees;
import com.syderel.crm.service.ICustomerAccountService;
import com.syderel.crm.service.ICustomerProductService;
import com.syderel.crm.service.IDocumentService;
import com.syderel.crm.service.IInvoiceService;
import com.syderel.crm.service.IMasterEmployeeService;
import com.syderel.crm.service.IProductFeesService;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.mail.internet.MimeMessage;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.web.authentication.logout.SecurityContextLogoutHandler;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.support.ServletUriComponentsBuilder;

/**
 * A single Spring-managed controller whose injected services are shared by every request it
 * handles.
 */
@Controller
public class ViewController {

	/**
	 * Finds employees by reset token (getMasterEmp) or by username (getMasterEmployee), and stores
	 * tokens and new password hashes.
	 */
	@Autowired
	private IMasterEmployeeService masterEmployeeService;
	
	@Autowired
	private JavaMailSender mailSender;
	
	/**
	 * Supplies the customer products due for invoicing on a given date and saves their advanced
	 * next invoice date.
	 */
	@Autowired
	ICustomerProductService customerProductService;
	
	/**
	 * Saves invoices, items and totals, and its job-status flag decides whether InvoiceThread
	 * should run.
	 */
	@Autowired
	private IInvoiceService invoiceService;
	
	/**
	 * Account lookups supply the branch and its classification id used for fees and branch type.
	 */
	@Autowired
	private ICustomerAccountService custAccService;
	
	/**
	 * Gives the fee for a product at a given branch classification.
	 */
	@Autowired
	private IProductFeesService productFeesService;
	
	/**
	 * Its notification-job flag decides whether DocumentNotifThread should run.
	 */
	@Autowired
	private IDocumentService documentService;
	
	// Login form
	@RequestMapping("/")
	public String getDefualtView() {
		// Each hit on the root URL resyncs the background threads with their stored job flags
		// before the login view is returned.
		startJobs();
		return "login";
	}
	
	@RequestMapping("access_denied")
	public String getAccessDeniedView() {
		return "access_denied";
	}

	/**
	 * The parameter checks are separate ifs, not else-ifs, so when several are present the last
	 * matching one sets the view. For example, error plus forgotpassword shows forgotpassword,
	 * with the error message still in the model. With no parameters, no view name is set here.
	 */
	@RequestMapping(value = "login", method = RequestMethod.GET)
	public ModelAndView login(HttpServletRequest request, HttpServletResponse response,
			@RequestParam(value = "error", required = false) String error,
			@RequestParam(value = "logout", required = false) String logout,
			@RequestParam(value = "forgotpassword", required = false) String forgotpassword,
			@RequestParam(value = "resetpassword", required = false) String resetpassword,
			@RequestParam(value = "createinvoice", required = false) String createinvoice) {
		ModelAndView model = new ModelAndView();
		if (error != null) {
			model.addObject("error", "Invalid username and password!");
			model.setViewName("login");
		}
		if (logout != null) {
			// SecurityContextLogoutHandler clears the security context and, by default,
			// invalidates the session, but only when someone is logged in.
			Authentication auth = SecurityContextHolder.getContext().getAuthentication();
			if (auth != null) {
				new SecurityContextLogoutHandler().logout(request, response, auth);
			}
			model.addObject("logout_msg", "You've been logged out successfully.");
			model.setViewName("login");
		}
		if (forgotpassword != null) {
			model.setViewName("forgotpassword");
		}
		if (resetpassword != null) {
			String tok = request.getParameter("token");
			String token = null;
			Date exptime = null;
			Integer empId = null;
			// A null result means no employee currently holds this token, so the norequest message
			// is shown.
			MasterEmployee empInfo = masterEmployeeService.getMasterEmp(tok);
			if (empInfo != null) {
				empId = empInfo.getEmpId();
				token = empInfo.getResetPasswordToken();
				exptime = empInfo.getResetPasswordExpires();
				// The expiry was set one hour after the email was sent. While it is still in the
				// future, empId and token go into the model so the reset form can post them back.
				if (exptime.after(new Date())) {
					model.addObject("empId", empId);
					model.addObject("resetPasswordToken", token);
					model.setViewName("resetpassword");
				} else {
					model.addObject("timeout", "Request Timeout");
					model.setViewName("resetpassword");
				}
			} else {
				model.addObject("norequest", "Request not avaliable");
				model.setViewName("resetpassword");
			}

		}
		
		if (createinvoice != null) {
			// Invoice generation runs inside this request, before the login view is returned.
			createNextInvoice();
		}
		
		startJobs();
		return model;
	}
	
	/**
	 * Finds customer products whose next invoice date is exactly 20 days ahead. For each one it
	 * creates an unpaid invoice with one taxed item, writes the total and balance, then moves the
	 * product's next invoice date forward by its billing cycle.
	 */
	private void createNextInvoice() {
		// date 20 days from today
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// Uses the default time zone, so "20 days ahead" is counted from the server's local
		// calendar.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, 20);
		Date date = c.getTime();
		
		Date createInvoDate = null;
		// strip the time part
		try {
			// Formatting to yyyy-MM-dd and parsing back drops the time, so 15:42 on the target day
			// becomes midnight of that day and can match stored dates. On a ParseException the
			// null date is passed to the service unchanged.
			createInvoDate = dateFormat.parse(dateFormat.format(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		List<CustomerProduct> custPro = customerProductService.getCustomerProduct(createInvoDate);
		if(custPro!=null) {
		for (CustomerProduct cp : custPro) {
			// Create an invoice
			long accountNo = cp.getAccountNo();
			CustomerAccount customerAcc = custAccService.getAccount(accountNo);
			// The classification id sets both the invoice's branch type and the fee looked up for
			// the item.
			int clsId = customerAcc.getBranch().getBranchClassificationId();
			Invoice invoice = new Invoice();
			invoice.setAccountNo(accountNo);
			invoice.setBranch(customerAcc.getBranchId());
			invoice.setBranchType(clsId);
			// Both dates are copies, because the product's own Date object is moved forward in
			// place by addMonths further down. The invoice and its due date both fall on the
			// scheduled date.
			invoice.setInvoiceDate(new Date(cp.getNextInvoiceDate().getTime()));
			invoice.setInvoiceDueDate(new Date(cp.getNextInvoiceDate().getTime()));
			invoice.setInvoiceStatus("Unpaid");
			// Generated invoices and items are recorded under employee id 1.
			invoice.setMasterEmpId(1);
			// The generated id returned here links the item, the total update and the product's
			// invoice reference.
			Long invoiceId = invoiceService.saveInvoice(invoice);
			// Invoice Id generated

			// Create a invoice Item
			InvoiceItem item = new InvoiceItem();

			// Item Description
			String prdSrvDes = cp.getProduct().getProductName() + "(" + cp.getProductId() + ")";

			// Item Fees
			ProductFees productFees = productFeesService.getProFees(cp.getProductId(), clsId);
			// A fee of 1000.0 at the fixed 18% rate gives tax 180.0 and an item total of 1180.0.
			// No discount is applied, and that total becomes the invoice's total and balance.
			float proFee = productFees.getFees();

			// Item tax rate
			float taxRate = 18.00f;

			// Item tax amount
			float taxAmount = proFee * taxRate / 100;

			// Item total
			float total = proFee + taxAmount;

			

			item.setInvoiceId(invoiceId);
			item.setPrdSrvDesc(prdSrvDes);
			item.setItemFees(proFee);
			item.setDiscountRate(0.00f);
			item.setDiscountAmount(0.00f);
			item.setTaxRate(taxRate);
			item.setTaxAmount(taxAmount);
			item.setItemTotal(total);
			item.setProduct(true);
			item.setPrdSrvId(cp.getProductId());
			Calendar fy = Calendar.getInstance();
			fy.setTime(invoice.getInvoiceDate());
			// Calendar.MONTH is zero-based, so values below 3 are January to March, which belong
			// to the year starting the previous April. An invoice in February of year Y gives "Y-1
			// - Y"; one in April gives "Y - Y+1".
			int fyStart = fy.get(Calendar.MONTH) < 3 ? fy.get(Calendar.YEAR) - 1 : fy.get(Calendar.YEAR);
			item.setAssesmentYear(fyStart + "-" + (fyStart + 1));
			item.setMasterEmpId(1);
			invoiceService.saveInvoiceItem(item);
			// Invoice Item created

			// Update the total in invoice
			Invoice updateInvoice = new Invoice();
			// A fresh Invoice holding only the id, total and balance is passed to updateTotal1.
			// Balance equals total because nothing has been paid yet.
			updateInvoice.setInvoiceId(invoiceId);
			updateInvoice.setTotal(total);
			updateInvoice.setBalance(total);
			invoiceService.updateTotal1(updateInvoice);
			// Invoice total updated

			
			CustomerProduct custProduct = new CustomerProduct();
			// Only id, account, invoice id and next date are filled in for the update.
			custProduct.setId(cp.getId());
			custProduct.setAccountNo(accountNo);
			custProduct.setInvoiceId(invoiceId);

			// update the next invoice date
			String billingCycle = cp.getBillingCycle();
			// Cycles are matched by exact string. A cycle other than these four leaves
			// nextInvoiceDate unset on the update object.
			if (billingCycle.equals("Monthly")) {
				Date nxtInvoDate = cp.getNextInvoiceDate();
				// This mutates cp's Date in place before it is copied into the update, which is
				// why the invoice dates above were copied first.
				addMonths(nxtInvoDate, 1);
				custProduct.setNextInvoiceDate(nxtInvoDate);
			}
			if (billingCycle.equals("Quarterly")) {
				Date nxtInvoDate = cp.getNextInvoiceDate();
				addMonths(nxtInvoDate, 3);
				custProduct.setNextInvoiceDate(nxtInvoDate);
			}
			if (billingCycle.equals("Half Yearly")) {
				Date nxtInvoDate = cp.getNextInvoiceDate();
				addMonths(nxtInvoDate, 6);
				custProduct.setNextInvoiceDate(nxtInvoDate);
			}
			if (billingCycle.equals("Yearly")) {
				Date nxtInvoDate = cp.getNextInvoiceDate();
				addMonths(nxtInvoDate, 12);
				custProduct.setNextInvoiceDate(nxtInvoDate);
			}
			// Saving the advanced date keeps the same product from matching the 20-day query again
			// on a later run for this cycle.
			customerProductService.updateNxtInvoiceDate(custProduct);
		}
		}
	}
	
	// Moves the given date forward in place, rolling over into the following year
	public static void addMonths(Date date, int numMonths) {
		// Calendar.add clamps to the last valid day, so January 31 plus one month becomes the end
		// of February. The caller's Date is changed and nothing is returned.
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.add(Calendar.MONTH, numMonths);
		date.setTime(cal.getTimeInMillis());
	}
	// Sending token on email
	@RequestMapping(value = "login", method = RequestMethod.POST)
	public ModelAndView forgotpass(HttpServletRequest request, HttpServletResponse response,
			@RequestParam(value = "sendemail", required = false) String sendemail,
			@RequestParam(value = "resetPassword", required = false) String resetPassword, ModelAndView model) {
		if (sendemail != null) {
			try {
				String username = request.getParameter("username");
				// The username also serves as the email address the reset link is sent to.
				MasterEmployee emp = masterEmployeeService.getMasterEmployee(username);
				if (emp != null) {
					MasterEmployee user = new MasterEmployee();
					String name = emp.getFirstName();
					String email = emp.getUsername();
					Integer uid = emp.getEmpId();
					user.setUsername(email);
					user.setEmpId(uid);
					// A random UUID becomes the one-time token, valid for one hour from now.
					String secureToken = UUID.randomUUID().toString();
					user.setResetPasswordToken(secureToken);
					Date currentdate = new Date();
					Calendar calender = Calendar.getInstance();
					calender.setTime(currentdate);
					calender.add(Calendar.HOUR_OF_DAY, 1);
					Date expirationDate = calender.getTime();
					user.setResetPasswordExpires(expirationDate);
					// Only username, id, token and expiry are set on this object before it is
					// handed to the service.
					masterEmployeeService.UpdateSecureTokenExpTime(user);
					StringBuilder message = new StringBuilder();
					message.append("Hi " + name + "\r\n\n");
					message.append(
							"You are receiving this because you have requested the reset of the password for your account.\r\n");
					message.append(
							"Please click on the following link, or paste into your browser to complete the reset password process :\r\n\n");
					// The link is built from the current context path and points at the GET login
					// handler with resetpassword and the token, which is the entry point of the
					// reset form.
					message.append(ServletUriComponentsBuilder.fromCurrentContextPath()
							.path("/login?resetpassword&token=" + secureToken).build().toUriString() + "\r\n\n");
					message.append(
							"If you did not request this, please ignore this email and your password will remain unchanged.\r\n");
					MimeMessage mail = mailSender.createMimeMessage();
					// true makes the message multipart; only plain text is set on it.
					MimeMessageHelper helper = new MimeMessageHelper(mail, true);
					helper.setTo(email);
					helper.setFrom("support@crm-mail.example", "CRM Support");
					helper.setText(message.toString());
					helper.setSubject("Forgotten Password");
					mailSender.send(mail);
					model.addObject("emailSuccess",
							"Reset password link sent on your email successfully. Please check email and use it within 1 hour.");
					model.setViewName("forgotpassword");
				} else {
					model.addObject("error", "Invalid Username");
					model.setViewName("forgotpassword");
				}

			} catch (Exception ex) {
				// Any failure, including a mail send error after the token was stored, is only
				// printed. The model then has no message or view name from this branch.
				ex.printStackTrace();
			}
		}
		
		if (resetPassword != null) {
			// A missing or non-numeric empId throws NumberFormatException here, outside any try.
			int empId = Integer.parseInt(request.getParameter("empId"));
			String resetPasswordToken = request.getParameter("resetPasswordToken");
			String password = request.getParameter("password");
			String confPassword = request.getParameter("confPassword");
			MasterEmployee requested = masterEmployeeService.getMasterEmp(resetPasswordToken);
			// The token is checked again on submit and must belong to the posted empId. A form
			// whose empId was changed is therefore answered with norequest.
			if (requested == null || requested.getEmpId() != empId) {
				model.addObject("norequest", "Request not avaliable");
				model.setViewName("resetpassword");
			} else if (requested.getResetPasswordExpires().before(new Date())) {
				model.addObject("timeout", "Request Timeout");
				model.setViewName("resetpassword");
			} else if (password.equals(confPassword)) {
				BCryptPasswordEncoder encoder = new BCryptPasswordEncoder();
				// BCrypt adds a random salt, so the same password gives a different hash each
				// time.
				String pass = encoder.encode(password);
				MasterEmployee emp = new MasterEmployee();
				emp.setEmpId(empId);
				emp.setPassword(pass);
				// Only the id and the new hash are passed to the service for the update.
				masterEmployeeService.resetpassword1(emp);
				model.addObject("resetsuccess", "Password reset successfully.");
				model.setViewName("resetpassword");
			} else {
				// On a mismatch, empId and token go back into the model so the form can be
				// submitted again without a new email.
				model.addObject("notmatch", "Confirm password doesn't match");
				model.addObject("empId", empId);
				model.addObject("resetPasswordToken", resetPasswordToken);
				model.setViewName("resetpassword");
			}
		}
		return model;
	}

	@RequestMapping("home")
	public String getHomeView(Authentication authentication, ModelMap model, HttpServletRequest req) {
		// Without an authenticated user, the login view is returned and no session data is set.
		if (authentication == null)
			return "login";
		// The cast requires the principal to be LoginUserDetails. The name, photo and roles are
		// copied into the session for later pages to read.
		LoginUserDetails loginUserDetails = (LoginUserDetails) authentication.getPrincipal();
		req.getSession().setAttribute("userName", authentication.getName());
		req.getSession().setAttribute("fName", loginUserDetails.getFirstName());
		req.getSession().setAttribute("mName", loginUserDetails.getMiddleName());
		req.getSession().setAttribute("lName", loginUserDetails.getLastName());
		req.getSession().setAttribute("photo", loginUserDetails.getPhoto());
		// Roles are stored as an Object array of the authority objects.
		req.getSession().setAttribute("roleList", authentication.getAuthorities().toArray());
		return "home";
	}

	/**
	 * This and the following handlers only return a view name; their parameters are not read.
	 */
	@RequestMapping("userrolepermission")
	public String getUserRolePermissionView(Authentication authentication, ModelMap model) {
		return "userRolePermission";
	}

	@RequestMapping("userProfile")
	public String getUserProfile(Authentication authentication, ModelMap model, HttpServletRequest req) {

		return "userProfile";
	}

	@RequestMapping("changePassword")
	public String getChangePassword(Authentication authentication, ModelMap model, HttpServletRequest req) {

		return "changePassword";
	}

	@RequestMapping("branchView")
	public String getBranchView(Authentication authentication, ModelMap model, HttpServletRequest req) {
		return "branch";
	}
	@RequestMapping("complianceView")
	public String getComplianceView(Authentication authentication, ModelMap model, HttpServletRequest req) {
		return "compliance";
	}
	@RequestMapping("departmentView")
	public String getDepartmentView(Authentication authentication, ModelMap model, HttpServletRequest req) {
		return "department";
	}
	@RequestMapping("productView")
	public String getProductView(Authentication authentication, ModelMap model, HttpServletRequest req) {
		return "productview";
	}
	@RequestMapping("otherServicesView")
	public String getOtherServicesView(Authentication authentication, ModelMap model, HttpServletRequest req) {
		return "otherServicesView";
	}
	@RequestMapping("productFeesView")
	public String getProductFeesView(Authentication authentication, ModelMap model, HttpServletRequest req) {
		return "productfeesview";
	}
	@RequestMapping("tempcust")
	public String getTempCustomerView(Authentication authentication, ModelMap model, HttpServletRequest req) {
		return "tempcust";
	}
	@RequestMapping("empPortfolio")
	public String getEmpPortfolioView(Authentication authentication, ModelMap model, HttpServletRequest req){
		return "empPortfolio";
	}
	@RequestMapping("rmWiseReport")
	public String getRMWiseReportView(Authentication authentication, ModelMap model, HttpServletRequest req){
		return "rmWiseReport";
	}
	@RequestMapping("accountOpeningForm")
	public String getAOFView(Authentication authentication, ModelMap model, HttpServletRequest req){
		return "accountOpeningForm";
	}
	@RequestMapping("dailyVisitView")
	public String dailyVisitsView(Authentication authentication, ModelMap model, HttpServletRequest req) {
		return "dailyVisits";
	}
	@RequestMapping("dailyLeadView")
	public String dailyLeadsView(Authentication authentication, ModelMap model, HttpServletRequest req) {
		return "dailyLeads";
	}
	@RequestMapping("tidGeneration")
	public String tidGenerationView(Authentication authentication, ModelMap model, HttpServletRequest req) {
		return "tidgenerationview";
	}
	@RequestMapping("courierView")
	public String courierView(Authentication authentication, ModelMap model, HttpServletRequest req) {
		return "courier";
	}
	@RequestMapping("documentCategoryView")
	public String documentCategoryView(Authentication authentication, ModelMap model, HttpServletRequest req) {
		return "documentCategory";
	}
	@RequestMapping("customerListView")
	public String customersView(Authentication authentication, ModelMap model, HttpServletRequest req) {
		return "customerlistview";
	}
	@RequestMapping("customerDetailsView")
	public String customerDetailsView(Authentication authentication, ModelMap model, HttpServletRequest req) {
		return "customerdetailsview";
	}
	@RequestMapping("employeeview")
	public String getEmployeeView(Authentication authentication, ModelMap model, HttpServletRequest req) {
		return "employeeview";
	}
	@RequestMapping("invoicesView")
	public String getAllInvoicesView(Authentication authentication, ModelMap model, HttpServletRequest req) {
		return "allinvoices";
	}
	@RequestMapping("allTransactionsView")
	public String getAllTransactionsView(Authentication authentication, ModelMap model, HttpServletRequest req) {
		return "alltransactions";
	}
	@RequestMapping("allFollowupView")
	public String getAllFollowupView(Authentication authentication, ModelMap model, HttpServletRequest req) {
		return "allFollowup";
	}
	@RequestMapping("allCustomerComplaints")
	public String getAllCustomerComplaints(Authentication authentication, ModelMap model, HttpServletRequest req) {
		return "allCustomerComplaints";
	}
	@RequestMapping("task")
	public String taskView(Authentication authentication, ModelMap model, HttpServletRequest req) {
		return "task";
	}
	@RequestMapping("techSupport")
	public String gettechSupport(Authentication authentication, ModelMap model, HttpServletRequest req) {
		return "techsupport";
	}
	@RequestMapping("transactionView")
	public String getTransactionView(Authentication authentication, ModelMap model, HttpServletRequest req) {
		return "transaction";
	}
	@RequestMapping("newsAlert")
	public String getNewsAlertView(Authentication authentication, ModelMap model, HttpServletRequest req) {
		return "newsAlert";
	}
	@RequestMapping("custComplaints")
	public String getCustComplaintsView() {
		return "custComplaints";
	}
	@RequestMapping("getData")
	@ResponseBody
	public String getData(HttpServletRequest req) {
		try {
			String url=req.getParameter("url");
			URL obj = new URL(url);
			HttpURLConnection con = (HttpURLConnection) obj.openConnection();
			con.setRequestMethod("GET");
			// The response code is only logged. For error codes such as 404, getInputStream
			// throws, which ends in the catch and returns null.
			int responseCode = con.getResponseCode();
			System.out.println("\nSending 'GET' request to URL : " + url);
			System.out.println("Response Code : " + responseCode);		
			BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
			String inputLine;
			StringBuffer response = new StringBuffer();	 
			// The try-with-resources on an existing effectively-final variable closes the reader
			// after reading.
			try (in) {
				while ((inputLine = in.readLine()) != null) {
					response.append(inputLine + "\n");
				}
			}
			System.out.println(response.toString());
			return response.toString();
		}catch(Exception e) {
			// Any failure, such as a malformed URL or an IO error, gives a null body rather than
			// an error status.
			return null;
		}
	}
	
	/**
	 * Reads both job flags from their services on every call. A thread is started only when its
	 * status reports it is not running, which avoids a second start, and it is stopped whenever
	 * its flag is off.
	 */
	private void startJobs() {
		if (invoiceService.getInvoiceEmailJobStatus()) {
			if (!InvoiceThread.getInstance(invoiceService).getStatus()) {
				InvoiceThread.getInstance(invoiceService).startThread();
			}
		} else {
			InvoiceThread.getInstance(invoiceService).stopThread();
		}
		if (documentService.getDocumentNotifJobStatus()) {
			if (!DocumentNotifThread.getInstance(documentService).getStatus()) {
				DocumentNotifThread.getInstance(documentService).startThread();
			}
		} else {
			DocumentNotifThread.getInstance(documentService).stopThread();
		}
	}
}
