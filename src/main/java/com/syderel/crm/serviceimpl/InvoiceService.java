/*
 * Manages invoices, their line items and monthly instalments through the invoice DAO, and turns
 * entities into string-keyed maps for callers. Invoice PDFs are drawn with iText by
 * invoicePdfDesign, which takes customer data from getInvoiceDetails, payments from the
 * transaction service and fees from the items or a monthly instalment. It returns the payable
 * total and bill period, which sendInvoiceEmail puts into an HTML mail with the PDF attached.
 * Instalments move through e-mail statuses: createMonthlyInvoices writes twelve rows per yearly
 * item, processUnsentInvoices flags rows whose account shows recent activity, and
 * sendInvoicesToCustomers mails flagged product invoices and records them as sent. The two
 * date-format fields are shared by these methods.
 */
package com.syderel.crm.serviceimpl;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.syderel.crm.dao.IInvoiceDao;
import com.syderel.crm.dao.IOrganizationIndividualDetailsDao;
import com.syderel.crm.entity.Branch;
import com.syderel.crm.entity.CustomerAccount;
import com.syderel.crm.entity.ExpensesDetails;
import com.syderel.crm.entity.Invoice;
import com.syderel.crm.entity.InvoiceItem;
import com.syderel.crm.entity.MonthlyInvoice;
import com.syderel.crm.entity.OrganizationIndividualDetails;
import com.syderel.crm.entity.OtherService;
import com.syderel.crm.entity.Product;
import com.syderel.crm.entity.ProductFees;
import com.syderel.crm.entity.PurchaseInvoice;
import com.syderel.crm.entity.SalesInvoice;
import com.syderel.crm.entity.Transaction1;
import com.syderel.crm.service.IAccountService;
import com.syderel.crm.service.IBranchService;
import com.syderel.crm.service.ICustomerAccountService;
import com.syderel.crm.service.IDocumentService;
import com.syderel.crm.service.IInvoiceService;
import com.syderel.crm.service.IOccupationIncomeDetailsService;
import com.syderel.crm.service.IOtherServicesService;
import com.syderel.crm.service.IProductService;
import com.syderel.crm.service.ITransactionService1;
import com.syderel.crm.util.Constants;
import com.syderel.crm.util.Currency;
import com.syderel.crm.util.Mail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring registers this class as a bean with the default singleton scope, so the injected
 * collaborators and the two date-format fields below are shared by every caller of the single
 * instance.
 */
@Service
public class InvoiceService implements IInvoiceService{


	@Autowired
	IInvoiceDao invoiceDao;
	
	@Autowired
	IAccountService accountService;
	
	@Autowired
	ICustomerAccountService custAccService;
	
	@Autowired
	IBranchService branchService;
	
	@Autowired
	IDocumentService documentService;
	
	@Autowired
	private IOtherServicesService otherServicesService;
	
	@Autowired
	private IProductService productService;
	
	@Autowired
	private ITransactionService1 transactionService1;
	
	@Autowired
	private IOccupationIncomeDetailsService occupationIncomeDetailsService;

	@Autowired
	private IOrganizationIndividualDetailsDao organizationIndividualDetailsDao;
	
	/**
	 * Used only by invoicePdfDesign, through sendInvoiceEmail and openInvoicePdf, to resolve the
	 * folder holding the font files.
	 */
	@Autowired
	ServletContext context;

	/**
	 * Machine format for dates sent to the DAO as strings, such as instalment months and month
	 * ranges, and for parsing the date strings that getInvoiceDetails puts in its map.
	 */
	private SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Display format for dates printed on the PDF and in the e-mail body; invoicePdfDesign also
	 * parses its own output back with it to build a Calendar.
	 */
	private SimpleDateFormat sdf1=new SimpleDateFormat("dd-MMM-yy");

	@Override
	@Transactional
	public long saveInvoice(Invoice invoice) {

		invoiceDao.saveInvoice(invoice);

		return invoice.getInvoiceId();
	}


	@Override
	@Transactional
	public List<Map<String, Object>> getProducts() {

		List<Product> product=invoiceDao.getProduct();
		List<Map<String, Object>> mapList=new ArrayList<>();
		for (Product pro : product) {
			Map<String, Object> map=new HashMap<>();
			map.put("productId", pro.getProductId());
			map.put("productName", pro.getProductName());
			map.put("minValue", pro.getMinValue());
			map.put("maxValue", pro.getMaxValue());
			mapList.add(map);
		}
		return mapList;
	}


	@Override
	@Transactional
	public Map<String, Object> getBranchClassificationId(String branchId) {
		Branch branch=invoiceDao.getbarnchClassificationId(branchId);

		if(branch!=null) {
			Map<String, Object> map=new HashMap<>();
			map.put("branchId", branch.getBranchId());
			map.put("branchName", branch.getName());
			map.put("branchClassificationId", branch.getBranchClassificationId());

			return map;
		}else {
			return null;
		}

	}


	@Override
	@Transactional
	public Map<String, Object> getProductFees(int productId, int branchClassificationId) {

		ProductFees productFees=invoiceDao.getProductFees(productId,branchClassificationId); 

		if(productFees!=null) {

			Map<String, Object> map=new HashMap<>();
			map.put("productId",productFees.getProductId());
			map.put("branchClassification",productFees.getBranchClassificationId());
			map.put("fees", productFees.getFees());

			return map;
		}else {
			return null;
		}

	}


	@Override
	@Transactional
	public Map<String, Object> getProductById(int productId) {

		// Only the id and name are exposed; callers get null for an unknown id.
		Product product =invoiceDao.getProductById(productId);
		
		if(product!=null) {
			
			Map<String, Object> map=new HashMap<>();
			map.put("productId", product.getProductId());
			map.put("productName", product.getProductName());
			
			return map;
		}else {
			return null;
		}
		
	}


	@Override
	@Transactional
	public void saveInvoiceItem(InvoiceItem item) {

		invoiceDao.saveInvoiceItem(item);

	}


	@Override
	@Transactional
	public List<Map<String, Object>> getInvoiceItems(long invoiceId) {

		List<InvoiceItem> item=invoiceDao.getInvoiceItems(invoiceId);

		List<Map<String, Object>> mapList=new ArrayList<>();
		
		float total_discount = 0, total_tax = 0;
		
		for (InvoiceItem itm : item) {
			
			// These running sums are built while iterating but are not placed in the returned
			// list.
			total_discount = total_discount + itm.getDiscountAmount();
			total_tax = total_tax + itm.getTaxAmount();
			
			Map<String, Object> map=new HashMap<>();
			map.put("itemId", itm.getItemId());
			map.put("invoiceId", itm.getInvoiceId());
			map.put("prdSrvDesc", itm.getPrdSrvDesc());
			map.put("prdSrvId", itm.getPrdSrvId());
			map.put("isProduct", itm.isProduct());
			map.put("discription", itm.getDiscription());
			map.put("itemFees", itm.getItemFees());
			map.put("discountRate", itm.getDiscountRate());
			map.put("discountAmount", itm.getDiscountAmount());
			map.put("taxRate", itm.getTaxRate());
			map.put("taxAmount", itm.getTaxAmount());
			map.put("total", itm.getItemTotal());
			map.put("assesmentYear", itm.getAssesmentYear());

			mapList.add(map);
		}
		
		return mapList;
	}
	


	@Override
	@Transactional
	public List<Map<String, Object>> getInvoices(Long accountNumber) {
		List<Invoice> invoices=invoiceDao.getInvoices(accountNumber);

		List<Map<String, Object>> mapList=new ArrayList<>();

		for (Invoice inv : invoices) {
			Map<String, Object> map=new HashMap<>();

			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");  
			
			// Invoices whose total, balance and paid amount are all exactly 0.0 produce no row;
			// one with total 500, balance 500 and paid 0 is kept.
			if(inv.getTotal()==0.0 && inv.getBalance()==0.0 && inv.getPaidAmount()==0.0 ) {
				
			}else {

			// An unpaid invoice keeps a null paidDate in the map instead of a formatted string, so
			// consumers must accept both.
			if(inv.getInvoicePaidDate()==null)
			{
			    map.put("paidDate", inv.getInvoicePaidDate());
			}else
			{
			    String pdate = formatter.format(inv.getInvoicePaidDate());  
				map.put("paidDate", pdate);
			}

			map.put("invoiceId", inv.getInvoiceId());
			// The invoice and due dates are formatted without a null check, so both must be set on
			// every listed invoice.
			String invdate = formatter.format(inv.getInvoiceDate());  
			map.put("invoiceDate", invdate);
			
			String ddate = formatter.format(inv.getInvoiceDueDate());  
			map.put("dueDate", ddate);
			
			map.put("total", inv.getTotal());
			map.put("balance", inv.getBalance());
			map.put("status", inv.getInvoiceStatus());

			mapList.add(map);
			
			}
		}
		
		return mapList;
	}

	@Override
	@Transactional
	public List<InvoiceItem> getInvoiceItemsFees(long invoiceId) {
		
		return invoiceDao.getInvoiceItems(invoiceId);
	}
	
	


	@Override
	@Transactional
	public Invoice getInvoiceInfo(long invoiceId) {
		
		return invoiceDao.getInvoiceInfo(invoiceId);
		
	}


	@Override
	@Transactional
	public void updateTotal(Invoice updateInvoice) {
		
		invoiceDao.updateTotal(updateInvoice);
	}


	@Override
	@Transactional
	public void updateInvoiceInfo(Invoice updateInvoice)
	{
		invoiceDao.updateInvoiceInfo(updateInvoice);
	}
	
	
	@Override
	@Transactional
	public void updateInvoiceInfo2(Invoice invoice)
	{
		// The incoming invoice supplies only the id, the account number, the new payment amount
		// and the paid date; totals always come from the stored record.
		Invoice invo =invoiceDao.getInvoiceInfo(invoice.getInvoiceId());
		if(invo!=null)
		{
			float totalAmount = invo.getTotal();
			float totalPaid = invo.getPaidAmount() + invoice.getPaidAmount();
			float balanceAmount = invo.getTotal() - totalPaid;
			String status ="null";
			// A zero or negative balance counts as Paid, so overpayment also ends here; otherwise
			// no payment at all gives Unpaid and any positive payment gives Partial Paid.
			if(balanceAmount==0 || balanceAmount < 0.0 )
			{
				status="Paid";
			}else{

				if(totalPaid==0)
				{
				 status="Unpaid";
				}else if(balanceAmount < totalAmount || balanceAmount > 0.0 )
				{
				 status="Partial Paid";
				}
			}
			
			// The new values are set on the object returned by the DAO and no save call follows in
			// this method; if no invoice exists for the id, nothing changes.
			invo.setAccountNo(invoice.getAccountNo());
			invo.setPaidAmount(totalPaid);
			invo.setInvoicePaidDate(invoice.getInvoicePaidDate());
			
			invo.setBalance(balanceAmount);
			invo.setInvoiceStatus(status);
			
		}
			
	}


	@Override
	@Transactional
	public Invoice getInvoiceInfo2(Long custId) {
		
		return invoiceDao.getInvoiceInfo2(custId);
		
	}
	
	
	@Override
	@Transactional
	public List<Map<String, Object>> getInvoices(Long accountNumber, int empid) {
		
		
		List<Invoice> invoices=invoiceDao.getInvoices(accountNumber, empid);

		List<Map<String, Object>> mapList=new ArrayList<>();

		for (Invoice inv : invoices) {
			Map<String, Object> map=new HashMap<>();

			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");  

			if(inv.getTotal()==0.0 && inv.getBalance()==0.0 && inv.getPaidAmount()==0.0 ) {
				
			}else {
			
			if(inv.getInvoicePaidDate()==null)
			{
			    map.put("paidDate", inv.getInvoicePaidDate());
			}else
			{
			    String pdate = formatter.format(inv.getInvoicePaidDate());  
				map.put("paidDate", pdate);
			}
			
			map.put("invoiceId", inv.getInvoiceId());
			String invdate = formatter.format(inv.getInvoiceDate());  
			map.put("invoiceDate", invdate);
			
			String ddate = formatter.format(inv.getInvoiceDueDate());  
			map.put("dueDate", ddate);
			map.put("total", inv.getTotal());
			map.put("balance", inv.getBalance());
			map.put("status", inv.getInvoiceStatus());

			mapList.add(map);
		}
	}
		return mapList;
	}
	
	
	
