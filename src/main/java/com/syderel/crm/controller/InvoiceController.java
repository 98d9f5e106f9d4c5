/*
 * Serves the REST endpoints for invoices, invoice items, payment transactions, monthly
 * instalments, invoice PDFs and the invoice email job, and hands storage and lookups to the
 * injected services. Most handlers parse a JSON body with json-simple or take path variables, call
 * the services, and wrap the result in a map with a boolean "status" plus "data" or "error",
 * answering 500 when an exception is thrown. Every write to items or transactions is followed by
 * the same recompute step: the billed total or the paid total is summed again from stored rows, a
 * balance and a status are derived from it, and the invoice is rewritten through a freshly built
 * Invoice copy. Payment changes then spread the changed amount over the invoice's monthly
 * instalments, so the item or transaction write must happen before those reloads.
 */
package com.syderel.crm.controller;

import com.syderel.crm.entity.CustomerProduct;
import com.syderel.crm.entity.Invoice;
import com.syderel.crm.entity.InvoiceItem;
import com.syderel.crm.entity.LoginUserDetails;
import com.syderel.crm.entity.MonthlyInvoice;
import com.syderel.crm.entity.OtherService;
import com.syderel.crm.entity.Product;
import com.syderel.crm.entity.Transaction1;
import com.syderel.crm.service.ICustomerProductService;
import com.syderel.crm.service.IInvoiceService;
import com.syderel.crm.service.IOtherServicesService;
import com.syderel.crm.service.IProductService;
import com.syderel.crm.service.ITransactionService1;
import com.syderel.crm.util.Constants;

import java.io.File;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.security.core.Authentication;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

/**
 * Keeps no state of its own apart from the injected services. Each request builds its own parser,
 * date format and response map, so concurrent calls share only the services.
 */
@RestController
public class InvoiceController {
	
	/**
	 * Backs nearly every endpoint: invoices, items, totals, monthly instalments, PDFs, email
	 * sending and the email job flag.
	 */
	@Autowired
	private IInvoiceService invoiceService;
	
	/**
	 * Reads and writes payment transactions. The payment endpoints treat the sum of an invoice's
	 * transactions from getInvoiceTrans as that invoice's paid amount.
	 */
	@Autowired
	private ITransactionService1 transactionService1;
	
	/**
	 * Used only after a payment settles an invoice, to mark the customer's product for that
	 * invoice as Active.
	 */
	@Autowired
	private ICustomerProductService customerProductService;
	
	/**
	 * Used only by getSubscriptionCharges, to learn which ids count as products.
	 */
	@Autowired
	private IProductService productService;
	
	/**
	 * Used only by getSubscriptionCharges, to learn which ids count as other services.
	 */
	@Autowired
	private IOtherServicesService otherServicesService;
	
	
	