	@Override
	@Transactional
	public List<Map<String, Object>> getInvoices(Long accountNumber, String branchCode) {
		List<Invoice> invoices=invoiceDao.getInvoices(accountNumber, branchCode);

		List<Map<String, Object>> mapList=new ArrayList<>();

		for (Invoice inv : invoices) {
			Map<String, Object> map=new HashMap<>();

			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");  

			if(inv.getTotal()==0.0 && inv.getBalance()==0.0 && inv.getPaidAmount()==0.0 ) {
				
			}else {
			
			if(inv.getInvoicePaidDate()==null)
			{
			    map.put("paidDate", inv.getInvoicePaidDate());
			}else
			{
			    String pdate = formatter.format(inv.getInvoicePaidDate());  
				map.put("paidDate", pdate);
			}
			
			map.put("invoiceId", inv.getInvoiceId());
			String invdate = formatter.format(inv.getInvoiceDate());  
			map.put("invoiceDate", invdate);
			
			String ddate = formatter.format(inv.getInvoiceDueDate());  
			map.put("dueDate", ddate);
			map.put("total", inv.getTotal());
			map.put("balance", inv.getBalance());
			map.put("status", inv.getInvoiceStatus());

			mapList.add(map);
		}
	}
		return mapList;
	}


	@Override
	@Transactional
	public void deteleInvoiceItem(Long invoiceId, int itemId) {
		
		invoiceDao.deteleInvoiceItem(invoiceId, itemId);
		
	}


	@Override
	@Transactional
	public void updateInvoiceItem(InvoiceItem item) {
		
		InvoiceItem itm=invoiceDao.getInvoiceItem(item.getItemId());
		
		if(itm!=null) {
			itm.setPrdSrvDesc(item.getPrdSrvDesc());
			itm.setPrdSrvId(item.getPrdSrvId());
			itm.setProduct(item.isProduct());
			itm.setDiscription(item.getDiscription());
			itm.setItemFees(item.getItemFees());
			itm.setDiscountRate(item.getDiscountRate());
			itm.setDiscountAmount(item.getDiscountAmount());
			itm.setTaxRate(item.getTaxRate());
			itm.setTaxAmount(item.getTaxAmount());
			itm.setItemTotal(item.getItemTotal());
			itm.setAssesmentYear(item.getAssesmentYear());
			itm.setUpdateByUser(item.getUpdateByUser());
			itm.setUpdateTime(item.getUpdateTime());
		}
		
	}
	
	@Override
	@Transactional
	public List<InvoiceItem> getInvoiceItems1(long invoiceId){

		// Same DAO query as getInvoiceItemsFees; invoicePdfDesign and sendInvoicesToCustomers use
		// this one.
		return invoiceDao.getInvoiceItems(invoiceId);
	}
	
	
	@Override
	@Transactional
	public Long getIvoiceId(Long accountNumber) {
		
		return invoiceDao.getIvoiceId(accountNumber);
	}
	
	
	@Override
	@Transactional
	public List<Invoice> getInvoices1(Long accountNumber) {
		
		return invoiceDao.getInvoices(accountNumber);
	}
	
	
	@Override
	@Transactional
	public void updateTotal1(Invoice updateInvoice) {
		
		getInvoice(updateInvoice.getInvoiceId()).setTotal(updateInvoice.getTotal());
		getInvoice(updateInvoice.getInvoiceId()).setBalance(updateInvoice.getBalance());
	}

	
	/**
	 * Reads through invoiceDao.getInvoice, a different DAO method from the getInvoiceInfo used
	 * elsewhere in this class.
	 */
	private Invoice getInvoice(long invoiceId) {
		
		return invoiceDao.getInvoice(invoiceId);
	}
	
	
	@Override
	@Transactional
	public Map<String,Object> getInvoiceDetails(long invoiceId){
		
		Invoice invoice = invoiceDao.getInvoiceInfo(invoiceId);
		
		// The customer account is found by the invoice's account number, and its tId then selects
		// the organisation or individual record holding address, phone, e-mail, city, pin and
		// branch code.
		CustomerAccount custAccount = custAccService.getCustomerAccount(invoice.getAccountNo());
		Long tId = custAccount.getTId();
		OrganizationIndividualDetails orgInd = organizationIndividualDetailsDao.getOrganizationIndividualDetails(tId);
		
		if(invoice!=null)
		{
			
			Map<String,Object> map  =new HashMap<>();
			
			map.put("invoiceId", invoice.getInvoiceId());
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");  
			String invdate = formatter.format(invoice.getInvoiceDate());  
			map.put("invoiceDate", invdate);
			String duedate = formatter.format(invoice.getInvoiceDueDate());  
			map.put("dueDate", duedate);
			map.put("totalAmt", invoice.getTotal());
			map.put("totalPaid", invoice.getPaidAmount());
			map.put("balanceAmt", invoice.getBalance());
			map.put("status", invoice.getInvoiceStatus());
			map.put("companyName", custAccount.getConmanyName());
			map.put("customerName", custAccount.getCustomerFullName());
			map.put("customerAddress", orgInd.getAddress());
			map.put("mobile", orgInd.getMobileNumber());	
			map.put("email", orgInd.getEmailId());
			map.put("customerId", custAccount.getCustomerId());
			map.put("accountNo", invoice.getAccountNo());
			// A null city or pin becomes an empty string so the map always holds a printable
			// value.
			map.put("city", (orgInd.getCity()==null)?"":orgInd.getCity());
			map.put("pin", (orgInd.getPin()==null)?"":orgInd.getPin());
			// The branch name comes from a separate lookup on the branch code stored with the
			// customer details; it is printed as the place of supply on the PDF.
			map.put("branchName", branchService.getBranchById(orgInd.getBranchCode()).getName());
			map.put("tid", tId);
			map.put("accountNo", invoice.getAccountNo());

			return map;
		}else
			return null;
		
	}
	
	
	@Override
	@Transactional
	public Map<String,Object> getCustInvoiceDetails(long invoiceId){
		
		Invoice inv = invoiceDao.getCustInvoiceDetails(invoiceId);
		
		CustomerAccount custAccount = custAccService.getCustomerAccount(inv.getAccountNo());
		Long tId = custAccount.getTId();
		OrganizationIndividualDetails orgInd = organizationIndividualDetailsDao.getOrganizationIndividualDetails(tId);
		
		if(inv!=null)
		{
			
			Map<String,Object> map  =new HashMap<>();
			
			map.put("invoiceId", inv.getInvoiceId());
			map.put("invoiceDate", inv.getInvoiceDate());
			map.put("dueDate", inv.getInvoiceDueDate());
			map.put("totalAmt", inv.getTotal());
			map.put("totalPaid", inv.getPaidAmount());
			map.put("balanceAmt", inv.getBalance());
			map.put("status", inv.getInvoiceStatus());
			map.put("companyName", custAccount.getConmanyName());
			map.put("customerName", custAccount.getCustomerFullName());
			map.put("customerAddress", orgInd.getAddress());
			map.put("mobile", orgInd.getMobileNumber());
			
			if(orgInd.getCity()==null)
			    map.put("city", "");
			else
			    map.put("city", orgInd.getCity() );
			if(orgInd.getPin()==null)
			    map.put("pin", "");
			else
			    map.put("pin", orgInd.getPin());
			
			
			return map;
		}else
			return null;
	}
	
	

	@Override
	public List<Map<String, Object>> getSalesInvoice(long accountNo) {
		
		List<SalesInvoice> si = invoiceDao.getSalesInvoice(accountNo);
		
		List<Map<String, Object>> mapList=new ArrayList<>();
		
		for (SalesInvoice salesInv : si) {
			
			Map<String, Object> map = new HashMap<>();

			map.put("id", salesInv.getId());
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");  
			String fromdate = formatter.format(salesInv.getFromDate());  
			map.put("fromdate", fromdate);
			String toDate = formatter.format(salesInv.getToDate());  
			map.put("toDate", toDate);
			map.put("description", salesInv.getDescription());
			map.put("accountNo", salesInv.getAccountNo());
			map.put("salesInvoiceDocument", salesInv.getSalesInvoiceDocument());
			map.put("insertByUser", salesInv.getInsertByUser());
			map.put("insertTime", salesInv.getInsertTime());
			
			mapList.add(map);
		}
		
		return mapList;
	}

	
	@Override
	public List<Map<String, Object>> getPurchaseInvoice(long accountNo) {

		List<PurchaseInvoice> pi = invoiceDao.getPurchaseInvoice(accountNo);
		
		List<Map<String, Object>> mapList=new ArrayList<>();
		
		for (PurchaseInvoice purchaseInv : pi) {
			
			Map<String, Object> map = new HashMap<>();

			map.put("id", purchaseInv.getId());
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");  
			String fromdate = formatter.format(purchaseInv.getFromDate());  
			map.put("fromdate", fromdate);
			String toDate = formatter.format(purchaseInv.getToDate());  
			map.put("toDate", toDate);
			map.put("description", purchaseInv.getDescription());
			map.put("accountNo", purchaseInv.getAccountNo());
			map.put("purchaseInvoiceDocument", purchaseInv.getPurchaseInvoiceDocument());
			map.put("insertByUser", purchaseInv.getInsertByUser());
			map.put("insertTime", purchaseInv.getInsertTime());
			
			mapList.add(map);
		}
		
		return mapList;
	}

	
	@Override
	public List<Map<String, Object>> getExpensesDetails(long accountNo) {

		List<ExpensesDetails> ed = invoiceDao.getExpensesDetails(accountNo);
		
		List<Map<String, Object>> mapList=new ArrayList<>();
		
		for (ExpensesDetails expDetails : ed) {
			
			Map<String, Object> map = new HashMap<>();

			map.put("id", expDetails.getId());
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");  
			String fromdate = formatter.format(expDetails.getFromDate());  
			map.put("fromdate", fromdate);
			String toDate = formatter.format(expDetails.getToDate());  
			map.put("toDate", toDate);
			map.put("description", expDetails.getDescription());
			map.put("accountNo", expDetails.getAccountNo());
			map.put("expensesDetailsDocument", expDetails.getExpensesDetailsDocument());
			map.put("insertByUser", expDetails.getInsertByUser());
			
			mapList.add(map);
		}
		
		return mapList;
	}
	
	@Override
	public List<InvoiceItem> getSubscriptionCharges(long accountNo, String assesYear) {

		return invoiceDao.getSubscriptionCharges(accountNo, assesYear);
	}
	
	@Override
	public void updateEmailStatus(boolean jobRunningStatus) {

		invoiceDao.updateEmailStatus(jobRunningStatus);
	}

	@Override
	public boolean getInvoiceEmailJobStatus() {

		return invoiceDao.getInvoiceEmailJobStatus();
	}