	/**
	 * Lists an account's transactions filtered by the caller's employee id, using the two-argument
	 * service overload. The principal cast runs before the try block, so a missing principal or
	 * one of another type raises an exception instead of producing the JSON error body.
	 */
	@RequestMapping(value = "getTransaction/{accountNo}", method = RequestMethod.GET, produces= MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<Map<String,Object>> getTransaction(@PathVariable Long accountNo,
			Authentication authentication) {
		
		LoginUserDetails loginUserDetails = (LoginUserDetails)authentication.getPrincipal();
		
		Map<String, Object> response = new HashMap<String, Object>();
		
		try {
			
			List<Map<String, Object>> map = transactionService1.getTransaction(accountNo, loginUserDetails.getEmpid());
			
			response.put("status", true);			
			response.put("data", map);			
			
			return new ResponseEntity<Map<String,Object>>(response, HttpStatus.OK);
			
		}catch (Exception ex) {
			ex.printStackTrace();
			
			response.put("status", false);
			response.put("error", ex.getMessage());
			
			return new ResponseEntity<Map<String, Object>>(response,HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	/**
	 * Works like getTransaction but passes the caller's branch code as the filter instead of the
	 * employee id. The principal cast is again outside the try block.
	 */
	@RequestMapping(value = "getBranchTransaction/{accountNo}", method = RequestMethod.GET, produces= MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<Map<String,Object>> getBranchTransaction(@PathVariable Long accountNo,
			Authentication authentication) {
		
		LoginUserDetails loginUserDetails = (LoginUserDetails)authentication.getPrincipal();
		
		Map<String, Object> response = new HashMap<String, Object>();
		
		try {
			
			List<Map<String, Object>> map = transactionService1.getTransaction(accountNo, loginUserDetails.getBranchCode());
			
			response.put("status", true);			
			response.put("data", map);			
			
			return new ResponseEntity<Map<String,Object>>(response, HttpStatus.OK);
			
		}catch (Exception ex) {
			ex.printStackTrace();
			
			response.put("status", false);
			response.put("error", ex.getMessage());
			
			return new ResponseEntity<Map<String, Object>>(response,HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	
	
	/**
	 * Unfiltered variant: the one-argument overload returns the account's transactions with no
	 * user or branch restriction, and no authentication is read.
	 */
	@RequestMapping(value = "getAllTransaction/{accountNo}", method = RequestMethod.GET, produces= MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<Map<String,Object>> getAllTransaction(@PathVariable Long accountNo) {
		
		Map<String, Object> response = new HashMap<String, Object>();
		
		try {
			
			List<Map<String, Object>> map = transactionService1.getTransaction(accountNo);
			
			response.put("status", true);			
			response.put("data", map);			
			
			return new ResponseEntity<Map<String,Object>>(response, HttpStatus.OK);
			
		}catch (Exception ex) {
			ex.printStackTrace();
			
			response.put("status", false);
			response.put("error", ex.getMessage());
			
			return new ResponseEntity<Map<String, Object>>(response,HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	/**
	 * Makes the same one-argument getInvoices call as getAllInvoices. The authentication parameter
	 * is accepted, but the service call receives only the account number.
	 */
	@RequestMapping(value = "getInvoices/{accountNumber}", method = RequestMethod.GET, produces= MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<Map<String,Object>> getInvoices(@PathVariable Long accountNumber,
			Authentication authentication) {
		
		Map<String, Object> response = new HashMap<String, Object>();
		
		try {
			List<Map<String, Object>> map = invoiceService.getInvoices(accountNumber);
						
			response.put("status", true);			
			response.put("data", map);			
			
			return new ResponseEntity<Map<String,Object>>(response, HttpStatus.OK);
			
		}catch (Exception ex) {
			ex.printStackTrace();
			
			response.put("status", false);
			response.put("error", ex.getMessage());
			
			return new ResponseEntity<Map<String, Object>>(response,HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	/**
	 * Lists invoices filtered by the caller's branch. Unlike the other handlers, it checks for
	 * null authentication inside the try block, so that case yields the 500 JSON body with the
	 * message "Authentication is null" rather than an uncaught exception.
	 */
	@RequestMapping(value = "getBranchInvoices/{accountNumber}", method = RequestMethod.GET, produces= MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<Map<String,Object>> getBranchInvoices(@PathVariable Long accountNumber,
			Authentication authentication) {
		
		Map<String, Object> response = new HashMap<String, Object>();
		
		try {
			
			if(authentication==null)
				throw new Exception("Authentication is null");		
				
			LoginUserDetails  loginUserDetails = (LoginUserDetails)authentication.getPrincipal();
			
			List<Map<String, Object>> map = invoiceService.getInvoices(accountNumber,loginUserDetails.getBranchCode());
						
			response.put("status", true);			
			response.put("data", map);			
			
			return new ResponseEntity<Map<String,Object>>(response, HttpStatus.OK);
			
		}catch (Exception ex) {
			ex.printStackTrace();
			
			response.put("status", false);
			response.put("error", ex.getMessage());
			
			return new ResponseEntity<Map<String, Object>>(response,HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	
	/**
	 * Lists all invoices for an account without reading any authentication.
	 */
	@RequestMapping(value = "getAllInvoices/{accountNumber}", method = RequestMethod.GET, produces= MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<Map<String,Object>> getAllInvoices(@PathVariable Long accountNumber) {
		
		Map<String, Object> response = new HashMap<String, Object>();
		
		try {
			List<Map<String, Object>> map = invoiceService.getInvoices(accountNumber);
						
			response.put("status", true);			
			response.put("data", map);			
			
			return new ResponseEntity<Map<String,Object>>(response, HttpStatus.OK);
			
		}catch (Exception ex) {
			ex.printStackTrace();
			
			response.put("status", false);
			response.put("error", ex.getMessage());
			
			return new ResponseEntity<Map<String, Object>>(response,HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	/**
	 * Sums total, paid and balance over the account's invoices dated after 31 March of the current
	 * financial year, which starts in April. Amounts are returned as strings with two decimals, so
	 * an account with no such invoices, or a null list, gets "0.00" for all three.
	 */
	@RequestMapping(value = "getBilling/{accountNumber}", method = RequestMethod.GET, produces= MediaType.APPLICATION_JSON_VALUE)	
	public ResponseEntity<Map<String, Object>>  getBilling(@PathVariable Long accountNumber){
		
		Map<String, Object> response = new HashMap<String, Object>();
		
		try {
			
			List<Invoice> invoice =invoiceService.getInvoices1(accountNumber);
		
			float total=0;
			float paid=0;
			float unpaid=0;
		
			if(invoice!=null) {
				Calendar now = Calendar.getInstance();
				int year = now.get(Calendar.YEAR);
				// Calendar months are zero-based, so 3 is April, and from January to March the
				// cutoff falls in the previous calendar year. Example: on 10 February 2024 year
				// becomes 2023 and the cutoff is 31 March 2023; on 10 June 2024 the cutoff is 31
				// March 2024.
				if(now.get(Calendar.MONTH) < 3) {
					year = now.get(Calendar.YEAR)-1;				
				}
				// Month index 2 is March. Only the date fields change, so the cutoff keeps the
				// current time of day.
				now.set(year, 2, 31);
				for(Invoice inv: invoice) {
					
					// after() is strict, so invoices dated at or before the cutoff instant are
					// left out of all three sums.
					if(inv.getInvoiceDate().after(now.getTime()) ) {
						total=total+inv.getTotal();
						paid=paid+inv.getPaidAmount();
						unpaid=unpaid+inv.getBalance();
					}
				}
			}
						
			response.put("status", true);
			response.put("total",  String.format("%.02f", total));
			response.put("paid", String.format("%.02f", paid));
			response.put("unpaid", String.format("%.02f", unpaid));
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK); 
		}catch (Exception ex) {
			ex.printStackTrace();
			
			response.put("status", false);
			response.put("error", ex.getMessage());
			
			return new ResponseEntity<Map<String, Object>>(response,HttpStatus.INTERNAL_SERVER_ERROR);
		}		
	}
	
	
	/**
	 * Creates an empty invoice header from the body's dates, account, branch and branch
	 * classification. Items are added afterwards through saveInvoiceItem against the returned id.
	 * The product list is sent back with it so the client can pick items.
	 */
	@RequestMapping(value = "saveInvoice",method = RequestMethod.POST)
	public ResponseEntity<Map<String,Object>> saveInvoice(@RequestBody String data,
			Authentication authentication){
		
		LoginUserDetails loginUserDetails = (LoginUserDetails) authentication.getPrincipal();
		
		Map<String, Object> response = new HashMap<String, Object>();
		
		try {
			JSONParser parser = new JSONParser();
			JSONObject json = (JSONObject) parser.parse(data);
			
			Invoice invoice = new Invoice();
			
			// Dates must be yyyy-MM-dd strings. SimpleDateFormat is lenient by default, so an
			// out-of-range month or day rolls over instead of failing. Any parse failure is
			// printed and rethrown to the outer handler, which answers 500.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");  
			
			String date1=json.get("invoiceDate").toString();
			String date2= json.get("dueDate").toString();
			
			try {
				Date invoiceDate = dateFormat.parse(date1);
				invoice.setInvoiceDate(invoiceDate);
				
				Date dueDate = dateFormat.parse(date2);
				invoice.setInvoiceDueDate(dueDate);
				
			}catch(Exception e) {
				e.printStackTrace();
				throw e;
			}
			
			// Each of these keys must be present. A missing key makes toString throw, and a
			// non-numeric value throws NumberFormatException; both end in the 500 response before
			// anything is saved.
			invoice.setAccountNo(Long.parseLong(json.get("accountNumber").toString()));
			invoice.setBranch(json.get("branchCode").toString());
			invoice.setBranchType(Integer.parseInt(json.get("branchClassificationId").toString()));
			// A new invoice starts "Unpaid"; its total and balance are set later by the recompute
			// in the item endpoints.
			invoice.setInvoiceStatus("Unpaid");
			// The logged-in employee is recorded as both the owner and the creator of the invoice.
			invoice.setMasterEmpId(loginUserDetails.getEmpid());
			invoice.setInsertByUser(loginUserDetails.getEmpid());	
			
			// Fetched before the save, so a failure while loading products means the invoice is
			// not saved at all.
			List<Map<String, Object>> map = invoiceService.getProducts();
			
	    	long invoiceId =	invoiceService.saveInvoice(invoice);
	    	
			response.put("status", true);
			response.put("invoiceId", invoiceId);
			response.put("data", map);
			return new ResponseEntity<Map<String, Object>>(response,HttpStatus.OK);
			
		}catch(Exception e) {
			response.put("status", false);
			response.put("error", e.getMessage());
			return new ResponseEntity<Map<String, Object>>(response,HttpStatus.INTERNAL_SERVER_ERROR);
		}
		
	}
	
	
	/**
	 * Looks up the fee for a product at a given branch classification, together with the product
	 * record itself. They are returned under "data" and "data1". Both ids must be present and
	 * numeric, or the request ends in 500.
	 */
	@RequestMapping(value = "getProductFees", method = RequestMethod.POST)
	public ResponseEntity<Map<String,Object>> getProductFees (@RequestBody String data,
			Authentication authentication){
		
		Map<String, Object> response = new HashMap<String, Object>();
		
		try {
			JSONParser parser = new JSONParser();
			JSONObject json = (JSONObject) parser.parse(data);
			
			int productId = Integer.parseInt(json.get("productId").toString());
			int branchClassificationId = Integer.parseInt(json.get("branchClassificationId").toString());
			
			Map<String, Object> productFees = invoiceService.getProductFees(productId, branchClassificationId);
			
			Map<String, Object> product= invoiceService.getProductById(productId);
			
			response.put("status", true);
			response.put("data", productFees);
			response.put("data1", product);
			return new ResponseEntity<Map<String, Object>>(response,HttpStatus.OK);
			
		}catch(Exception e) {
			response.put("status", false);
			response.put("error", e.getMessage());
			return new ResponseEntity<Map<String, Object>>(response,HttpStatus.INTERNAL_SERVER_ERROR);
		}
		
	}
	
	/**
	 * Adds one line item to an invoice, then recomputes the invoice from all its items. The total
	 * is the sum of item totals, the balance is that total minus the stored paid amount, and the
	 * status follows from both. Product items also generate the invoice's monthly instalments
	 * through createMonthlyInvoices.
	 */
	@RequestMapping(value = "saveInvoiceItem", method = RequestMethod.POST)
	public ResponseEntity<Map<String,Object>> saveInvoiceItem (@RequestBody String data,
			Authentication authentication){
		
		LoginUserDetails loginUserDetails = (LoginUserDetails) authentication.getPrincipal();
		
		Map<String, Object> response = new HashMap<String, Object>();
		
		try {
			JSONParser parser = new JSONParser();
			JSONObject json = (JSONObject) parser.parse(data);
			
			// Every numeric key must be present and parse. The client supplies the discount, tax
			// and total amounts, and they are stored as given rather than derived here.
			long invoiceId= Long.parseLong(json.get("invoiceId").toString());
			
			InvoiceItem item = new InvoiceItem();
			
			item.setInvoiceId(Long.parseLong(json.get("invoiceId").toString()));
			// A missing prdSrvDesc is stored as the literal "product", which is also the value
			// that skips the id extraction below.
			item.setPrdSrvDesc(json.get("prdSrvDesc")==null?"product":json.get("prdSrvDesc").toString());
			item.setDiscription(json.get("discription")==null?"":json.get("discription").toString());
			item.setItemFees(Float.parseFloat(json.get("productFees").toString()));
			item.setDiscountRate(Float.parseFloat(json.get("disRate").toString()));
			item.setDiscountAmount(Float.parseFloat(json.get("disAmt").toString()));
			item.setTaxRate(Float.parseFloat(json.get("taxRate").toString()));
			item.setTaxAmount(Float.parseFloat(json.get("taxAmt").toString()));
			item.setItemTotal(Float.parseFloat(json.get("total").toString()));
			item.setAssesmentYear(json.get("assYear").toString());
			// A missing type counts as product. Any other value, "service" included, marks the
			// item as a non-product.
			String type=json.get("type")==null?"product":json.get("type").toString();
			if(type.equals("product")) {
				item.setProduct(true);
			}else {
				item.setProduct(false);
			}
			// The product or service id is the text between the first "(" and the first ")" of the
			// description. Example: "Annual Audit (12)" gives "12" and id 12. Without both
			// brackets, or with non-digits between them, substring or parseInt throws and the
			// request ends in 500 before anything is saved.
			String prdSrvId=item.getPrdSrvDesc();
			if(!prdSrvId.equals("product")) {
				prdSrvId = prdSrvId.substring(prdSrvId.indexOf("(")+1,prdSrvId.indexOf(")"));
				item.setPrdSrvId(Integer.parseInt(prdSrvId));
			}
			item.setMasterEmpId(loginUserDetails.getEmpid());
			item.setInsertByUser(loginUserDetails.getEmpid());
			
			
			// Saved before the totals are recomputed, so the sum below already includes this item.
			invoiceService.saveInvoiceItem(item);
			
			
			// The total comes from the stored items rather than from the client's numbers; a null
			// list counts as a zero total.
			List<InvoiceItem> itemfees= invoiceService.getInvoiceItemsFees(invoiceId);
			
			float totalAmount=0;
			if(itemfees!=null) {
				for(InvoiceItem itm: itemfees) {
					float itrmAmount=itm.getItemTotal();
					totalAmount=totalAmount+itrmAmount;
				}
			}
			Invoice invoice = invoiceService.getInvoiceInfo(invoiceId);
			
			// The paid amount comes from the stored invoice. The three transaction endpoints below
			// always write it as the fresh sum of the invoice's transactions.
			float balanceAmount=totalAmount-invoice.getPaidAmount(); 
			
			float totalPaid = invoice.getPaidAmount();
			
			String status = "null";
			
			// This status rule is shared by every recompute step. A balance at or below zero is
			// "Paid"; otherwise nothing paid is "Unpaid"; otherwise the status is "Partial Paid",
			// because the inner test always holds once the balance is positive. Example: total
			// 1000 and paid 400 give balance 600 and "Partial Paid"; paid 0 gives "Unpaid"; paid
			// 1200 gives -200 and "Paid".
			if(balanceAmount==0 || balanceAmount<0 ) {
				status = "Paid";
			}else {
				if(totalPaid==0) {
					status = "Unpaid";
				}else {
					if(balanceAmount < totalAmount || balanceAmount > 0) {
						status = "Partial Paid";
					}
				}
			}
			
			
			// Carries over every stored field of the invoice and replaces only total, balance and
			// status before calling updateTotal.
			Invoice updateInvoice = new Invoice();
			
			updateInvoice.setInvoiceId(invoice.getInvoiceId());
			updateInvoice.setAccountNo(invoice.getAccountNo());
			updateInvoice.setBranch(invoice.getBranch());
			updateInvoice.setBranchType(invoice.getBranchType());
			updateInvoice.setInvoiceDate(invoice.getInvoiceDate());
			updateInvoice.setInvoiceDueDate(invoice.getInvoiceDueDate());
			updateInvoice.setInvoicePaidDate(invoice.getInvoicePaidDate());
			updateInvoice.setTotal(totalAmount);
			updateInvoice.setPaidAmount(invoice.getPaidAmount());
			updateInvoice.setBalance(balanceAmount);
			updateInvoice.setInvoiceStatus(status);
			updateInvoice.setMasterEmpId(invoice.getMasterEmpId());
			updateInvoice.setInsertByUser(invoice.getInsertByUser());
			updateInvoice.setInsertTime(invoice.getInsertTime());
			
			
			invoiceService.updateTotal(updateInvoice);
			
			// Only product items produce monthly instalments; service items change the invoice
			// total but not its monthly split.
			if(type.equals("product")) {
				 invoiceService.createMonthlyInvoices(item);
			}
			
			
			response.put("status", true);
			
			return new ResponseEntity<Map<String, Object>>(response,HttpStatus.OK);
			
		}catch(Exception e) {
			response.put("status", false);
			response.put("error", e.getMessage());
			return new ResponseEntity<Map<String, Object>>(response,HttpStatus.INTERNAL_SERVER_ERROR);
		}
		
	}
	
	
	
	/**
	 * Gathers everything an invoice screen needs in one call: the product list ("data"), invoice
	 * details ("data1"), item rows ("data2"), transactions ("data3") and monthly instalments
	 * ("data4"). Discount and tax are summed over the items.
	 */
	@RequestMapping(value = "getInvoiceItems/{invoiceId}", method = RequestMethod.GET , produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<Map<String,Object>> getInvoiceItems(
			@PathVariable long invoiceId){
		
		Map<String, Object> response = new HashMap<String, Object>();
		
		try {
			
			List<Map<String, Object>> products = invoiceService.getProducts();
			
			Map<String, Object> invoiceDetails = invoiceService.getInvoiceDetails(invoiceId);
			
			List<Map<String, Object>>transactions = transactionService1.getInvoiceTransactions(invoiceId);
			
			List<InvoiceItem> invoiceItemList=invoiceService.getInvoiceItems1(invoiceId);
			List<JSONObject> items= new ArrayList<JSONObject>();
			float total_discount=0;
			float total_tax=0;
			// Overwritten for each item, so "type" in the response reflects the last item in the
			// list, and it stays an empty string for an invoice with no items.
			String type = "";
			
			
			if(invoiceItemList!=null) {
				for(InvoiceItem itm: invoiceItemList) {
					total_discount=total_discount+itm.getDiscountAmount();
					total_tax=total_tax+itm.getTaxAmount();
					JSONObject json = new JSONObject();
					json.put("itemId", itm.getItemId());				
					json.put("invoiceId", itm.getInvoiceId());
					json.put("prdSrvDesc", itm.getPrdSrvDesc());
					json.put("discription", itm.getDiscription());
					json.put("itemFees", itm.getItemFees());
					json.put("discountRate", itm.getDiscountRate());
					json.put("discountAmount", itm.getDiscountAmount());
					json.put("taxRate", itm.getTaxRate());
					json.put("taxAmount", itm.getTaxAmount());
					json.put("total", itm.getItemTotal());
					json.put("assesmentYear", itm.getAssesmentYear());
					json.put("insertByUser", itm.getInsertByUser());
					json.put("insertTime", itm.getInsertTime());
					// Maps the boolean flag back to the same "product" and "service" words that
					// saveInvoiceItem accepts.
					json.put("type",itm.isProduct()?"product":"service");
					type=itm.isProduct()?"product":"service";
					json.put("productId",itm.getPrdSrvId());
					items.add(json);
				}
			}
			
			List<Map<String, Object>>monthlyInvoices = invoiceService.getMonthlyInvoices(invoiceId);
			
			response.put("status", true);
			response.put("data", products);
			response.put("data1", invoiceDetails);
			response.put("data2", items);
			response.put("data3", transactions);
			response.put("data4", monthlyInvoices);
			response.put("type", type);
			response.put("totalDiscount", total_discount);
			response.put("totalTax", total_tax);
			
			return new ResponseEntity<Map<String,Object>>(response,HttpStatus.OK);
			
		}catch(Exception e) {
			response.put("status", false);
			response.put("error", e.getMessage());
			return new ResponseEntity<Map<String, Object>>(response,HttpStatus.INTERNAL_SERVER_ERROR);
		}
		
	}
	
	/**
	 * Returns a slimmer item list. It has the same per-item fields as getInvoiceItems except
	 * creator, insert time, type and product id, and none of the other invoice data.
	 */
	@RequestMapping(value = "getInvoiceItems1/{invoiceId}", method = RequestMethod.GET , produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<Map<String,Object>> getInvoiceItems1(
			@PathVariable long invoiceId){
		
		Map<String, Object> response = new HashMap<String, Object>();
		
		try {
			
			List<InvoiceItem> invoiceItemList=invoiceService.getInvoiceItems1(invoiceId);
			List<JSONObject> map= new ArrayList<JSONObject>();
			float total_discount=0;
			float total_tax=0;
			
			
			if(invoiceItemList!=null) {
				for(InvoiceItem itm: invoiceItemList) {
					total_discount=total_discount+itm.getDiscountAmount();
					total_tax=total_tax+itm.getTaxAmount();
					JSONObject json = new JSONObject();
					json.put("itemId", itm.getItemId());				
					json.put("invoiceId", itm.getInvoiceId());
					json.put("prdSrvDesc", itm.getPrdSrvDesc());
					json.put("discription", itm.getDiscription());
					json.put("itemFees", itm.getItemFees());
					json.put("discountRate", itm.getDiscountRate());
					json.put("discountAmount", itm.getDiscountAmount());
					json.put("taxRate", itm.getTaxRate());
					json.put("taxAmount", itm.getTaxAmount());
					json.put("total", itm.getItemTotal());
					json.put("assesmentYear", itm.getAssesmentYear());
					map.add(json);
				}
			}
			
			
			
			response.put("status", true);
			response.put("data", map);
			
			return new ResponseEntity<Map<String,Object>>(response,HttpStatus.OK);
			
		}catch(Exception e) {
			response.put("status", false);
			response.put("error", e.getMessage());
			return new ResponseEntity<Map<String, Object>>(response,HttpStatus.INTERNAL_SERVER_ERROR);
		}
		
	}
	
	/**
	 * Records a payment and applies it to invoices. Without an invoiceId, the amount is spread
	 * over the account's invoices that still owe money; with one, it all goes to that invoice. For
	 * each invoice that receives a share, a transaction is saved, the paid amount is re-summed
	 * from all the invoice's transactions, the monthly instalments absorb the share, and a fully
	 * paid invoice activates the customer's product.
	 */
	@RequestMapping(value ="saveTransaction", method = RequestMethod.POST)
	public ResponseEntity<Map<String, Object>> saveTransaction(@RequestBody String data,
			Authentication authentication){
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");  
		// Authentication may be null, as when makePayment calls this method directly; the employee
		// id then defaults to 1 below.
		LoginUserDetails loginUserDetails =null;
		
		if(authentication!=null) {
		     loginUserDetails = (LoginUserDetails) authentication.getPrincipal();
		}
		
		Map<String, Object> response = new HashMap<String, Object>();
		
		try {
			JSONParser parser = new JSONParser();
			JSONObject json = (JSONObject) parser.parse(data);
			float paidAmount=Float.parseFloat(json.get("paidAmount").toString());
			long accountNo =Long.parseLong(json.get("accountNumber").toString());
			String transactionDate=json.get("transactionDate").toString();
			long invoiceId =0;
			// Maps each invoice id to the part of the payment it receives. As a HashMap, it is
			// iterated below in no set order, so invoices are processed in no particular sequence.
			HashMap<Long, Float> invAmount=new HashMap<Long, Float>(); 
			// An absent or empty invoiceId triggers automatic allocation, in the order in which
			// getInvoices1 returns the account's invoices.
			if((json.get("invoiceId")==null) || (json.get("invoiceId").toString().equals(""))) {
				List<Invoice> lstInvoice = invoiceService.getInvoices1(accountNo);
				float tmpPaid = paidAmount;
				for(Invoice inv : lstInvoice) {
					// Invoices without a positive balance get nothing. A remainder larger than a
					// balance clears it and moves on; otherwise the rest goes to this invoice and
					// allocation stops, an exact match included. Example: paying 700 against
					// balances 300 and 500 gives shares of 300 and 400; paying 900 gives 300 and
					// 500 with 100 left over.
					if(inv.getBalance()>0) {
						if(tmpPaid > inv.getBalance()) {
							tmpPaid = tmpPaid - inv.getBalance();
							invAmount.put(inv.getInvoiceId(),inv.getBalance());
							invoiceId = inv.getInvoiceId();
						}else {
							invAmount.put(inv.getInvoiceId(), tmpPaid);
							tmpPaid = 0;
							break;
						}
					}
				}				
				// A remainder survives the loop only if every allocation cleared a balance, and
				// each of those set invoiceId, so invoiceId names the last invoice touched. In the
				// 900 example, its share rises from 500 to 600. If nothing is owing at all, the
				// request fails rather than saving a payment that is not tied to any invoice.
				if(tmpPaid > 0) {
					// the amount over the balances owing goes on the last invoice it paid
					if(invAmount.isEmpty()) throw new Exception("No invoice owing for account " + accountNo);
					invAmount.put(invoiceId, invAmount.get(invoiceId) + tmpPaid);
				}
				
			}else {
				 invoiceId =Long.parseLong(json.get("invoiceId").toString());
				 invAmount.put(invoiceId, paidAmount);
			}
			
			
			 // Each entry becomes its own transaction carrying only that invoice's share, with the
			 // other body fields repeated.
			 for (Map.Entry<Long, Float> entry : invAmount.entrySet()) {
				 invoiceId=entry.getKey();
				 paidAmount=entry.getValue();
			
				 
				 Transaction1 transaction = new Transaction1();		 		 
			    
			    // Parsed for each entry, so an invalid date fails at the first entry, before any
			    // transaction is saved.
			    Date txnDate = dateFormat.parse(transactionDate);
				
				
				transaction.setTransactionDate(txnDate);
				transaction.setInvoiceId(invoiceId);
				transaction.setAccountNo(accountNo);
				transaction.setAmount(paidAmount);
				transaction.setPaymentMode(json.get("paymentMode").toString());
				transaction.setPaymentType(json.get("paymentType").toString());
				// A missing paymentAgainst defaults to "PRODUCT". getSubscriptionCharges counts
				// every transaction not marked "SERVICE" as a product payment.
				String paymentAgainst = "PRODUCT";
				if(json.get("paymentAgainst")!=null) {
					paymentAgainst =json.get("paymentAgainst").toString();
				}
				transaction.setPaidAgainst(paymentAgainst);
				// transDescription is required and stored in upper case.
				transaction.setDiscription(json.get("transDescription").toString().toUpperCase());
				if(loginUserDetails!=null) {
					transaction.setMasterEmpId(loginUserDetails.getEmpid());
					transaction.setInsertByUser(loginUserDetails.getEmpid());
				}else {
					transaction.setMasterEmpId(1);
					transaction.setInsertByUser(1);
				}
				// Every transaction saved here is marked "SUCCESS"; no other status value is set
				// anywhere in this controller.
				transaction.setStatus("SUCCESS");		
				
				transactionService1.saveTransaction(transaction);
				
				// The paid amount is re-summed from all stored transactions, including the one
				// just saved, rather than incremented.
				List<Transaction1> transactions = transactionService1.getInvoiceTrans(invoiceId);
				float totalPaid=0;
				for(Transaction1 tr: transactions ) {
					 totalPaid= totalPaid+ tr.getAmount();
				}
				
				Invoice invoice = invoiceService.getInvoiceInfo(invoiceId);
				float totalAmount=invoice.getTotal();
				
				// The invoice's stored total is kept; only the paid amount, balance, status and
				// paid date change.
				float balanceAmount = invoice.getTotal()-totalPaid;
				
				String status = "null";
				
				// Applies the same status rule as the item endpoints, now with the summed
				// transactions as the paid amount.
				if(balanceAmount==0 || balanceAmount<0   ) {
					status = "Paid";
				}else {
					if(totalPaid==0) {
						status = "Unpaid";
					}else {
						if(balanceAmount < totalAmount || balanceAmount > 0) {
							status = "Partial Paid";
						}
					}
				}
				
				// Update MonthlyInvoice
				List<MonthlyInvoice> lstMInvoice = invoiceService.getAllMonthlyInvoice(invoiceId);
				// Spreads only this invoice's share over its monthly instalments in list order,
				// skipping instalments whose balance is already zero. Each instalment is either
				// cleared, passing the remainder on, or partly paid, which ends the loop. Example:
				// a share of 250 over balances 100, 100 and 100 leaves balances 0, 0 and 50 with
				// statuses Paid, Paid and Partial Paid. An exact match takes the second branch
				// with balance 0, so that instalment is marked Paid and the loop stops.
				if(lstMInvoice.size() > 0) {
					float balance = paidAmount;
					boolean stop = false;
					for(MonthlyInvoice mInvoice : lstMInvoice) {
						if(mInvoice.getBalance() == 0) {
							continue;
						}
						
						float locBal = mInvoice.getBalance() - balance;
						if(locBal < 0) {
							// locBal is negative here, so its absolute value is what remains of
							// the share after this instalment is cleared.
							balance = Math.abs(locBal);
							mInvoice.setPaidAmount(mInvoice.getPaidAmount() + mInvoice.getBalance());
							mInvoice.setBalance(0);
						}else {
							mInvoice.setPaidAmount(mInvoice.getPaidAmount() + balance);
							mInvoice.setBalance(Math.abs(locBal));
							stop = true;
						}
						
						if(mInvoice.getBalance() <= 0) {
							mInvoice.setStatus("Paid");
						}else {
							mInvoice.setStatus("Partial Paid");
						}
						invoiceService.updateMonthlyInvoice(mInvoice);
						if(stop) {
							break;
						}
						
					}
					
				}
							
			
				// The paid date is set to this transaction's date, whereas the item endpoints keep
				// the stored paid date.
				Invoice updateInvoice = new Invoice();
				
				updateInvoice.setInvoiceId(invoice.getInvoiceId());
				updateInvoice.setAccountNo(invoice.getAccountNo());
				updateInvoice.setBranch(invoice.getBranch());
				updateInvoice.setBranchType(invoice.getBranchType());
				updateInvoice.setInvoiceDate(invoice.getInvoiceDate());
				updateInvoice.setInvoiceDueDate(invoice.getInvoiceDueDate());
				updateInvoice.setInvoicePaidDate(txnDate);
				updateInvoice.setTotal(totalAmount);
				updateInvoice.setPaidAmount(totalPaid);
				updateInvoice.setBalance(balanceAmount);
				updateInvoice.setInvoiceStatus(status);
				updateInvoice.setMasterEmpId(invoice.getMasterEmpId());
				updateInvoice.setInsertByUser(invoice.getInsertByUser());
				updateInvoice.setInsertTime(invoice.getInsertTime());
				
				invoiceService.updateInvoiceInfo(updateInvoice);			
				
				// This reference comparison matches because status holds the same "Paid" literal
				// assigned above, and equal string literals are interned in Java. Only in that
				// case is the customer's product for this invoice switched to Active.
				if(status==("Paid")) {					
					CustomerProduct custPro = new CustomerProduct();
					custPro.setInvoiceId(invoiceId);
					custPro.setAccountNo(accountNo);
					custPro.setStatus("Active");
					customerProductService.updateCustProStatus(custPro);
				}
				
			 }
			
			response.put("status", true);
			response.put("data", "Transaction saved");
			
			return new ResponseEntity<Map<String, Object>>(response,HttpStatus.OK);
			
		}catch (Exception e) {
			response.put("status", false);
			response.put("error", e.getMessage());
			return new ResponseEntity<Map<String, Object>>(response,HttpStatus.INTERNAL_SERVER_ERROR);
		}
		
	}

	/**
	 * Records a payment from just an account number and an amount. It builds a saveTransaction
	 * body dated today, without invoiceId or paymentAgainst, and calls saveTransaction with no
	 * authentication. The amount is therefore allocated automatically across owing invoices,
	 * counted as "PRODUCT" and attributed to employee id 1.
	 */
	@RequestMapping(value = "makePayment",method= RequestMethod.POST)
	public ResponseEntity<Map<String,Object>> makePayment(@RequestBody String data){
		
		Map<String, Object> response = new HashMap<String, Object>();
		
		try {
			JSONParser parser = new JSONParser();
			JSONObject json = (JSONObject) parser.parse(data);
		
		    Transaction1 transaction =new Transaction1();
		    long accountNo = Long.parseLong(json.get("accountNo").toString());
		    float amount = Float.parseFloat(json.get("amount").toString());
		    String paymentMode= json.get("paymentMode").toString();
		    String paymentType=json.get("paymentType").toString();
		    String description=json.get("description").toString();
		    JSONObject payment = new JSONObject();
		    payment.put("paidAmount", amount);
		    payment.put("accountNumber", accountNo);
		    payment.put("transactionDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		    payment.put("paymentMode", paymentMode);
		    payment.put("paymentType", paymentType);
		    payment.put("transDescription", description);
		    ResponseEntity<Map<String, Object>> saved = saveTransaction(payment.toJSONString(), null);
		    // A failure inside saveTransaction is passed back with its own error body; on success,
		    // a new response replaces it.
		    if(!saved.getStatusCode().is2xxSuccessful()) {
		    	return saved;
		    }
		   
		    response.put("status", true);
			response.put("data", "Trasaction saved");
			
			return new ResponseEntity<Map<String, Object>>(response,HttpStatus.OK);
			
		}catch (Exception e) {
			response.put("status", false);
			response.put("error", e.getMessage());
			
			return new ResponseEntity<Map<String, Object>>(response,HttpStatus.INTERNAL_SERVER_ERROR);
		}
		
	}
	
	
	
	/**
	 * Removes one item and recomputes the invoice the same way saveInvoiceItem does. The invoice's
	 * monthly instalments are then deleted and rebuilt from each remaining product item.
	 */
	@RequestMapping(value = "deleteInvoiceItem", method= RequestMethod.DELETE)
	public ResponseEntity<Map<String, Object>>deleteInvoiceItem(@RequestBody String data,
			  Authentication authentication){
		
		Map<String, Object> response = new HashMap<String, Object>();
		
		try {
			
			JSONParser parser = new JSONParser();
			JSONObject json = (JSONObject) parser.parse(data);
			
			int itemId= Integer.parseInt(json.get("itemId").toString());
			Long invoiceId=Long.parseLong(json.get("invoiceId").toString());
			invoiceService.deteleInvoiceItem(invoiceId, itemId);
			
			List<InvoiceItem> itemfees= invoiceService.getInvoiceItemsFees(invoiceId);
			
			float totalAmount=0;
			if(itemfees!=null) {
				for(InvoiceItem itm: itemfees) {
					float itrmAmount=itm.getItemTotal();
					totalAmount=totalAmount+itrmAmount;
				}
			}
			Invoice invoice = invoiceService.getInvoiceInfo(invoiceId);
			
			float balanceAmount=totalAmount-invoice.getPaidAmount(); 
			
			float totalPaid = invoice.getPaidAmount();
			
			String status = "null";
			
			if(balanceAmount==0 || balanceAmount<0 ) {
				status = "Paid";
			}else {
				if(totalPaid==0) {
					status = "Unpaid";
				}else {
					if(balanceAmount < totalAmount || balanceAmount > 0) {
						status = "Partial Paid";
					}
				}
			}
			
			
			Invoice updateInvoice = new Invoice();
			
			updateInvoice.setInvoiceId(invoice.getInvoiceId());
			updateInvoice.setAccountNo(invoice.getAccountNo());
			updateInvoice.setBranch(invoice.getBranch());
			updateInvoice.setBranchType(invoice.getBranchType());
			updateInvoice.setInvoiceDate(invoice.getInvoiceDate());
			updateInvoice.setInvoiceDueDate(invoice.getInvoiceDueDate());
			updateInvoice.setInvoicePaidDate(invoice.getInvoicePaidDate());
			updateInvoice.setTotal(totalAmount);
			updateInvoice.setPaidAmount(invoice.getPaidAmount());
			updateInvoice.setBalance(balanceAmount);
			updateInvoice.setInvoiceStatus(status);
			updateInvoice.setMasterEmpId(invoice.getMasterEmpId());
			updateInvoice.setInsertByUser(invoice.getInsertByUser());
			updateInvoice.setInsertTime(invoice.getInsertTime());
			
			invoiceService.updateTotal(updateInvoice);
			
			invoiceService.deleteMontlyInvoices(invoiceId);
			// Iterates over the item list fetched after the deletion, so the removed item no
			// longer contributes any instalments.
			for(InvoiceItem itm: itemfees) {
				if(itm.isProduct()) invoiceService.createMonthlyInvoices(itm);
			}
			
			
			response.put("status", true);
			
			return new ResponseEntity<Map<String, Object>>(response,HttpStatus.OK);
			
		}catch (Exception e) {
			response.put("status", false);
			response.put("error", e.getMessage());
			
			return new ResponseEntity<Map<String, Object>>(response,HttpStatus.INTERNAL_SERVER_ERROR);
		}
		
	}
	
	/**
	 * Replaces one item's fields and recomputes the invoice like saveInvoiceItem. Here type and
	 * prdSrvDesc are required, and product items go through updateMonthlyInvoices instead of
	 * creating new instalments.
	 */
	@RequestMapping(value = "updateInvoiceItem" , method = RequestMethod.PUT)
	public ResponseEntity<Map<String,Object>> updateInvoiceItem(@RequestBody String data ,
			Authentication authentication){
		LoginUserDetails loginUserDetails = (LoginUserDetails)authentication.getPrincipal();
		
		Map<String, Object> response = new HashMap<String, Object>();
		
		try {
			JSONParser parser = new JSONParser();
			JSONObject json = (JSONObject) parser.parse(data);
			
			long invoiceId = Long.parseLong(json.get("invoiceId").toString());
			
			InvoiceItem item = new InvoiceItem();
			// itemId selects the item to overwrite. The update records the editing employee and
			// the current time instead of creator fields.
			item.setItemId(Integer.parseInt(json.get("itemId").toString()));
			item.setInvoiceId(Long.parseLong(json.get("invoiceId").toString()));
			item.setDiscription(json.get("discription")==null?"":json.get("discription").toString());
			item.setPrdSrvDesc(json.get("prdSrvDesc").toString());
			item.setItemFees(Float.parseFloat(json.get("productFees").toString()));
			item.setDiscountRate(Float.parseFloat(json.get("disRate").toString()));
			item.setDiscountAmount(Float.parseFloat(json.get("disAmt").toString()));
			item.setTaxRate(Float.parseFloat(json.get("taxRate").toString()));
			item.setTaxAmount(Float.parseFloat(json.get("taxAmt").toString()));
			item.setItemTotal(Float.parseFloat(json.get("total").toString()));
			item.setAssesmentYear(json.get("assYear").toString());
			String type=json.get("type").toString();
			if(type.equals("product")) {
				item.setProduct(true);
			}else {
				item.setProduct(false);
			}
			String prdSrvId=item.getPrdSrvDesc();			
			// Uses the same bracketed-id extraction as saveInvoiceItem: "Audit (12)" gives 12, and
			// a description without brackets fails before the update.
			if(!prdSrvId.equals("product")) {
			prdSrvId = prdSrvId.substring(prdSrvId.indexOf("(")+1,prdSrvId.indexOf(")"));
			item.setPrdSrvId(Integer.parseInt(prdSrvId));
			}
			item.setUpdateByUser(loginUserDetails.getEmpid());
			item.setUpdateTime(new Date());
			
			invoiceService.updateInvoiceItem(item);
			
			List<InvoiceItem> itemfees= invoiceService.getInvoiceItemsFees(invoiceId);
			
			float totalAmount=0;
			if(itemfees!=null) {
				for(InvoiceItem itm: itemfees) {
					float itrmAmount=itm.getItemTotal();
					totalAmount=totalAmount+itrmAmount;
				}
			}
			Invoice invoice = invoiceService.getInvoiceInfo(invoiceId);
			
			float balanceAmount=totalAmount-invoice.getPaidAmount(); 
			
			float totalPaid = invoice.getPaidAmount();
			
			String status = "null";
			
			if(balanceAmount==0 || balanceAmount<0 ) {
				status = "Paid";
			}else {
				if(totalPaid==0) {
					status = "Unpaid";
				}else {
					if(balanceAmount < totalAmount || balanceAmount > 0) {
						status = "Partial Paid";
					}
				}
			}
			
			
			Invoice updateInvoice = new Invoice();
			
			updateInvoice.setInvoiceId(invoice.getInvoiceId());
			updateInvoice.setAccountNo(invoice.getAccountNo());
			updateInvoice.setBranch(invoice.getBranch());
			updateInvoice.setBranchType(invoice.getBranchType());
			updateInvoice.setInvoiceDate(invoice.getInvoiceDate());
			updateInvoice.setInvoiceDueDate(invoice.getInvoiceDueDate());
			updateInvoice.setInvoicePaidDate(invoice.getInvoicePaidDate());
			updateInvoice.setTotal(totalAmount);
			updateInvoice.setPaidAmount(invoice.getPaidAmount());
			updateInvoice.setBalance(balanceAmount);
			updateInvoice.setInvoiceStatus(status);
			updateInvoice.setMasterEmpId(invoice.getMasterEmpId());
			updateInvoice.setInsertByUser(invoice.getInsertByUser());
			updateInvoice.setInsertTime(invoice.getInsertTime());
			
			invoiceService.updateTotal(updateInvoice);
			
			if(type.equals("product")) {
			invoiceService.updateMonthlyInvoices(item);
			}
			
			response.put("status", true);
			
			return new ResponseEntity<Map<String, Object>>(response,HttpStatus.OK);
					
		}catch (Exception e) {
			response.put("status", false);
			response.put("error", e.getMessage());
			
			return new ResponseEntity<Map<String, Object>>(response,HttpStatus.INTERNAL_SERVER_ERROR);
		}
		
	}
	
	
	/**
	 * Passes the invoice's items to the view named "invoicePDF" under the model key "item". Unlike
	 * the other handlers, it has no try block and no JSON envelope.
	 */
	@RequestMapping(value = "getInvoicePDF/{invoiceId}", method = RequestMethod.GET)
	public ModelAndView getInvoicePDF(@PathVariable long invoiceId) {
		List<InvoiceItem> item = invoiceService.getInvoiceItems1(invoiceId);
		
		return new ModelAndView("invoicePDF","item",item);
	}
	
	/**
	 * Overwrites an existing transaction with the body's values and re-sums the invoice's paid
	 * amount. If the amount changed, it then shifts the difference across the invoice's future
	 * monthly instalments.
	 */
	@RequestMapping(value = "updateTransaction", method= RequestMethod.PUT)
	public ResponseEntity<Map<String, Object>> updateTransaction(@RequestBody String data,
			Authentication authentication){
		
		LoginUserDetails loginUserDetails = (LoginUserDetails) authentication.getPrincipal();
		
		Map<String, Object> response = new HashMap<String, Object>();
		
		try {
			JSONParser parser =  new JSONParser();
			JSONObject json = (JSONObject) parser.parse(data);
			
			Transaction1 transaction = transactionService1.getTransaction1(Long.parseLong(json.get("transactionId").toString()));
			// The old amount is saved before the fields are overwritten; its difference from the
			// new amount drives the monthly adjustment below.
			float transAmt = transaction.getAmount();
			
			long invoiceId=Long.parseLong(json.get("invoiceId").toString());
			
			float paidAmount=Float.parseFloat(json.get("paidAmount").toString());
			
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");  
			
			String date1 = json.get("transactionDate").toString();
			
			Date transactionDate = dateFormat.parse(date1);
			
			transaction.setTransactionDate(transactionDate);
			// Fields are taken directly from the body, so every key read here, including
			// paymentAgainst and masterEmpId, must be present.
			transaction.setTransId(Long.parseLong(json.get("transactionId").toString()));
			transaction.setInvoiceId(Long.parseLong(json.get("invoiceId").toString()));
			transaction.setAccountNo(Long.parseLong(json.get("accountNumber").toString()));
			transaction.setAmount(paidAmount);
			transaction.setPaymentMode(json.get("paymentMode").toString());
			transaction.setPaymentType(json.get("paymentType").toString());
			transaction.setPaidAgainst(json.get("paymentAgainst").toString());
			transaction.setDiscription(json.get("transDescription").toString().toUpperCase());
			// The owner comes from the body, while the editor is the logged-in employee.
			transaction.setMasterEmpId(Integer.parseInt(json.get("masterEmpId").toString()));
			transaction.setUpdateByUser(loginUserDetails.getEmpid());
			transaction.setUpdateTime(new Date());
			
			transactionService1.updateTransaction(transaction);
			
			List<Transaction1> transactions = transactionService1.getInvoiceTrans(invoiceId);
			float totalPaid=0;
			for(Transaction1 tr: transactions ) {
				 totalPaid= totalPaid+ tr.getAmount();
			}
			
			Invoice invoice = invoiceService.getInvoiceInfo(invoiceId);
			
			float totalAmount=invoice.getTotal();
			
			// As in saveTransaction, the balance is the total minus a fresh sum of transactions,
			// which now includes the edited amount.
			float balanceAmount = invoice.getTotal()-totalPaid;
			
			String status = "null";
			
			if(balanceAmount==0 || balanceAmount<0   ) {
				status = "Paid";
			}else {
				if(totalPaid==0) {
					status = "Unpaid";
				}else {
					if(balanceAmount < totalAmount || balanceAmount > 0) {
						status = "Partial Paid";
					}
				}
			}
						
		
			Invoice updateInvoice = new Invoice();
			
			updateInvoice.setInvoiceId(invoice.getInvoiceId());
			updateInvoice.setAccountNo(invoice.getAccountNo());
			updateInvoice.setBranch(invoice.getBranch());
			updateInvoice.setBranchType(invoice.getBranchType());
			updateInvoice.setInvoiceDate(invoice.getInvoiceDate());
			updateInvoice.setInvoiceDueDate(invoice.getInvoiceDueDate());
			// The invoice's paid date becomes the edited transaction's date.
			updateInvoice.setInvoicePaidDate(transactionDate);
			updateInvoice.setTotal(totalAmount);
			updateInvoice.setPaidAmount(totalPaid);
			updateInvoice.setBalance(balanceAmount);
			updateInvoice.setInvoiceStatus(status);
			updateInvoice.setMasterEmpId(invoice.getMasterEmpId());
			updateInvoice.setInsertByUser(invoice.getInsertByUser());
			updateInvoice.setInsertTime(invoice.getInsertTime());
			
			invoiceService.updateInvoiceInfo(updateInvoice);
			
			// An unchanged amount leaves every instalment untouched.
			if(transAmt != paidAmount) {
				boolean reducedPayment = transAmt>paidAmount;
				float diffAmt = Math.abs(transAmt-paidAmount);
				
				// Update Monthly Invoice
				List<MonthlyInvoice> lstMInvoice = invoiceService.getAllMonthlyInvoice(invoiceId);
				if(lstMInvoice.size() > 0) {
					boolean stop = false;
					for(MonthlyInvoice mInvoice : lstMInvoice) {
						// Only instalments whose month is after the current moment are adjusted;
						// past instalments keep their amounts.
						if(mInvoice.getInvoiceMonth().after(new Date())){
							// A reduced payment puts the whole difference back on the first future
							// instalment and stops. Example: editing 500 down to 300 adds 200 to
							// that instalment's balance and takes 200 from its paid amount. If the
							// paid amount reaches exactly 0, the status becomes "UNPAID".
							if(reducedPayment) {
								mInvoice.setBalance(mInvoice.getBalance()+diffAmt);
								mInvoice.setPaidAmount(mInvoice.getPaidAmount() - diffAmt);
								if(mInvoice.getBalance() <=0) {
									mInvoice.setStatus("Paid");
								}else {
									mInvoice.setStatus("Partial Paid");
								}
								if(mInvoice.getPaidAmount() == 0) {
									mInvoice.setStatus("UNPAID");
								}
								invoiceService.updateMonthlyInvoice(mInvoice);
								break;
								
							}else {
								// A raised payment is consumed across future instalments in order.
								// Example: editing 300 up to 450 gives a difference of 150, so
								// balances of 100 and 100 become 0 (Paid) and 50 (Partial Paid).
								// An instalment already at zero balance is not skipped: it gains
								// nothing and is saved again.
								float bal = mInvoice.getBalance() - diffAmt;
								if(bal<0) {
									diffAmt = diffAmt - mInvoice.getBalance();
									mInvoice.setPaidAmount(mInvoice.getPaidAmount() + mInvoice.getBalance());
									mInvoice.setBalance(0);
								}else {
									mInvoice.setBalance(bal);
									mInvoice.setPaidAmount(mInvoice.getPaidAmount() + diffAmt);
									stop = true;
								}
								if(mInvoice.getBalance() <= 0) {
									mInvoice.setStatus("Paid");
								}else {
									mInvoice.setStatus("Partial Paid");
								}
								// Monthly statuses use the upper-case "UNPAID", unlike the
								// "Unpaid" written on invoices.
								if(mInvoice.getPaidAmount() == 0) {
									mInvoice.setStatus("UNPAID");
								}
								invoiceService.updateMonthlyInvoice(mInvoice);
								if(stop) {
									break;
								}
							}
						}
						
					}
				}
				
			}
			
			
			response.put("status", true);
			response.put("data", "Trasaction Updated Successfully");
			
			
			return new ResponseEntity<Map<String, Object>>(response,HttpStatus.OK);
			
		}catch (Exception e) {
			response.put("status", false);
			response.put("error", e.getMessage());
		
			return new ResponseEntity<Map<String, Object>>(response,HttpStatus.INTERNAL_SERVER_ERROR);
		}
		
	}

	/**
	 * Deletes a transaction, re-sums the invoice's paid amount from the remaining transactions,
	 * and takes the deleted amount back out of the monthly instalments.
	 */
	@RequestMapping(value = "deleteTransaction", method = RequestMethod.DELETE)
	public ResponseEntity<Map<String, Object>> deleteTransaction(
			@RequestBody String data, Authentication authentication
			){
		
		Map<String, Object> response =new HashMap<String, Object>();
		
		try {
			JSONParser parser =new JSONParser();
			JSONObject json =(JSONObject) parser.parse(data);
			Long transactionId =Long.parseLong(json.get("transactionId").toString());
			Long invoiceId=Long.parseLong(json.get("invoiceId").toString());
			// The amount is read before deletion because it is needed afterwards to reverse the
			// instalment payments.
			Transaction1 transaction = transactionService1.getTransaction1(transactionId);
			float transAmt = transaction.getAmount();
			
			transactionService1.deleteTransaction(transactionId);
			
			List<Transaction1> transactions = transactionService1.getInvoiceTrans(invoiceId);
			float totalPaid=0;
			for(Transaction1 tr: transactions ) {
				 totalPaid= totalPaid+ tr.getAmount();
			}
			
			Invoice invoice = invoiceService.getInvoiceInfo(invoiceId);
			
			float totalAmount=invoice.getTotal();
			
			float balanceAmount = invoice.getTotal()-totalPaid;
			
			String status = "null";
			
			if(balanceAmount==0 || balanceAmount<0   ) {
				status = "Paid";
			}else {
				if(totalPaid==0) {
					status = "Unpaid";
				}else {
					if(balanceAmount < totalAmount || balanceAmount > 0) {
						status = "Partial Paid";
					}
				}
			}
						
		
			Invoice updateInvoice = new Invoice();
			
			updateInvoice.setInvoiceId(invoice.getInvoiceId());
			updateInvoice.setAccountNo(invoice.getAccountNo());
			updateInvoice.setBranch(invoice.getBranch());
			updateInvoice.setBranchType(invoice.getBranchType());
			updateInvoice.setInvoiceDate(invoice.getInvoiceDate());
			updateInvoice.setInvoiceDueDate(invoice.getInvoiceDueDate());
			updateInvoice.setInvoicePaidDate(invoice.getInvoicePaidDate());
			updateInvoice.setTotal(totalAmount);
			updateInvoice.setPaidAmount(totalPaid);
			updateInvoice.setBalance(balanceAmount);
			updateInvoice.setInvoiceStatus(status);
			updateInvoice.setMasterEmpId(invoice.getMasterEmpId());
			updateInvoice.setInsertByUser(invoice.getInsertByUser());
			updateInvoice.setInsertTime(invoice.getInsertTime());
			
			invoiceService.updateInvoiceInfo(updateInvoice);
			
			
			// Update Monthly Invoice: payments fill the months oldest first, so take the amount back from the last months paid
			List<MonthlyInvoice> lstMInvoice = invoiceService.getAllMonthlyInvoice(invoiceId);
			// The list is reversed in place, so the service must return a modifiable list.
			// Example: taking back 250 from instalments that, latest first, have paid amounts of
			// 100, 100 and 100 leaves them at 0, 0 and 50, with each balance raised by the same
			// amount.
			if(lstMInvoice.size() > 0) {
				Collections.reverse(lstMInvoice);
				for(MonthlyInvoice mInvoice : lstMInvoice) {
					// Instalments with nothing paid are skipped. Each of the others gives back at
					// most what it holds, and the loop stops once the amount is used up.
					if(mInvoice.getPaidAmount() > 0){
						float back = Math.min(transAmt, mInvoice.getPaidAmount());
						transAmt = transAmt - back;
						mInvoice.setBalance(mInvoice.getBalance()+back);
						mInvoice.setPaidAmount(mInvoice.getPaidAmount()-back);
						if(mInvoice.getBalance() <=0) {
							mInvoice.setStatus("Paid");
						}else {
							mInvoice.setStatus("Partial Paid");
						}
						if(mInvoice.getPaidAmount() == 0) {
							mInvoice.setStatus("UNPAID");
						}
						invoiceService.updateMonthlyInvoice(mInvoice);
						if(transAmt <= 0) {
							break;
						}
					}					
				}
			}

			
			response.put("status", true);
			response.put("data","Trasaction Deleted Successfully" );
			
			return new ResponseEntity<Map<String, Object>>(response,HttpStatus.OK);
			
		}catch(Exception e) {
			response.put("status", false);
			response.put("error", e.getMessage());
			
			return new ResponseEntity<Map<String, Object>>(response,HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	/**
	 * All five body fields are required and passed as strings, unchanged, to sendInvoiceEmail.
	 */
	@RequestMapping(value = "sendInvoiceEmail",method = RequestMethod.POST)
	public ResponseEntity<Map<String,Object>> sendInvoiceEmail(@RequestBody String data, 
			Authentication authentication
			){
		Map<String, Object> response=new HashMap<String, Object>();
		
		try {
			JSONParser parser =new JSONParser();
			JSONObject json = (JSONObject) parser.parse(data);
			long invoiceId=Long.parseLong(json.get("invoiceId").toString());
			String invType = json.get("invoiceType").toString();
			String frequency = json.get("frequency").toString();
			String emailId = json.get("email").toString();
			String monthlyId = json.get("monthlyId").toString();
			
			invoiceService.sendInvoiceEmail(invoiceId,invType,frequency,monthlyId,emailId);
			
			
			response.put("status",true);
			
			return new ResponseEntity<Map<String,Object>>(response,HttpStatus.OK);
			
		}catch(Exception e) {
			response.put("status", false);
			response.put("error", e.getMessage());
			
			return new ResponseEntity<Map<String, Object>>(response,HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	/**
	 * Asks the service for the invoice PDF matching the four path values and returns the resulting
	 * string under "openFile".
	 */
	@RequestMapping(value = "openInvoicePdf/{invoiceId}/{invType}/{frequency}/{monthlyId}",method = RequestMethod.GET)
	public ResponseEntity<Map<String,Object>> openInvoicePdf(
			@PathVariable long invoiceId,
		    @PathVariable String invType, 
		    @PathVariable String frequency, 
		    @PathVariable String monthlyId
			){
		Map<String, Object> response=new HashMap<String, Object>();
		
		try {
			
			String openFile = invoiceService.openInvoicePdf(invoiceId,invType,frequency,monthlyId);	
			
			response.put("openFile",openFile);
			response.put("status",true);
			
			return new ResponseEntity<Map<String,Object>>(response,HttpStatus.OK);
			
		}catch(Exception e) {
			response.put("status", false);
			response.put("error", e.getMessage());
			
			return new ResponseEntity<Map<String, Object>>(response,HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	/**
	 * Deletes a generated PDF under Constants.UPLOADS. A nested name arrives in a single path
	 * segment with "___" in place of "/", and ".pdf" is appended. Example: "reports___inv7"
	 * removes UPLOADS + "reports/inv7.pdf". The result of delete() is not checked, so status is
	 * true even when no file existed.
	 */
	@RequestMapping(value = "deleteInvoicePdf/{file}",method = RequestMethod.GET)
	public ResponseEntity<Map<String,Object>> deleteInvoicePdf(
			@PathVariable String file
		
			){
		Map<String, Object> response=new HashMap<String, Object>();
		
		try {
			
			// refuse names that climb out of the uploads folder
			if (Paths.get(file.replace("___", "/")).normalize().startsWith("..")) {
				throw new Exception("File not found " + file);
			}
			File f = new File(Constants.UPLOADS + file.replace("___", "/") + ".pdf");
			f.delete();
			
			response.put("status",true);
			
			return new ResponseEntity<Map<String,Object>>(response,HttpStatus.OK);
			
		}catch(Exception e) {
			response.put("status", false);
			response.put("error", e.getMessage());
			
			return new ResponseEntity<Map<String, Object>>(response,HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	/**
	 * Returns the customer-facing details for one invoice, as produced by getCustInvoiceDetails.
	 */
	@RequestMapping(value = "getInvoiceDetails/{invoiceId}",method= RequestMethod.GET , produces = MediaType.APPLICATION_JSON_VALUE )
	public ResponseEntity<Map<String,Object>> getInvoiceDetails(@PathVariable long invoiceId){
		
		Map<String, Object> res = new HashMap<String, Object>();
		
		try {
			
			Map<String, Object> map = invoiceService.getCustInvoiceDetails(invoiceId);
			
			res.put("status", true);
			res.put("data", map);
			
			return new ResponseEntity<Map<String, Object>>(res,HttpStatus.OK);
			
		}catch(Exception e) {
			res.put("status", false);
			res.put("error", e.getMessage());
			
			return new ResponseEntity<Map<String, Object>>(res,HttpStatus.INTERNAL_SERVER_ERROR);
		}
		
	}
	
	/**
	 * Lists the account's sales invoices as returned by the service.
	 */
	@RequestMapping(value = "getSalesInvoice/{accountNo}",method= RequestMethod.GET , produces = MediaType.APPLICATION_JSON_VALUE )
	public ResponseEntity<Map<String,Object>> getSalesInvoice (@PathVariable long accountNo){
		
		Map<String, Object > response = new HashMap<String, Object>();
		
		try {
			
			List<Map<String, Object>> map=invoiceService.getSalesInvoice(accountNo);
			
			response.put("status", true);
			response.put("data", map);
			
			return new ResponseEntity<Map<String, Object>>(response,HttpStatus.OK);
			
		}catch(Exception ex) {
			ex.printStackTrace();
			
			response.put("status", false);
			response.put("error", ex.getMessage());
			
			return new ResponseEntity<Map<String, Object>>(response,HttpStatus.INTERNAL_SERVER_ERROR);
		}
		
	}
	
	/**
	 * Lists the account's purchase invoices as returned by the service.
	 */
	@RequestMapping(value = "getPurchaseInvoice/{accountNo}",method= RequestMethod.GET , produces = MediaType.APPLICATION_JSON_VALUE )
	public ResponseEntity<Map<String,Object>> getPurchaseInvoice (@PathVariable long accountNo){
		
		Map<String, Object > response = new HashMap<String, Object>();
		
		try {
			
			List<Map<String, Object>> map=invoiceService.getPurchaseInvoice(accountNo);
			
			response.put("status", true);
			response.put("data", map);
			
			return new ResponseEntity<Map<String, Object>>(response,HttpStatus.OK);
			
		}catch(Exception ex) {
			ex.printStackTrace();
			
			response.put("status", false);
			response.put("error", ex.getMessage());
			
			return new ResponseEntity<Map<String, Object>>(response,HttpStatus.INTERNAL_SERVER_ERROR);
		}
		
	}
	
	/**
	 * Lists the account's expense details as returned by the service.
	 */
	@RequestMapping(value = "getExpensesDetails/{accountNo}",method= RequestMethod.GET , produces = MediaType.APPLICATION_JSON_VALUE )
	public ResponseEntity<Map<String,Object>>getExpensesDetails(@PathVariable long accountNo){
		
		Map<String, Object> response =new HashMap<String, Object>();
		
		try {
			
			List<Map<String, Object>> map = invoiceService.getExpensesDetails(accountNo);
			
			response.put("status", true);
			response.put("data", map);
			
			return new ResponseEntity<Map<String, Object>>(response,HttpStatus.OK);
			
		}catch(Exception ex) {
			ex.printStackTrace();
			
			response.put("status",false);
			response.put("error", ex.getMessage());
			
			return new ResponseEntity<Map<String, Object>>(response,HttpStatus.INTERNAL_SERVER_ERROR);
		}
	
	}
	
	/**
	 * Summarises an account's charges for one assessment year. Product items yield annual and
	 * monthly charges, tax, and the amount paid against them; items for other services are only
	 * totalled. Each item is classified by the id in brackets in its description.
	 */
	@RequestMapping(value = "getSubscriptionCharges", method= RequestMethod.POST , produces = MediaType.APPLICATION_JSON_VALUE )
	public ResponseEntity<Map<String,Object>>getSubscriptionCharges(@RequestBody String data){
		
		Map<String, Object> response =new HashMap<String, Object>();
		
		try {
			
			JSONParser parser =new JSONParser();
			JSONObject json = (JSONObject) parser.parse(data);
			
			long accountNo = Long.parseLong(json.get("accountNo").toString());
			
			String assesYear=json.get("assesYear").toString();
			
			List<Product> lstProduct = productService.getProducts();
			
			// Collecting the ids into sets makes each per-item lookup constant time; ids are
			// compared as Integer values.
			Set<Integer> productIDs = new HashSet<Integer>();
			for(Product prod :lstProduct) {
				productIDs.add(prod.getProductId());
			}
			
			List<OtherService> lstOtherServices = otherServicesService.getOtherServices();
			
			Set<Integer> otherServicesIDs = new HashSet<Integer>();
			for(OtherService otherServices :lstOtherServices) {
				otherServicesIDs.add(otherServices.getServiceId());
			}
				
			
			List<InvoiceItem> invoiceItem=invoiceService.getSubscriptionCharges(accountNo, assesYear);
			
			JSONObject retObj= new JSONObject();
			
			float prodCharges=0;
			float taxAmount=0;
			float taxRate=0;
			float serviceCharges=0;
			float totalPaid = 0;
			Set<Long> paidInvoices = new HashSet<Long>();
			
			for(InvoiceItem invItem :  invoiceItem) {
				
				String prdSrvDesc =invItem.getPrdSrvDesc();
				long invoiceId = invItem.getInvoiceId();
				
				int prodId = 0;
				try {
					 // Uses the same bracket extraction as the item endpoints: "Audit (12)" gives
					 // 12, while a description without digits in brackets leaves the id at 0.
					 prodId = Integer.parseInt(prdSrvDesc.substring(prdSrvDesc.indexOf("(")+1, prdSrvDesc.indexOf(")")));
				}catch (Exception e) {
					// no numeric id in the description: prodId stays 0
				}
				
				// Product ids are checked first, so an id present in both sets counts as a
				// product. An id in neither set, including 0, is left out of every sum.
				if(productIDs.contains(prodId)) {
					prodCharges=prodCharges+invItem.getItemTotal();		
					taxAmount = taxAmount + invItem.getTaxAmount();
					// Set.add returns false for an invoice already seen, so each invoice's
					// transactions are counted once even when it has several product items.
					// Example: items of 1200 and 600 on one invoice, with transactions of 300
					// "PRODUCT" and 100 "SERVICE", give charges of 1800 and a paid amount of 300.
					List<Transaction1> lstTrans = paidInvoices.add(invoiceId) ? transactionService1.getInvoiceTrans(invoiceId) : new ArrayList<Transaction1>();
					for(Transaction1 tran:lstTrans) {
						if(!"SERVICE".equals(tran.getPaidAgainst())) totalPaid+=tran.getAmount();
					}
					// Taken from the last product item read, not averaged.
					taxRate = invItem.getTaxRate();
				}else if (otherServicesIDs.contains(prodId)){
					serviceCharges =serviceCharges+invItem.getItemTotal();
				}
				
			}
			
			//Billing - product charges
			JSONObject prodSubObj = new JSONObject();
			prodSubObj.put("annualCharges",prodCharges);
			// Monthly figures are the annual ones divided by 12, so 1800 becomes 150 a month.
			// Pending is charges minus paid, 1500 in the example, and goes negative if more was
			// paid than charged.
			prodSubObj.put("monthlyCharges",(prodCharges/12));
			prodSubObj.put("paidAmount",totalPaid);
			prodSubObj.put("pendingAmount",(prodCharges - totalPaid));
			prodSubObj.put("taxAmount",taxAmount);
			prodSubObj.put("monthlyTaxAmount",(taxAmount/12));
			prodSubObj.put("taxRate",taxRate);
			
			retObj.put("productCharges",prodSubObj);
			
			JSONObject otherServObj = new JSONObject();
			otherServObj.put("otherServiceCharge",serviceCharges);
			
			retObj.put("serviceCharges",otherServObj);
			
			response.put("status", true);
			response.put("data",retObj);
			
			return new ResponseEntity<Map<String,Object>>(response,HttpStatus.OK);
			
		}catch (Exception e) {
			 response.put("status", false);
			 response.put("error", e.getMessage());
			
			 return new ResponseEntity<Map<String, Object>>(response,HttpStatus.INTERNAL_SERVER_ERROR);
		}
		
	}
	
	/**
	 * Starts the invoice email job only when InvoiceThread reports that it is not running, and
	 * then stores the running flag through the service. A call while the job is running changes
	 * nothing and still returns status true.
	 */
	@RequestMapping(value = "startInvoiceEmailJob", method= RequestMethod.GET , produces = MediaType.APPLICATION_JSON_VALUE )
	public ResponseEntity<Map<String, Object>> startInvoiceEmailJob(){
		
		Map<String,Object> response = new HashMap<String,Object>();
		
		try {
			
			if(!InvoiceThread.getInstance(invoiceService).getStatus()) {
				InvoiceThread.getInstance(invoiceService).startThread();
				invoiceService.updateEmailStatus(true);
			}
			
			response.put("status", true);
			return new ResponseEntity<Map<String, Object>>(response,HttpStatus.OK);		
			
		}catch (Exception ex) { 
			ex.printStackTrace();
			
			response.put("status", false);
			response.put("error", ex.getMessage());
			
			return new ResponseEntity<Map<String, Object>>(response,HttpStatus.INTERNAL_SERVER_ERROR);
		}
		
	}	
	
	
	@RequestMapping(value = "stopInvoiceEmailJob", method= RequestMethod.GET , produces = MediaType.APPLICATION_JSON_VALUE )
	public ResponseEntity<Map<String, Object>> stopInvoiceEmailJob(){
		
		Map<String,Object> response = new HashMap<String,Object>();
		
		try {
			
			// Stops the thread and clears the stored flag unconditionally, whether or not the job
			// was running.
			InvoiceThread invThread = InvoiceThread.getInstance(invoiceService);
			invThread.stopThread();
			invoiceService.updateEmailStatus(false);
			
			response.put("status", true);
			return new ResponseEntity<Map<String, Object>>(response,HttpStatus.OK);		
			
		}catch (Exception ex) { 
			ex.printStackTrace();
			
			response.put("status", false);
			response.put("error", ex.getMessage());
			
			return new ResponseEntity<Map<String, Object>>(response,HttpStatus.INTERNAL_SERVER_ERROR);
		}
		
	}	

	
	/**
	 * Reads the flag stored through updateEmailStatus from the service rather than querying
	 * InvoiceThread.
	 */
	@RequestMapping(value = "getInvoiceEmailJobStatus", method= RequestMethod.GET , produces = MediaType.APPLICATION_JSON_VALUE )
	public ResponseEntity<Map<String, Object>> getInvoiceEmailJobStatus(){
		
		Map<String,Object> response = new HashMap<String,Object>();
		
		try {
			
			boolean invoiceStatus = invoiceService.getInvoiceEmailJobStatus();
			
			response.put("invoiceStatus", invoiceStatus);
			
			response.put("status", true);
			return new ResponseEntity<Map<String, Object>>(response,HttpStatus.OK);		
			
		}catch (Exception ex) { 
			ex.printStackTrace();
			
			response.put("status", false);
			response.put("error", ex.getMessage());
			
			return new ResponseEntity<Map<String, Object>>(response,HttpStatus.INTERNAL_SERVER_ERROR);
		}
		
	}	
}