	@Override
	public void sendInvoiceEmail(long invoiceId, String type, String frequency, String monthlyId,String emailId) {
		
		Invoice invoice = getInvoiceInfo(invoiceId);
		CustomerAccount customerAccount = custAccService.getAccount(invoice.getAccountNo());

		OrganizationIndividualDetails orgIndDetails = organizationIndividualDetailsDao
				.getOrganizationIndividualDetails(customerAccount.getTId());

		// File.mkdir creates just the last folder, so the uploads root must already exist; the
		// result of mkdir is not checked and a later write fails if the folder is missing.
		File folder = new File(Constants.UPLOADS + invoice.getAccountNo());
		if (!folder.exists()) {
			folder.mkdir();
		}
		File f = new File(Constants.UPLOADS + invoice.getAccountNo() + "/invoice-" + invoiceId + ".pdf");
		// The PDF must be drawn first because the payable total and the bill period quoted in the
		// mail come from its returned array, index 0 as a number string and index 1 as text.
		String[] retValues = invoicePdfDesign(invoiceId, f, type, frequency, context, monthlyId);
		
		float totalPayable = Float.parseFloat(retValues[0]);
		String billPeriod = retValues[1];
		// For MONTHLY mails the dates come from the instalment month; otherwise they come from the
		// invoice itself.
		MonthlyInvoice mInvoice = frequency.equals("MONTHLY") ? getMonthlyInvoiceById(monthlyId) : null;
		Date invMonth = (mInvoice == null) ? invoice.getInvoiceDate() : mInvoice.getInvoiceMonth();
		
		Calendar invDate = Calendar.getInstance();
		invDate.setTime(invMonth);

		String invoiceDate = sdf1.format(invMonth);
		// The monthly due date is the first day of the month after the instalment month, for
		// example an instalment month in March gives a due date on the first of April, matching
		// the PDF.
		Calendar monthlyDueDate = Calendar.getInstance();
		monthlyDueDate.setTime(invMonth);
		monthlyDueDate.add(Calendar.MONTH, 1);
		monthlyDueDate.set(Calendar.DATE, 1);
		String dueDate = (mInvoice == null) ? sdf1.format(invoice.getInvoiceDueDate()) : sdf1.format(monthlyDueDate.getTime());
		
		long invoId = invoice.getInvoiceId();
		float paidAmt = invoice.getPaidAmount();

		StringBuilder body = new StringBuilder();
		
		// The body is HTML; every line ends with a br tag because the mail is expected to be
		// rendered as HTML.
		body.append("Please find attached your NORTHWIND ADVISORY invoice for the period "+ billPeriod +". The summary is as follows:<br><br>");
		body.append("Company/Firm :\t<b>"+ customerAccount.getConmanyName() + "</b><br>");
		body.append("Invoice Id: <b>"+ invoId +"</b><br>");	
		body.append("Invoice Date: <b>"+ invoiceDate +"</b><br>");	
		body.append("Due Date: <b>"+ dueDate +"</b><br>");	
		body.append("Total Amount Due: <b>"+ totalPayable +"</b><br>");	
		body.append("Paid Amount: <b>"+ paidAmt +"</b><br>");
		body.append("Bill Period: <b>"+ billPeriod +"</b><br><br>");	
		
		body.append("<b>Important information on GST</b> : As per our records, your GST information available with us is given below:<br>");	
		
		body.append("GSTIN:\t<b>"+ orgIndDetails.getGstNo() +"</b><br>");
		body.append("Company : <b>"+ customerAccount.getConmanyName() +"</b><br>");
		body.append("Address: <b>"+orgIndDetails.getAddress()+"</b><br><br>");
		
		body.append("If you find that the above information is not correct or your information is missing, please"
				+ " get back to us with the right information by replying to <a href='mailto:accounts@northwind-advisory.example'>accounts@northwind-advisory.example</a> within 5 days (with a soft copy of your GST"
				+ " registration certificate if available).<br>");
		body.append("As you are aware, GST Returns need to be filed within 10th of each month. Post filing of"
				+ " Returns, we will not be in a position to make any modifications. Your early review and"
				+ " revert will help us file the correct information and will help you get the right input"
				+ " credit for your organization. If not, you will not be able to get the full benefit of Input"
				+ " GST Credit for your organization.<br>");
		body.append("Your payment is due by <b>"+ dueDate +"</b>. Please pay the amount using any one of the payment options detailed in this mail.<br><br>");

		// Bank Details
		
		body.append("<table border='1'>");
		// The payment details in this and the following table are fixed text and do not vary with
		// the customer or invoice.
		body.append("<tr><td colspan='2' style='text-align:center;'><b>Beneficiary Details</b></td></tr>");
		body.append("<tr><td>Name</td><td>NORTHWIND ADVISORY PVT LTD.</td></tr>");
		body.append("<tr><td>Bank Name</td><td>FEDERAL BANK LTD.</td></tr>");	
		body.append("<tr><td>Bank Account Number</td><td>00000000000000</td></tr>");	
		body.append("<tr><td>IFS Code / IFSC (NEFT)</td><td>XXXX0000000</td></tr>");
		body.append("</table><br>");
		
		// Payment Details	
		body.append("<table border='1' width='100%'>");
	
		body.append("<tr><td width=\"50%\"><b>Online</b>:<br>Visit the \"QUICK BILL PAY\" section"
				+ " on www.northwind-advisory.example<br>SMS QUICKPAY to 1800 000 0000 or Logon to NORTHWIND ADVISORY Web<br>Application and pay using you m-pesa account, "
				+ "credit card, debit card or net banking</td><td width=\"50%\"><b>NORTHWIND Mobile App</b><br>Pay your bill from using our NORTHWIND ADVISORY App</td></tr>");
		body.append("<tr><td><b>Direct Debit - ECS</b><br>Give standing instructions to "
				+ "automatically debit the bill amount from<br>your bank account or credit card. To sign up for Direct Debit call 1800<br>000 0000 or visit our nearest NORTHWIND branch and log on to<br><a href='www.northwind-advisory.example'>www.northwind-advisory.example</a></td><td><b>Mobile Banking</b><br>Pay your bill by using mobile banking through PhonePay, Google Pay, Paytm or Bhim app</td></tr>");
		body.append("<tr><td><b>UPI Payment</b><br>Google Pay No. +91 0000000000</td><td><b>NORTHWIND Branch</b><br>Walk "
				+ "in to you nearest NORTHWIND advisory branch and pay by cash / credit card / debit card. You can also drop your cheque in the payment box.</td></tr>");
		body.append("</table><br>");
		
		// The image is referenced by content id, and the same QR file is added as the second
		// attachment below.
		body.append("<img src='cid:qrCode.PNG' height='50%' width='50%'><br>");
		
		body.append("<b>Important Note:</b> As part of green initiative, please initiate online payments / "
				+ "NEFT with intimation to us by sending a mail. We are no longer accepting IMPS modes towards bill payments as it is difficult to retrieve the sender details.");
		
		body.append("<br>Thank you for using our Service!");
		
		body.append("<br><br>Warm Regards,");
		body.append("<br>Team NORTHWIND ADVISORY");
		body.append("<br><br><p style='color:#808080; font-size: 8px'>Disclaimer: The information contained in this e-mail message and any files/attachment transmitted "
				+ "with it is confidential and for the sole use of the intended recipient(s) or entity identified. If you are not the intended recipient, please call 020 00000000 or email: accounts@northwind-advisory.example and destroy/delete all copies and attachment thereto along with the original message. Any unauthorized review, use, disclosure, dissemination, forwarding, printing or copying of this email or any action taken in reliance on this e-mail is strictly prohibited and is unlawful. The recipient acknowledges that NORTHWIND ADVISORY Private Limited or its subsidiaries and associated companies are unable to exercise control or ensure or guarantee the integrity of/over the contents of the information contained in e-mail transmissions. Before opening any attachments please check.</p>");
		String[] email = {emailId};
		
		// Any failure while sending is printed and rethrown unchecked, which lets
		// sendInvoicesToCustomers skip the status update for that invoice.
		try {
			File[] fileAttach = new File[2];
			fileAttach[0] = f;
			fileAttach[1] = new File(Constants.UPLOADS + "invoiceImages/qrCode.PNG");
			Mail.sendEmailWithAttachment(email, "NORTHWIND Invoice - " + invoiceDate, body.toString(), fileAttach, customerAccount.getCustomerFullName());
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}

	}
	
	
	@Override
	public String openInvoicePdf(long invoiceId, String invType, String frequency, String monthlyId) {
		// Regenerates the PDF on every call, overwriting the previous file, and returns the
		// account number and the file base name joined by three underscores instead of a path.
		Invoice invoice = getInvoiceInfo(invoiceId);
		File folder = new File(Constants.UPLOADS + invoice.getAccountNo());

		if (!folder.exists()) {
			folder.mkdir();
		}
		File file = new File(Constants.UPLOADS + invoice.getAccountNo() + "/invoice-" + invoiceId + ".pdf");

		String openFile = invoice.getAccountNo() + "___invoice-" + invoiceId;
		invoicePdfDesign(invoiceId, file,invType, frequency,context,monthlyId);
		return openFile;
	}
	
	
	private MonthlyInvoice getMonthlyInvoiceById(String monthlyId)
	{
		// Instalment rows are looked up by their own id, passed as a string.
		return invoiceDao.getMonthlyInvoiceById(monthlyId);
	}
	
	
	/**
	 * Computes the invoice amounts and writes a one-document A4 PDF to the given file, returning
	 * the payable total and bill period as strings; any failure is printed and rethrown as a
	 * RuntimeException, which can leave a partly written file behind.
	 */
	private String[] invoicePdfDesign(long invoiceId, File f, String invoiceType, String frequency, ServletContext context, String monthlyId) {
		
		URL url = null;
		float totalPayable = 0;
		String billPeriod ="";
		try {
			// Font files are resolved relative to this web resource folder, so the method needs a
			// running servlet context.
			url = context.getResource("/resources/static/fonts/fonts/");

			Map<String, Object> invoice = getInvoiceDetails(invoiceId);

			System.out.println("Invoice Details"+ invoice);
			String invoiceDate = invoice.get("invoiceDate").toString();
			// The yyyy-MM-dd string from getInvoiceDetails is parsed with sdf and reprinted as
			// dd-MMM-yy; a different format in that map would throw a ParseException here.
			invoiceDate = sdf1.format(sdf.parse(invoiceDate));
			String companyName = invoice.get("companyName").toString();
			String address = invoice.get("customerAddress").toString();
			String duedate = (invoice.get("dueDate") == null) ? "" : invoice.get("dueDate").toString();
			duedate = sdf1.format(sdf.parse(duedate));
			String customerId = invoice.get("customerId").toString();
			String mobile = invoice.get("mobile").toString();
			String email = invoice.get("email").toString();
			String branchName = invoice.get("branchName").toString();
			// The tid and account number travel through the map as objects and are turned back
			// into longs via their string form.
			long tid = Long.parseLong(invoice.get("tid").toString());
			long accountNo = Long.parseLong(invoice.get("accountNo").toString());
			Map<String,Float> serviceMapAmt=new HashMap<>();
			Map<String,List<String>> serviceMapDet=new HashMap<>();
			String serviceDescription = "Business Financial Planning";
			// These accumulators start at zero, so a SERVICE invoice keeps prevBal at 0 and a
			// product invoice without matching items keeps charges at 0.
			float prevBal = 0, dueAmount = 0, charges = 0, paymentDone = 0, discount=0,prodDiscount=0, servDiscount=0, prodTaxAmount = 0, servTaxAmount = 0;
			MonthlyInvoice mInvoice = null;

			Calendar cal = Calendar.getInstance();
			cal.setTime(sdf1.parse(invoiceDate));
			// Month and two-digit year are used only in the Monthly Fees label; the MONTHLY branch
			// below replaces them with the instalment month.
			String month = new SimpleDateFormat("MMM").format(cal.getTime());
			String yy = new SimpleDateFormat("yy").format(cal.getTime());
			// SERVICE invoices use the invoice date itself as the bill period; for other types
			// only YEARLY sets one here, MONTHLY sets it later, and any other frequency leaves it
			// empty.
			if (invoiceType.equals("SERVICE")) {
				billPeriod = invoiceDate;
			} else {
				if (frequency.equals("YEARLY"))
				{
					// financial year starts in April
					int monthInt = cal.get(Calendar.MONTH);
					// Calendar months are zero-based, so values below 3 are January to March,
					// which belong to the year that started the previous April, for example
					// February of year Y gives the period Y-1 to Y.
					int yearInt = cal.get(Calendar.YEAR);
					if (monthInt < 3)
						yearInt = yearInt - 1;
					billPeriod = yearInt + "-" + (yearInt + 1);
				}
			}

			// The previous balance is fetched only for product invoices and only when the constant
			// does not disable it; the MONTHLY branch later replaces it with the
			// instalment-specific value.
			if (invoiceType.equals("PRODUCT") && !Constants.SKIP_PREV_BAL_IN_INVOICE )
				prevBal = getPrevBal(accountNo, invoiceId);
			// Get Payment Info
			List<Transaction1> transactions = transactionService1.getLastTransactions(invoiceId,invoiceType);

			// Only transactions whose invoice id equals this invoice add to the payment total,
			// while the transaction table further down lists every transaction the service
			// returned.
			for (Transaction1 tr : transactions) {
				if(tr.getInvoiceId() == invoiceId)
					paymentDone = paymentDone + tr.getAmount();
			}
			Map<String, Object> occuIncDetails = occupationIncomeDetailsService.getOccupationIncomeDetails2(tid);
			// The customer's compliance names string is checked for the substring GST; its
			// presence raises the printed late-payment charge from 100 to 750.
			boolean gst = occuIncDetails.get("complianceNames").toString().contains("GST");
			
			float latePaymentCharge = 100;
			
			if (gst)
				latePaymentCharge = 750;
			
			List<OtherService> lstOtherServices = otherServicesService.getOtherServices();
			List<Product> lstProduct = productService.getProducts();
			List<InvoiceItem> invoiceItemList = getInvoiceItems1(invoiceId);
			
			// Each item is tested against every known service and every known product; the type
			// checks inside decide which list can match, so a SERVICE invoice never adds to the
			// product sums and vice versa.
			for(InvoiceItem invoiceItm : invoiceItemList)
			{
				for(OtherService oService : lstOtherServices)
				{
					// A service matches when its name appears anywhere in the item description, so
					// an item whose description contains two service names is added to both groups
					// and counted twice in the total.
					if(invoiceType.equals("SERVICE") && invoiceItm.getPrdSrvDesc().contains(oService.getServiceName()))
					{
						servDiscount = servDiscount + invoiceItm.getDiscountAmount();
						servTaxAmount = servTaxAmount + invoiceItm.getTaxAmount();
						totalPayable = totalPayable + invoiceItm.getItemFees();
						
						// Items are grouped by service name: the amount map sums fees per service
						// and the detail map keeps one line per item such as a description
						// followed by 250.00 in brackets.
						if(serviceMapDet.containsKey(oService.getServiceName()))
						{
							serviceMapDet.get(oService.getServiceName()).add(invoiceItm.getDiscription() + " ("+String.format("%.02f", invoiceItm.getItemFees())+")");
							Float serviceAmt=serviceMapAmt.get(oService.getServiceName())+invoiceItm.getItemFees();
							serviceMapAmt.put(oService.getServiceName(),serviceAmt);
						}else
						{
							List<String> sList=new ArrayList<>();
							sList.add(invoiceItm.getDiscription()+" ("+String.format("%.02f", invoiceItm.getItemFees())+")");
							serviceMapDet.put(oService.getServiceName(), sList);
							serviceMapAmt.put(oService.getServiceName(), invoiceItm.getItemFees());
						}
							
						
					}
				}
					
				for(Product product: lstProduct)
				{
					// Products match by comparing the item's product or service id with the
					// product id, and only their fees, discounts and taxes are summed.
					if(invoiceType.equals("PRODUCT") && invoiceItm.getPrdSrvId() == product.getProductId())
					{
						charges = charges + invoiceItm.getItemFees();
						prodDiscount = prodDiscount + invoiceItm.getDiscountAmount();
						prodTaxAmount = prodTaxAmount + invoiceItm.getTaxAmount();
					}
						 
				}
			}

			// The stored tax amount is split evenly into the central and state halves, for example
			// tax 180 gives 90 and 90; the MONTHLY branch overrides both with the instalment's own
			// values.
			float cGST = (invoiceType.equals("PRODUCT")) ? prodTaxAmount / 2 : servTaxAmount / 2;
			float sGST = cGST;
			discount = (invoiceType.equals("PRODUCT")) ? prodDiscount: servDiscount;
			if (invoiceType.equals("PRODUCT")) {
				if (frequency.equals("MONTHLY")) {
					mInvoice = getMonthlyInvoiceById(monthlyId);
					Calendar invDate = Calendar.getInstance();
					invDate.setTime(mInvoice.getInvoiceMonth());

					invoiceDate = sdf1.format(mInvoice.getInvoiceMonth());
					month = new SimpleDateFormat("MMM").format(mInvoice.getInvoiceMonth());
					yy = new SimpleDateFormat("yy").format(mInvoice.getInvoiceMonth());
					// For a monthly instalment the previous balance comes from a DAO query keyed
					// by the invoice and the instalment month as yyyy-MM-dd.
					prevBal = invoiceDao.getMonthlyPrevBal(invoiceId, sdf.format(mInvoice.getInvoiceMonth()));
					// The due date is the first day of the month after the instalment month, the
					// same rule sendInvoiceEmail applies for its mail.
					Calendar monthlyDueDate = Calendar.getInstance();
					monthlyDueDate.setTime(mInvoice.getInvoiceMonth());
					monthlyDueDate.add(Calendar.MONTH, 1);
					monthlyDueDate.set(Calendar.DATE, 1);
					duedate = sdf1.format(monthlyDueDate.getTime());

					// The bill period covers the whole month before the instalment month, for
					// example an instalment month in March gives 1-Feb to 28-Feb or 29-Feb
					// followed by the two-digit year, using the real month length.
					Calendar billPeriodDate = Calendar.getInstance();
					billPeriodDate.setTime(mInvoice.getInvoiceMonth());
					billPeriodDate.add(Calendar.MONTH, -1);
					billPeriod = "1-" + new SimpleDateFormat("MMM").format(billPeriodDate.getTime()) + " to "
							+ billPeriodDate.getActualMaximum(Calendar.DATE) + "-"
							+ new SimpleDateFormat("MMM").format(billPeriodDate.getTime()) + " "
							+ new SimpleDateFormat("yy").format(billPeriodDate.getTime());

					// Monthly amounts come from the instalment row, not the items, so tax and fees
					// printed here match what createMonthlyInvoices or updateMonthlyInvoices
					// stored.
					cGST = mInvoice.getCgst();
					sGST = mInvoice.getSgst();
					charges = mInvoice.getMonthlyFees();

					// For example previous balance 500, monthly fees 1000 and 90 each for CGST and
					// SGST give 1680 payable, of which 1180 is shown as this month's charges.
					totalPayable = prevBal + charges + sGST + cGST;
					dueAmount = totalPayable - prevBal;
				} else // YEARLY
				{
					// Yearly product total: previous balance 0, payments 200, charges 1000,
					// discount 50 and taxes 90 plus 90 give 930, and with no previous balance the
					// due amount is the same.
					totalPayable = prevBal - paymentDone + charges - discount + sGST + cGST;
					dueAmount = totalPayable - prevBal;
					
				}
				
			}else // service
			{
				// Here totalPayable already holds the summed service fees, for example fees 1000,
				// taxes 90 plus 90, payments 0 and discount 50 give 1130; prevBal is 0 for
				// services, so dueAmount equals the total.
				totalPayable = totalPayable + cGST + sGST - paymentDone - discount;
				dueAmount = totalPayable - prevBal;
			}

			// Nothing is written until the amounts above are known; the fonts below are loaded
			// from the resolved folder with CP1252 encoding and embedded in the PDF.
			String fontHome = url.toString();
			OutputStream file = new FileOutputStream(f);
			// A4 page with 18-point margins on every side; content added before open or after
			// close would not be written.
			Document document = new Document(PageSize.A4, 18, 18, 18, 18);
			PdfWriter writer = PdfWriter.getInstance(document, file);

			document.open();

			// final colors
			BaseColor ibgRed = new BaseColor(215, 31, 38);
			BaseColor ibgGray = BaseColor.GRAY;
			// fonts
			BaseFont segoeui = BaseFont.createFont(fontHome + "segoeui.ttf", BaseFont.CP1252, true);
			BaseFont segoeuisb = BaseFont.createFont(fontHome + "seguisb.ttf", BaseFont.CP1252, true);
			BaseFont mavenpro = BaseFont.createFont(fontHome + "MavenPro-Regular.ttf", BaseFont.CP1252, true);
			BaseFont mavenprosb = BaseFont.createFont(fontHome + "MavenPro-SemiBold.ttf", BaseFont.CP1252, true);

			Font bigCustName = new Font(mavenprosb, 14, Font.NORMAL);
			Font mediumCustAddr = new Font(mavenpro, 10, Font.NORMAL);
			Font smallGrayFont = new Font(segoeui, 8, Font.NORMAL, BaseColor.GRAY);
			Font smallWhiteFont = new Font(segoeui, 8, Font.NORMAL, BaseColor.WHITE);
			Font smallBoldFont = new Font(segoeuisb, 8);
			Font mediumGrayFont = new Font(segoeui, 9, Font.NORMAL, BaseColor.GRAY);
			Font mediumBoldWhiteFont = new Font(segoeuisb, 10, Font.NORMAL, BaseColor.WHITE);
			Font mediumFont = new Font(segoeui, 8);
			Font mediumBoldFont = new Font(segoeuisb, 9);
			Font medium10BoldFont = new Font(segoeuisb, 10);
			Font mediumItalicFont = new Font(segoeui, 9, Font.ITALIC);
			Font redMediumFont = new Font(segoeuisb, 9, Font.NORMAL, ibgRed);
			Font redBigFont = new Font(segoeuisb, 15, Font.BOLD, ibgRed);
			Font bigBoldFont = new Font(segoeuisb, 12, Font.NORMAL);
			Font bigHeader14Font = new Font(segoeuisb, 14, Font.NORMAL);

			// The illustration and the website text are placed at absolute page coordinates, so
			// they do not move with the table flow.
			Image illustration = Image.getInstance(Constants.UPLOADS + "invoiceImages/illustration.png");
			illustration.scalePercent(25);
			illustration.setAbsolutePosition(450, 700);
			document.add(illustration);
			// tabular document
			Phrase website = new Phrase("www.northwind-advisory.example", mediumGrayFont);
			ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_LEFT, website, 490, 685, 0);
			
			
			// These shared cells are reconfigured and added many times; this works because the
			// table keeps its own copy of each added cell, so later setPhrase calls do not change
			// rows already added.
			PdfPCell c = new PdfPCell();
			c.setBorder(Rectangle.NO_BORDER);
			
			PdfPCell c1 = new PdfPCell();
			c1.setBorder(Rectangle.NO_BORDER);
			
			PdfPCell c2 = new PdfPCell();
			c2.setBorder(Rectangle.NO_BORDER);
			
			PdfPCell c3 = new PdfPCell();
			c3.setBorder(Rectangle.NO_BORDER);
			
			PdfPCell c4 = new PdfPCell();
			c4.setBorder(Rectangle.NO_BORDER);
			
			PdfPCell c5 = new PdfPCell();
			c5.setBorder(Rectangle.NO_BORDER);
			
			PdfPCell c6 = new PdfPCell();
			c6.setBorder(Rectangle.NO_BORDER);
			
			PdfPCell c7 = new PdfPCell();
			c7.setBorder(Rectangle.NO_BORDER);
			
			PdfPCell c8 = new PdfPCell();
			c8.setBorder(Rectangle.NO_BORDER);
			
			PdfPCell c9 = new PdfPCell();
			c9.setBorder(Rectangle.NO_BORDER);
			
			PdfPCell c10 = new PdfPCell();
			c10.setBorder(Rectangle.NO_BORDER);
			
			
			// Ready-made pipe and colon separator cells used between label and value columns.
			PdfPCell cPipe = new PdfPCell();
			cPipe.setBorder(Rectangle.NO_BORDER);
			cPipe.setPhrase(new Phrase("|", mediumBoldFont));
			
			PdfPCell cColon = new PdfPCell();
			cColon.setBorder(Rectangle.NO_BORDER);
			cColon.setPhrase(new Phrase(":", mediumBoldFont));
			
			// The fixed height gives every value circle the same size; the background image is
			// attached per cell through a cell event.
			PdfPCell circleCell = new PdfPCell();
			circleCell.setBorder(Rectangle.NO_BORDER);
			circleCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			circleCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			circleCell.setFixedHeight(100);
			
			PdfPCell blackCircleCell = new PdfPCell();
			blackCircleCell.setBorder(Rectangle.NO_BORDER);
			blackCircleCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			blackCircleCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			
			PdfPCell redCircleCell = new PdfPCell();
			redCircleCell.setBorder(Rectangle.NO_BORDER);
			redCircleCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			redCircleCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			
			PdfPCell centeredCell = new PdfPCell();
			centeredCell.setBorder(Rectangle.NO_BORDER);
			centeredCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			centeredCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			
			// Three columns: logo, the invoice overview block and an empty spacer.
			float[] headcolumnWidths = new float[] { 8,85,5 };
			PdfPTable headerTable = new PdfPTable(headcolumnWidths);
			headerTable.setWidthPercentage(100);
			headerTable.setWidths(headcolumnWidths);
			
			Image img = Image.getInstance(Constants.UPLOADS + "invoiceImages/logo.png");
			img.scalePercent(30);
			PdfPCell headerCell = new PdfPCell(img, false);
			headerCell.setBorder(Rectangle.NO_BORDER);
			headerTable.addCell(headerCell);

			// Seven columns per row: label, colon, value, pipe, label, colon, value, filled in
			// three rows below.
			float[] invOverviewArr = new float[] { 15,2,20,2,15,2,20 };
			// A one-column stack of heading lines with the seven-column detail table nested as its
			// last cell.
			PdfPTable invOverview = new PdfPTable(1);
			PdfPCell headCell = new PdfPCell();
			headCell.setPhrase(new Phrase("Original for Recipient / Duplicate for Supplier", smallGrayFont));
			headCell.setBorder(Rectangle.NO_BORDER);
			invOverview.addCell(headCell);
			headCell.setPhrase(new Phrase("Your Performa Invoice", redBigFont));
			headCell.setBorder(Rectangle.NO_BORDER);
			invOverview.addCell(headCell);
			headCell.setPhrase(new Phrase("The Economics of Green; Save the Earth while Saving Money.", mediumItalicFont));
			headCell.setBorder(Rectangle.NO_BORDER);
			invOverview.addCell(headCell);
			headCell.setPhrase(new Phrase("SMS ACTGOGREEN to 1800 000 0000 (toll free) to get your bills on email only.", mediumItalicFont));
			headCell.setBorder(Rectangle.NO_BORDER);
			invOverview.addCell(headCell);
			
			PdfPTable invOverviewInner = new PdfPTable(invOverviewArr);
			invOverviewInner.setWidthPercentage(100);
			c1.setPhrase(new Phrase("Invoice ID No", mediumGrayFont));
			invOverviewInner.addCell(c1);
			invOverviewInner.addCell(cColon);
			c3.setPhrase(new Phrase(invoiceId+"", mediumGrayFont));
			invOverviewInner.addCell(c3);
			invOverviewInner.addCell(cPipe);
			c5.setPhrase(new Phrase("Bill Period", mediumGrayFont));
			invOverviewInner.addCell(c5);
			invOverviewInner.addCell(cColon);
			c7.setPhrase(new Phrase(billPeriod, mediumGrayFont));
			invOverviewInner.addCell(c7);
			
			c1.setPhrase(new Phrase("Invoice Date", mediumGrayFont));
			invOverviewInner.addCell(c1);
			invOverviewInner.addCell(cColon);
			c3.setPhrase(new Phrase(invoiceDate, mediumGrayFont));
			invOverviewInner.addCell(c3);
			invOverviewInner.addCell(cPipe);
			c5.setPhrase(new Phrase("Due Date", mediumGrayFont));
			invOverviewInner.addCell(c5);
			invOverviewInner.addCell(cColon);
			c7.setPhrase(new Phrase(duedate, mediumGrayFont));
			invOverviewInner.addCell(c7);
			
			c1.setPhrase(new Phrase("Desc of Service", mediumGrayFont));
			invOverviewInner.addCell(c1);
			invOverviewInner.addCell(cColon);
			// The description text depends only on whether the invoice type is PRODUCT.
			c3.setPhrase(new Phrase( "Business Financial Planning "+ ((invoiceType.equals("PRODUCT")) ? "Product" : "Service"), mediumGrayFont));
			invOverviewInner.addCell(c3);
			invOverviewInner.addCell(cPipe);
			c5.setPhrase(new Phrase("Service Avail", mediumGrayFont));
			invOverviewInner.addCell(c5);
			invOverviewInner.addCell(cColon);
			c7.setPhrase(new Phrase(serviceDescription, mediumGrayFont));
			invOverviewInner.addCell(c7);
			
			PdfPCell invoiceInnerCell = new PdfPCell();
			invoiceInnerCell.setBorder(Rectangle.NO_BORDER);
			invoiceInnerCell.addElement(invOverviewInner);
			invOverview.addCell(invoiceInnerCell);

			PdfPCell invoiceInnerCell1 = new PdfPCell();
			invoiceInnerCell1.setBorder(Rectangle.NO_BORDER);
			invoiceInnerCell1.addElement(invOverview);
			headerTable.addCell(invoiceInnerCell1);

			// Fills the third header column so the row is complete.
			PdfPCell empty = new PdfPCell();
			empty.setBorder(Rectangle.NO_BORDER);
			headerTable.addCell(empty);
			document.add(headerTable);

			// Three columns: name and address, a separator image, and a nested label-colon-value
			// table.
			float[] custArr = new float[] { 30,1,40 };
			PdfPTable custInfoTable = new PdfPTable(custArr);
			custInfoTable.setWidthPercentage(100);

			Paragraph custInfo = new Paragraph();
			custInfo.add(new Phrase(companyName + "\n", bigCustName));
			custInfo.add(new Phrase(address + "\n", mediumCustAddr));
			PdfPCell custCell = new PdfPCell(custInfo);
			custCell.setBorder(Rectangle.NO_BORDER);
			custInfoTable.addCell(custCell);

			Image sep = Image.getInstance(Constants.UPLOADS + "invoiceImages/gray_sep.png");
			PdfPCell sepcell = new PdfPCell(sep, false);
			sepcell.setBorder(Rectangle.NO_BORDER);
			custInfoTable.addCell(sepcell);
			
			float[] custInnerArr = new float[] { 20,1,40 };
			PdfPTable custTable = new PdfPTable(custInnerArr);
			custTable.setWidthPercentage(100);
			
			PdfPCell custCel = new PdfPCell();
			custCel.setPhrase(new Phrase("Customer ID No", mediumGrayFont));
			custCel.setBorder(Rectangle.NO_BORDER);
			custTable.addCell(custCel);
			
			custTable.addCell(cColon);
			
			custCel.setPhrase(new Phrase(customerId, mediumGrayFont));
			custCel.setBorder(Rectangle.NO_BORDER);
			custTable.addCell(custCel);
			
			custCel.setPhrase(new Phrase("Contact No", mediumGrayFont));
			custCel.setBorder(Rectangle.NO_BORDER);
			custTable.addCell(custCel);
			
			custTable.addCell(cColon);
			
			custCel.setPhrase(new Phrase(mobile, mediumGrayFont));
			custCel.setBorder(Rectangle.NO_BORDER);
			custTable.addCell(custCel);
			
			custCel.setPhrase(new Phrase("Customer Email", mediumGrayFont));
			custCel.setBorder(Rectangle.NO_BORDER);
			custTable.addCell(custCel);
			
			custTable.addCell(cColon);
			
			custCel.setPhrase(new Phrase(email, mediumGrayFont));
			custCel.setBorder(Rectangle.NO_BORDER);
			custTable.addCell(custCel);
			
			custCel.setPhrase(new Phrase("Place of Supply", mediumGrayFont));
			custCel.setBorder(Rectangle.NO_BORDER);
			custTable.addCell(custCel);
			
			custTable.addCell(cColon);
			
			custCel.setPhrase(new Phrase(branchName, mediumGrayFont));
			custCel.setBorder(Rectangle.NO_BORDER);
			custTable.addCell(custCel);
			
			custCel.setPhrase(new Phrase("State Code", mediumGrayFont));
			custCel.setBorder(Rectangle.NO_BORDER);
			custTable.addCell(custCel);
			
			custTable.addCell(cColon);
			
			// The state code is fixed text and does not come from the customer record.
			custCel.setPhrase(new Phrase("MH", mediumGrayFont));
			custCel.setBorder(Rectangle.NO_BORDER);
			custTable.addCell(custCel);
			
			PdfPCell custCellInner = new PdfPCell();
			custCellInner.setBorder(Rectangle.NO_BORDER);
			custCellInner.addElement(custTable);
			custInfoTable.addCell(custCellInner);
			
			document.add(custInfoTable);


			Image circle = Image.getInstance(Constants.UPLOADS + "invoiceImages/circle.png");
			Image redCircle = Image.getInstance(Constants.UPLOADS + "invoiceImages/red_circle.png");
			Image blackCircle = Image.getInstance(Constants.UPLOADS + "invoiceImages/black_circle.png");
			
			// Ten columns: five value circles with four operator cells between the first five
			// cells, then the late-payment circle, followed by a full-width note row.
			float[] calcArr = new float[] { 25,10,25,10,25,10,25,10,40,25 };
			PdfPTable calcTable = new PdfPTable(calcArr);
			calcTable.setWidthPercentage(100);
			
			Paragraph para = new Paragraph();
			Phrase ph1 = new Phrase("Prev Bal\n\n", smallGrayFont);
			Phrase ph2 = new Phrase(String.format("%.02f", prevBal), medium10BoldFont);
			para.add(ph1);
			para.add(ph2);
			circleCell.setPhrase(para);
			circleCell.setCellEvent(new ImageBackgroundEvent(circle));
			calcTable.addCell(circleCell);
			
			centeredCell.setPhrase(new Phrase("", bigHeader14Font));
			calcTable.addCell(centeredCell);
			
			para= new Paragraph();
			ph1 = new Phrase("Payment\n\n", smallGrayFont);
			ph2 = new Phrase(String.format("%.02f", paymentDone), medium10BoldFont);
			para.add(ph1);
			para.add(ph2);
			circleCell.setPhrase(para);
			circleCell.setCellEvent(new ImageBackgroundEvent(circle));
			calcTable.addCell(circleCell);
			
			centeredCell.setPhrase(new Phrase("+", bigHeader14Font));
			calcTable.addCell(centeredCell);
		
			para= new Paragraph();
			ph1 = new Phrase("Adjustment\n\n", smallGrayFont);
			// The adjustment circle always shows 0.00.
			ph2 = new Phrase(String.format("%.02f", 0.00), medium10BoldFont);
			para.add(ph1);
			para.add(ph2);
			circleCell.setPhrase(para);
			circleCell.setCellEvent(new ImageBackgroundEvent(circle));
			calcTable.addCell(circleCell);
			
			centeredCell.setPhrase(new Phrase("+", bigHeader14Font));
			calcTable.addCell(centeredCell);
			
			para= new Paragraph();
			// Any frequency other than YEARLY, including for service invoices, is labelled as
			// charges this month.
			if(frequency.equals("YEARLY")) {
				ph1 = new Phrase("Charges this year\n\n", smallGrayFont);
			}else
			{
				ph1 = new Phrase("Charges this month\n\n", smallGrayFont);
			}
			ph2 = new Phrase(String.format("%.02f", dueAmount), medium10BoldFont);
			para.add(ph1);
			para.add(ph2);
			circleCell.setPhrase(para);
			circleCell.setCellEvent(new ImageBackgroundEvent(circle));
			calcTable.addCell(circleCell);
			
			centeredCell.setPhrase(new Phrase("=", bigHeader14Font));
			calcTable.addCell(centeredCell);
			
			para= new Paragraph();
			ph1 = new Phrase("Amount Due\n\n", smallGrayFont);
			ph2 = new Phrase(String.format("%.02f", totalPayable), medium10BoldFont);
			Phrase ph3 = new Phrase("\n\n\n\nDue by\n\n", smallGrayFont);
			Phrase ph4 = new Phrase(duedate, medium10BoldFont);
			para.add(ph1);
			para.add(ph2);
			para.add(ph3);
			para.add(ph4);
			redCircleCell.setPhrase(para);
			redCircleCell.setCellEvent(new ImageBackgroundEvent(redCircle));
			calcTable.addCell(redCircleCell);
			
			para= new Paragraph();
			ph1 = new Phrase("Late Payment Charges\n\n", smallGrayFont);
			ph2 = new Phrase(String.format("%.02f", latePaymentCharge), medium10BoldFont);
			para.add(ph1);
			para.add(ph2);
			blackCircleCell.setPhrase(para);
			blackCircleCell.setCellEvent(new ImageBackgroundEvent(blackCircle));
			calcTable.addCell(blackCircleCell);
			
			// The colspan of 10 makes the note span the whole calculation table row.
			PdfPCell pmsg = new PdfPCell(new Phrase("Pay previous and monthly fees if any "
					+ "immediately to avoid discontinuation of free compliance management (GST / "
					+ "IncomeTax / PT Filing) by 5th day of every month to avoid late payment charges", smallGrayFont));
			pmsg.setColspan(10);
			pmsg.setBorder(Rectangle.NO_BORDER);
			calcTable.addCell(pmsg);
			
			document.add(calcTable);
			
			// Two columns: the charges summary on the left and the QR image on the right.
			float[] summaryArr = new float[] { 60,40 };
			PdfPTable summaryTable = new PdfPTable(summaryArr);
			summaryTable.setWidthPercentage(100);
			
			float[] summaryInnerArr = new float[] { 60,40 };
			PdfPTable summaryInnerTable = new PdfPTable(summaryInnerArr);
			summaryInnerTable.setWidthPercentage(100);
			
			PdfPCell summaryChargeCell = new PdfPCell();
			summaryChargeCell.setFixedHeight(20);
			summaryChargeCell.setPhrase(new Phrase("Summary of Charges", mediumBoldFont));
			summaryChargeCell.setBorder(Rectangle.NO_BORDER);
			summaryInnerTable.addCell(summaryChargeCell);
			
			PdfPCell billAmountCell = new PdfPCell();
			billAmountCell.setPhrase(new Phrase("Bill Amount in Rs.", mediumBoldFont));
			billAmountCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			billAmountCell.setBorder(Rectangle.NO_BORDER);
			summaryInnerTable.addCell(billAmountCell);
			

			// Show Previous Balance
			if (invoiceType.equals("PRODUCT")) {
				// The previous-balance row appears only on product invoices, matching the fact
				// that prevBal stays 0 for services.
				c1.setPhrase(new Phrase("Previous Balance", mediumBoldFont));
				summaryInnerTable.addCell(c1);
				c2.setPhrase(new Phrase(String.format("%.02f", prevBal), mediumFont));
				c2.setHorizontalAlignment(Element.ALIGN_RIGHT);
				summaryInnerTable.addCell(c2);

			}

			// One fee row for products, labelled monthly with month and year or annual, showing
			// the charges computed above.
			if (invoiceType.equals("PRODUCT")) {
				if (frequency.equals("MONTHLY")) {
					Phrase monthlyFees = new Phrase("Monthly Fees ", mediumBoldFont);

					monthlyFees.add(new Phrase("- For the month of " + month + "'" + yy, smallGrayFont));
					c1.setPhrase(monthlyFees);

					summaryInnerTable.addCell(c1);
				} else {
					Phrase annualFees = new Phrase("Annual Fees ", mediumBoldFont);

					c1.setPhrase(annualFees);

					summaryInnerTable.addCell(c1);
				}
				c2.setPhrase(new Phrase(String.format("%.02f", charges), mediumFont));
				c2.setHorizontalAlignment(Element.ALIGN_RIGHT);
				summaryInnerTable.addCell(c2);
			}else if (invoiceType.equals("SERVICE"))
			{
				// One bold row per service group with its summed fee, then one indented row per
				// item; HashMap iteration gives no fixed order of the groups.
				for(Map.Entry<String,List<String>> entry:serviceMapDet.entrySet()){
				    String key=entry.getKey();
				    List<String> value=entry.getValue();
						
					    c1.setPhrase(new Phrase(entry.getKey(),mediumBoldFont));
					    summaryInnerTable.addCell(c1);
					    
					    c2.setPhrase(new Phrase(String.format("%.02f", serviceMapAmt.get(key)), mediumFont));
						c2.setHorizontalAlignment(Element.ALIGN_RIGHT);
						summaryInnerTable.addCell(c2);
						
					 // Each detail line takes the left column and an empty cell takes the right so
					 // the two-column layout stays aligned.
					 for(String services:value){  
					    c1.setPhrase(new Phrase("\t"+services,smallGrayFont));
					    summaryInnerTable.addCell(c1);
					    
					    c1.setPhrase(new Phrase("",smallGrayFont));
					    summaryInnerTable.addCell(c1);
					    
					 }
			}}
	

			// Show Payment Done

			c1.setPhrase(new Phrase("Payment Done", mediumBoldFont));
			// The payment and discount rows are shown for every invoice type.
			summaryInnerTable.addCell(c1);
			c2.setPhrase(new Phrase(String.format("%.02f", paymentDone), mediumFont));
			c2.setHorizontalAlignment(Element.ALIGN_RIGHT);
			summaryInnerTable.addCell(c2);

			Phrase discountPh = new Phrase("Discount ", mediumBoldFont);
			discountPh.add(new Phrase("(not more than 5%)", smallGrayFont));
			c1.setPhrase(discountPh);
			summaryInnerTable.addCell(c1);
			c2.setPhrase(new Phrase("(-) " + String.format("%.02f", discount), mediumFont));
			c2.setHorizontalAlignment(Element.ALIGN_RIGHT);
			summaryInnerTable.addCell(c2);
			
			// The percentage labels are fixed text; the amounts printed beside them are the
			// computed or stored CGST and SGST values.
			Phrase sgst = new Phrase("SGST ", mediumBoldFont);
			sgst.add(new Phrase("(9.0%)", smallGrayFont));
			c1.setPhrase(sgst);
			summaryInnerTable.addCell(c1);
			c2.setPhrase(new Phrase(String.format("%.02f",sGST), mediumFont));
			c2.setHorizontalAlignment(Element.ALIGN_RIGHT);
			summaryInnerTable.addCell(c2);
			
			Phrase cgst = new Phrase("CGST ", mediumBoldFont);
			cgst.add(new Phrase("(9.0%)", smallGrayFont));
			c1.setPhrase(cgst);
			summaryInnerTable.addCell(c1);
			c2.setPhrase(new Phrase(String.format("%.02f", cGST), mediumFont));
			c2.setHorizontalAlignment(Element.ALIGN_RIGHT);
			summaryInnerTable.addCell(c2);
			
			PdfPCell totalPayableCell = new PdfPCell();
			totalPayableCell.setFixedHeight(20);
			totalPayableCell.setPhrase(new Phrase("Total Payable", redMediumFont));
			totalPayableCell.setBorder(Rectangle.NO_BORDER);
			totalPayableCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			summaryInnerTable.addCell(totalPayableCell);
			
			PdfPCell amountCell = new PdfPCell();
			amountCell.setPhrase(new Phrase(String.format("%.02f", totalPayable), mediumBoldFont));
			amountCell.setBorder(Rectangle.NO_BORDER);
			amountCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			amountCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			summaryInnerTable.addCell(amountCell);
			
			PdfPCell textAmt = new PdfPCell();
			textAmt.setVerticalAlignment(Element.ALIGN_MIDDLE);
			textAmt.setBorder(Rectangle.NO_BORDER);
			textAmt.setFixedHeight(20);
			// The payable total is passed to Currency as its string form and the returned words
			// fill a full-width row.
			textAmt.setPhrase(new Phrase(Currency.convertToIndianCurrency(totalPayable + ""), mediumBoldFont));
			textAmt.setColspan(2);
			summaryInnerTable.addCell(textAmt);
			
			PdfPCell summaryInnerCell = new PdfPCell();
			summaryInnerCell.setBorder(Rectangle.NO_BORDER);
			summaryInnerCell.addElement(summaryInnerTable);
			summaryTable.addCell(summaryInnerCell);
			
			// The smaller QR image file is used here, while the e-mail attaches the larger one.
			Image advtImg= Image.getInstance(Constants.UPLOADS + "invoiceImages/qrCode - small.PNG");
			advtImg.scalePercent(80);
			PdfPCell advtImgCell = new PdfPCell(advtImg);
			advtImgCell.setBorder(Rectangle.NO_BORDER);
			advtImgCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			advtImgCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			summaryTable.addCell(advtImgCell);
			
			document.add(summaryTable);
			
			// Five equal columns: id, date, amount, mode and type of each transaction.
			float[] TxnArr = new float[] { 20,20,20,20,20 };
			PdfPTable txnTable = new PdfPTable(TxnArr);
			txnTable.setWidthPercentage(100);
			txnTable.setPaddingTop(30);
			
			PdfPCell redHeader = new PdfPCell();
			redHeader.setBorder(Rectangle.NO_BORDER);
			redHeader.setHorizontalAlignment(Element.ALIGN_CENTER);
			redHeader.setVerticalAlignment(Element.ALIGN_MIDDLE);
			redHeader.setBackgroundColor(ibgRed);
			redHeader.setPhrase(new Phrase("Transaction ID", mediumBoldWhiteFont));
			txnTable.addCell(redHeader);
			
			redHeader.setPhrase(new Phrase("Date", mediumBoldWhiteFont));
			txnTable.addCell(redHeader);
			
			redHeader.setPhrase(new Phrase("Amount", mediumBoldWhiteFont));
			txnTable.addCell(redHeader);
			
			redHeader.setPhrase(new Phrase("Payment Mode", mediumBoldWhiteFont));
			txnTable.addCell(redHeader);
			
			redHeader.setPhrase(new Phrase("Payment Type", mediumBoldWhiteFont));
			txnTable.addCell(redHeader);
			
			// The border setup gives each row cell left, right and bottom rules and no top rule.
			PdfPCell borderedCell = new PdfPCell();
			borderedCell.setBorder(Rectangle.TOP);
			borderedCell.setBorderWidthLeft(1);
			borderedCell.setBorderWidthRight(1);
			borderedCell.setBorderWidthTop(0);
			borderedCell.setBorderWidthBottom(1);
			borderedCell.setBorderColor(BaseColor.DARK_GRAY);
			
			// Lists every transaction returned by the service, dated in yyyy-MM-dd format.
			for(Transaction1 txn : transactions) {
				borderedCell.setPhrase(new Phrase(""+ txn.getTransId(), mediumFont));
				txnTable.addCell(borderedCell);
				
				borderedCell.setPhrase(new Phrase(sdf.format(txn.getTransactionDate()), mediumFont));
				txnTable.addCell(borderedCell);
				
				borderedCell.setPhrase(new Phrase(""+txn.getAmount(), mediumFont));
				txnTable.addCell(borderedCell);
				
				borderedCell.setPhrase(new Phrase(txn.getPaymentMode(), mediumFont));
				txnTable.addCell(borderedCell);

				borderedCell.setPhrase(new Phrase(txn.getPaymentType(), mediumFont));
				txnTable.addCell(borderedCell);
				
			}

			document.add(txnTable);
			
			// Terms and the certification line form a single-column block.
			PdfPTable termsTable = new PdfPTable(1);
			termsTable.setWidthPercentage(100);
			
			PdfPCell terms = new PdfPCell();
			terms.setBorder(Rectangle.NO_BORDER);
			terms.setFixedHeight(30);
			terms.setBackgroundColor(BaseColor.LIGHT_GRAY);
			terms.setVerticalAlignment(Element.ALIGN_MIDDLE);
			terms.setPhrase(new Phrase("Terms of Service: * Service charges and fees are non-refundable. "
					+ " * Bills not paid before due date will attract 18% interest on outstanding amount."
					+ " * All disputes subject to Pune jurisdiction only."
					+ " * File your GST returns for free to avail this offer, upload your account data/document and monthly payment from first day of every month to fifth day of every month", mediumFont));
			termsTable.addCell(terms);
			
			c1.setPhrase(new Phrase("Certified that the particulars given above are true and correct"
					+ " and the amount indicated represents the price actually charged", mediumFont));
			termsTable.addCell(c1);
			
			document.add(termsTable);
			
			// Two columns: the heading row with an empty partner cell, then six payment option
			// cells filling three rows.
			PdfPTable paymentOptTable = new PdfPTable(2);
			paymentOptTable.setWidthPercentage(100);
			
			Image cashImg = Image.getInstance(Constants.UPLOADS + "invoiceImages/cash.png");
			cashImg.scalePercent(30);
			PdfPCell manyCell = new PdfPCell();
			manyCell.setBackgroundColor(ibgRed);
			manyCell.setFixedHeight(25);
			manyCell.setCellEvent(new LeftMiddleImageBackgroundEvent(cashImg,1));
			manyCell.setBorder(Rectangle.BOTTOM);
			manyCell.setBorderColor(ibgRed);
			manyCell.setPaddingLeft(30);
			manyCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			manyCell.setPhrase(new Phrase("Many ways to pay your NORTHWIND ADVISORY bill", mediumBoldWhiteFont));
			manyCell.setHorizontalAlignment(Element.ALIGN_MIDDLE);
			paymentOptTable.addCell(manyCell);
			
			PdfPCell emptyCell = new PdfPCell();
			emptyCell.setPhrase(new Phrase(""));
			emptyCell.setBorder(Rectangle.BOTTOM);
			emptyCell.setBorderColor(ibgRed);
			paymentOptTable.addCell(emptyCell);
			
			PdfPCell payOptionCell = new PdfPCell();
			payOptionCell.setBorder(Rectangle.NO_BORDER);
			payOptionCell.setPaddingLeft(30);
			payOptionCell.setFixedHeight(45);
			
			Image onlineImg = Image.getInstance(Constants.UPLOADS + "invoiceImages/online.png");
			onlineImg.scalePercent(30);
			// Each option cell is copied from the template so it inherits the border, left padding
			// and fixed height before its own icon and text are set.
			PdfPCell onlineCell = new PdfPCell(payOptionCell);
			onlineCell.setCellEvent(new LeftMiddleImageBackgroundEvent(onlineImg,5));
			para= new Paragraph();
			ph1 = new Phrase("Online:\n", smallBoldFont);
			ph2 = new Phrase("Visit the \"QUICK BILL PAY\" section on www.northwind-advisory.example"
					+ "\nSMS QUICKPAY to 1800 000 0000 or Logon to NORTHWIND ADVISORY Web Application and pay using you m-pesa account, credit card, debit card or net banking", smallGrayFont);
			para.add(ph1);
			para.add(ph2);
			onlineCell.setPhrase(para);
			paymentOptTable.addCell(onlineCell);
			
			Image mobileImg = Image.getInstance(Constants.UPLOADS + "invoiceImages/mobile.png");
			mobileImg.scalePercent(30);
			PdfPCell mobileCell = new PdfPCell(payOptionCell);
			mobileCell.setCellEvent(new LeftMiddleImageBackgroundEvent(mobileImg,5));
			para= new Paragraph();
			ph1 = new Phrase("NORTHWIND Mobile App\n", smallBoldFont);
			ph2 = new Phrase("Pay your bill from using our NORTHWIND ADVISORY App", smallGrayFont);
			para.add(ph1);
			para.add(ph2);
			mobileCell.setPhrase(para);
			mobileCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			paymentOptTable.addCell(mobileCell);
			
			Image dirDebitImg = Image.getInstance(Constants.UPLOADS + "invoiceImages/direct_debit.png");
			dirDebitImg.scalePercent(30);
			PdfPCell dirDebitCell = new PdfPCell(payOptionCell);
			dirDebitCell.setCellEvent(new LeftMiddleImageBackgroundEvent(dirDebitImg,5));
			para= new Paragraph();
			ph1 = new Phrase("Direct Debit - ECS\n", smallBoldFont);
			ph2 = new Phrase("Give standing instructions to automatically debit the bill amount from your bank account or credit card. To sign up for Direct Debit call 1800 000 0000 or visit our nearest NORTHWIND branch and log on to www.northwind-advisory.example", smallGrayFont);
			para.add(ph1);
			para.add(ph2);
			dirDebitCell.setPhrase(para);
			dirDebitCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			paymentOptTable.addCell(dirDebitCell);
			
			Image mobBkgImg = Image.getInstance(Constants.UPLOADS + "invoiceImages/mobile_banking.png");
			mobBkgImg.scalePercent(30);
			PdfPCell mobBankCell = new PdfPCell(payOptionCell);
			mobBankCell.setCellEvent(new LeftMiddleImageBackgroundEvent(mobBkgImg,5));
			para= new Paragraph();
			ph1 = new Phrase("Mobile Banking\n", smallBoldFont);
			ph2 = new Phrase("Pay your bill by using mobile banking through PhonePay, "
					+ "Google Pay, Paytm or Bhim app", smallGrayFont);
			para.add(ph1);
			para.add(ph2);
			mobBankCell.setPhrase(para);
			mobBankCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			paymentOptTable.addCell(mobBankCell);
			
			Image upiImg = Image.getInstance(Constants.UPLOADS + "invoiceImages/UPI.png");
			upiImg.scalePercent(30);
			PdfPCell upiCell = new PdfPCell(payOptionCell);
			upiCell.setCellEvent(new LeftMiddleImageBackgroundEvent(upiImg,5));
			para= new Paragraph();
			ph1 = new Phrase("UPI Payment\n", smallBoldFont);
			ph2 = new Phrase("Google Pay No. +91 0000000000", smallGrayFont);
			para.add(ph1);
			para.add(ph2);
			upiCell.setPhrase(para);
			upiCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			paymentOptTable.addCell(upiCell);
			
			Image branchImg = Image.getInstance(Constants.UPLOADS + "invoiceImages/branch.png");
			branchImg.scalePercent(30);
			PdfPCell branchCell = new PdfPCell(payOptionCell);
			branchCell.setCellEvent(new LeftMiddleImageBackgroundEvent(branchImg,5));
			para= new Paragraph();
			ph1 = new Phrase("NORTHWIND Branch\n", smallBoldFont);
			ph2 = new Phrase("Walk in to you nearest NORTHWIND advisory branch and pay by cash / "
					+ "credit card / debit card.\nYou can also drop your cheque in the payment box.", smallGrayFont);
			para.add(ph1);
			para.add(ph2);
			branchCell.setPhrase(para);
			branchCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			paymentOptTable.addCell(branchCell);
			
			document.add(paymentOptTable);
			
			// The GST note sits in its own shaded one-column table before the company footer
			// lines.
			PdfPTable footerTable1 = new PdfPTable(1);
			footerTable1.setWidthPercentage(100);
			
			PdfPCell c11 = new PdfPCell();
			c11.setPhrase(new Phrase("As per government of India notification goods "
					+ "and Service Tax will be levied on all financial services effective 01-July-2017", smallWhiteFont));
			c11.setBackgroundColor(BaseColor.LIGHT_GRAY);
			c11.setBorder(Rectangle.NO_BORDER);
			c11.setFixedHeight(15);
			c11.setVerticalAlignment(Element.ALIGN_MIDDLE);
			footerTable1.addCell(c11);
			
			document.add(footerTable1);
			
			PdfPTable footerTable = new PdfPTable(1);
			footerTable.setWidthPercentage(100);
			
			c1.setPhrase(new Phrase("HSN No. 998222  |  NORTHWIND GST No.:00XXXXX0000X0X0  "
					+ "|  CIN No.: X00000XX0000XXX000000 ", mediumFont));
			footerTable.addCell(c1);
			
			c1.setPhrase(new Phrase("NORTHWIND ADVISORY PVT LTD: 1 Example House, Example Road,"
					+ " Pune, MH, IN 000000", mediumFont));
			footerTable.addCell(c1);
			
			c1.setPhrase(new Phrase("For more information Contact No. 020-0000 0000  "
					+ "|  Toll Free 1800 000 0000  |  website: www.northwind-advisory.example", mediumFont));
			footerTable.addCell(c1);
			
			document.add(footerTable);

			// The document is closed first so iText flushes its content, then the output stream is
			// closed.
			document.close();
			file.close();

		} catch (Exception e) {
			// The file stream is not closed on this path.
			e.printStackTrace();
			throw new RuntimeException(e);

		}
		// Index 0 is the payable total and index 1 the bill period; sendInvoiceEmail parses index
		// 0 back into a float.
		String[] details = {totalPayable+"",billPeriod};
		return details;
	}

	/**
	 * Used for PRODUCT invoices unless the skip constant is set.
	 */
	private float getPrevBal(long accountNo, long invoiceId) {
		
		return invoiceDao.getPrevBal(accountNo, invoiceId);
	}


	@Override
	public void processUnsentInvoices() {

		// The threshold is the first day of the previous month at the current clock time, for
		// example a run in March compares against the first of February at that time of day.
		Calendar now = Calendar.getInstance();
		now.add(Calendar.MONTH, -1);
		now.set(Calendar.DATE, 1);
		Date threshold = now.getTime();

		threshold = now.getTime();

		List<MonthlyInvoice> lstUnprocessedInv = invoiceDao.getUnprocessedInvoices();
		for (MonthlyInvoice monthlyInvoice : lstUnprocessedInv) {
			boolean sendInvoice = false;
			Invoice invoice = getInvoice(monthlyInvoice.getInvoiceId());

			long accountNo = invoice.getAccountNo();

			// The range runs from the first to the last day of the previous month in yyyy-MM-dd
			// form, for example February 1 to 28 or 29 when run in March.
			Calendar startInvCal = Calendar.getInstance();
			startInvCal.add(Calendar.MONTH, -1);
			startInvCal.set(Calendar.DATE, 1);
			String fromDate = sdf.format(startInvCal.getTime());

			Calendar endInvCal = (Calendar) startInvCal.clone();
			endInvCal.set(Calendar.DATE, endInvCal.getActualMaximum(Calendar.DATE));
			String toDate = sdf.format(endInvCal.getTime());

			boolean uploadingDocument = false;

			Object bankDate = documentService.getLastBankStmtUploadDt(accountNo);
			// Only an upload strictly after the threshold counts; the later checks are skipped
			// once one upload type qualifies.
			if (bankDate != null && threshold.compareTo((Date) bankDate) < 0)
				uploadingDocument = true;
			Object salesInvoiceDt = documentService.getLastSalesInvUploadDt(accountNo);
			if (!uploadingDocument && salesInvoiceDt != null && threshold.compareTo((Date) salesInvoiceDt) < 0)
				uploadingDocument = true;
			Object purchaseInvDt = documentService.getLastPurchaseInvUploadDt(accountNo);
			if (!uploadingDocument && purchaseInvDt != null && threshold.compareTo((Date) purchaseInvDt) < 0)
				uploadingDocument = true;

			Object expenseDetailDt = documentService.getLastExpenseDetailUploadDt(accountNo);
			if (!uploadingDocument && expenseDetailDt != null && threshold.compareTo((Date) expenseDetailDt) < 0)
				uploadingDocument = true;

			if (uploadingDocument) {
				sendInvoice = true;
			} else
				System.out.println("Account No: " + accountNo + " documents are not uploaded for invoiceId: "
						+ invoice.getInvoiceId());

			// An accounting entry or a tax statement in last month's range is enough on its own to
			// flag the instalment, even without any recent upload.
			if (!accountService.accWritingExistsInRange(accountNo, fromDate, toDate)
					&& !accountService.taxStatementExistsInRange(accountNo, fromDate, toDate)) {
				System.out.println("Account No: " + accountNo + " Acc Writing / Tax Statement not updated for invoiceId: "
						+ invoice.getInvoiceId());
			} else
				sendInvoice = true;

			if (sendInvoice) {
				// The new status PROCESSED is passed together with READY as the expected previous
				// status for this invoice and instalment month.
				updateInvoiceEmailStatus(invoice.getInvoiceId(), sdf.format(monthlyInvoice.getInvoiceMonth()),
						Constants.EMAIL_STATUS_PROCESSED, Constants.EMAIL_STATUS_READY);

			}

		}

	}

	@Override
	public void sendInvoicesToCustomers() {

		List<MonthlyInvoice> lstInvoice = new ArrayList<>();
		lstInvoice = invoiceDao.getEmailReadyInvoices();
		int emailCount = 0;

		for (MonthlyInvoice monthlyInvoice : lstInvoice) {
			Invoice invoice = getInvoice(monthlyInvoice.getInvoiceId());

			CustomerAccount custAccount = custAccService.getCustomerAccount(invoice.getAccountNo());

			OrganizationIndividualDetails orgInd = organizationIndividualDetailsDao
					.getOrganizationIndividualDetails(custAccount.getTId());
			File folder = new File(Constants.UPLOADS + invoice.getAccountNo());
			if (!folder.exists()) {
				folder.mkdir();
			}

			File f = new File(Constants.UPLOADS + invoice.getAccountNo() + "/invoice-" + invoice.getInvoiceId() + ".pdf");
			
			List<InvoiceItem> lstInvItm = getInvoiceItems1(invoice.getInvoiceId());
			
			// An invoice without items cannot be drawn, so it is skipped and keeps its e-mail
			// status.
			if(lstInvItm.size() == 0)
			{
				System.out.println("Invoice is not ready to send as invoice items are missing. Inv Id:" + invoice.getInvoiceId());
				continue;
			}
			
			// Only the first item decides the type; a first item that is not a product makes the
			// invoice SERVICE.
			String type = "PRODUCT";
			
			// only the first item decides the invoice type
			for(InvoiceItem itm: lstInvItm)
			{
				if(!itm.isProduct())
				{
					type = "SERVICE";
				}
				break;
			}
			
			// Service invoices are never mailed by this job.
			if(type.equals("SERVICE"))
				continue;
			
			try {
				// Each mail goes to the e-mail address on the customer's details, with MONTHLY
				// frequency and the instalment id as text.
				sendInvoiceEmail(invoice.getInvoiceId(), type, "MONTHLY", monthlyInvoice.getId()+"",orgInd.getEmailId());
			} catch (Exception e) {
				e.printStackTrace();
				continue;
			}
			emailCount++;
			// Only after a successful send is the instalment moved to SENT, with PROCESSED passed
			// as the expected previous status.
			updateInvoiceEmailStatus(invoice.getInvoiceId(), sdf.format(monthlyInvoice.getInvoiceMonth()),
					Constants.EMAIL_STATUS_SENT, Constants.EMAIL_STATUS_PROCESSED);
			
		}
		
		System.out.println(emailCount + " Invoice EMails Sent !");

		// The count covers only successful sends; a failure of the summary mail is printed and
		// ignored.
		String[] email = {Constants.IBG_EMAIL};
		
		try {
			Mail.sendEmail(email, "NORTHWIND ADVISORY : Invoice Emails Sent", "Automated Invoices Sent to Customer - " + emailCount + "<br><br>Regards,<br>System Admin", "Admin");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	
	@Override
	public void setAllCustInvoiceStatus(String status, String prevStatus) {

		Calendar startDate = Calendar.getInstance();
		startDate.set(Calendar.DATE, 1);
		
		Calendar endDate = Calendar.getInstance();
		endDate.set(Calendar.DATE, endDate.getActualMaximum(Calendar.DATE));
		
		invoiceDao.setAllCustInvoiceStatus(status, prevStatus, sdf.format(startDate.getTime()), sdf.format(endDate.getTime()));
	}


	@Override
	public void createMonthlyInvoices(InvoiceItem item) {

		MonthlyInvoice monthlyInvoice = null;
		Calendar now = Calendar.getInstance();
		// The assessment year must start with a number before its first hyphen, otherwise parseInt
		// throws.
		String year = item.getAssesmentYear().split("-")[0];
		now.set(Calendar.DATE, 25);
		now.set(Calendar.MONTH, Calendar.MAY);
		now.set(Calendar.YEAR, Integer.parseInt(year));
		
		for(int i= 0;i < 12; i++)
		{
			Date dt = null;
			try {
				// The date is rebuilt as text with one-based month and parsed with sdf; a parse
				// failure is printed and leaves the row's month null.
				dt = sdf.parse(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) 
						+ "-" + now.get(Calendar.DATE));
			} catch (ParseException e) {

				e.printStackTrace();
			}
			monthlyInvoice = new MonthlyInvoice();
			monthlyInvoice.setInvoiceId(item.getInvoiceId());
			monthlyInvoice.setInvoiceMonth(dt);
			// Net fees are spread evenly, for example fees 12000 minus discount 600 give 950 per
			// month.
			float monthlyFees = (item.getItemFees() - item.getDiscountAmount()) / 12;
			monthlyInvoice.setMonthlyFees(monthlyFees);
		
			// The tax is split over 24 parts, twelve months times two tax halves, for example tax
			// 2052 gives 85.5 each for CGST and SGST.
			float gst = item.getTaxAmount() / 24;
			monthlyInvoice.setCgst(gst);
			monthlyInvoice.setSgst(gst);
			
			monthlyInvoice.setPaidAmount(0);
			monthlyInvoice.setLatePayment(0);
			// A new row starts unpaid with no late charge, so its balance is fees plus both tax
			// halves, 950 plus 171 giving 1121 in the example above.
			monthlyInvoice.setBalance(monthlyFees + gst * 2);
			monthlyInvoice.setStatus("UNPAID");
			monthlyInvoice.setEmailStatus(Constants.EMAIL_STATUS_NEW);
		
			invoiceDao.createMonthlyInvoices(monthlyInvoice);
			
			// Because the day is 25, adding a month never rolls over, so the rows run from May
			// through April of the next year.
			now.add(Calendar.MONTH, 1);
		}
		

		
	}


	@Override
	public void updateMonthlyInvoices(InvoiceItem item) {

		Calendar now = Calendar.getInstance();
		
		List<MonthlyInvoice> lstMonthly = invoiceDao.getMonthlyInvoices(item.getInvoiceId(),true);
		
		float itemFees = item.getItemFees() - item.getDiscountAmount();
		float taxAmount = item.getTaxAmount();
		int prevMonths = 0;
		
		for(MonthlyInvoice mInv : lstMonthly)
		{
			// Instalments dated after now are recalculated; earlier ones reduce the remaining fees
			// and tax and raise prevMonths, so past rows must come before future rows in the DAO
			// list for the split to be right.
			if(now.getTime().before(mInv.getInvoiceMonth()))
			{
				// For example net fees raised to 15000 with three past months of 1000 each leave
				// 12000 over 9 months, about 1333.33 per month.
				float monthlyFees = itemFees / (12 - prevMonths);
				mInv.setMonthlyFees(monthlyFees);
				float gst = taxAmount / ((12 - prevMonths) * 2);
				float latePayment = mInv.getLatePayment();
				mInv.setCgst(gst);
				mInv.setSgst(gst);
				
				// The new balance keeps any late-payment charge and subtracts what was already
				// paid on that instalment.
				mInv.setBalance(monthlyFees + gst * 2 + latePayment - mInv.getPaidAmount());
			
				invoiceDao.updateMonthlyInvoices(mInv);
			}else
			{
				// Each past month takes its stored fees and both tax halves out of the totals
				// still to be spread.
				itemFees = itemFees - mInv.getMonthlyFees();
				taxAmount = taxAmount - mInv.getCgst() - mInv.getSgst();
				prevMonths ++;
			}
			
			
		}
	
	}


	@Override
	public void deleteMontlyInvoices(long invoiceId) {
		
		invoiceDao.deleteMontlyInvoices(invoiceId);
		
	}


	@Override
	public List<Map<String, Object>> getMonthlyInvoices(long invoiceId) {

		List<Map<String, Object>> mapList = new ArrayList<>();
		
		List<MonthlyInvoice> monthlyInvList = invoiceDao.getMonthlyInvoices(invoiceId,true);
		for(MonthlyInvoice mInvoice : monthlyInvList)
		{
			Map<String, Object> map = new HashMap<>();
			map.put("id", mInvoice.getId());
			map.put("invoiceId", mInvoice.getInvoiceId());
			map.put("monthlyInvoiceDate", sdf.format(mInvoice.getInvoiceMonth()));
			map.put("monthlyFees", mInvoice.getMonthlyFees());
			map.put("cgst", mInvoice.getCgst());
			map.put("sgst", mInvoice.getSgst());
			map.put("paid", mInvoice.getPaidAmount());
			map.put("latePaymentCharge", mInvoice.getLatePayment());
			map.put("balanceAmt", mInvoice.getBalance());
			map.put("status", mInvoice.getStatus());
			map.put("emailStatus", mInvoice.getEmailStatus());
			
			mapList.add(map);
		}
		
		return mapList;
	}


	@Override
	public String getInvoiceEmailStatus(long invoiceId, String invoiceDate) {

		return invoiceDao.getInvoiceEmailStatus(invoiceId,invoiceDate);
	}


	@Override
	public void updateInvoiceEmailStatus(long invoiceId, String invoiceDate, String status, String prevStatus) {

		invoiceDao.updateInvoiceEmailStatus(invoiceId,invoiceDate,status,prevStatus);
	}


	@Override
	public List<MonthlyInvoice> getAllMonthlyInvoice(long invoiceId) {
		
		List<MonthlyInvoice> lstMonthlyInv = new ArrayList<>();

		Calendar now = Calendar.getInstance();
		
		return invoiceDao.getMonthlyInvoices(invoiceId,true);
	}
	
	@Override
	public void updateMonthlyInvoice(MonthlyInvoice mInvoice) {

		invoiceDao.updateMonthlyInvoice(mInvoice);	
	}
}
