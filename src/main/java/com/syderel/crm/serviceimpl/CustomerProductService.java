/*
 * Maps a customer's assigned products to string-keyed maps for display and relays saves, updates
 * and invoice-related changes to ICustomerProductDao. Listing methods format the assign, expiry
 * and due dates as year-month-day text and read the product name from the linked product. The
 * status and next-invoice updates load the stored row first and copy only selected fields onto it,
 * doing nothing when no row matches. updateCustomerProduct and saveCustProduct hand the whole
 * object to the DAO.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.ICustomerProductDao;
import com.syderel.crm.entity.CustomerProduct;
import com.syderel.crm.service.ICustomerProductService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CustomerProductService implements ICustomerProductService{
	
	/**
	 * Injected by Spring; every method sends its reads and writes through this DAO.
	 */
	@Autowired
	ICustomerProductDao customerProductDao;
	
	/**
	 * Builds one map per product on the account; the product association must be present on each
	 * row, since its name is read directly. Status and billing cycle are not included, unlike
	 * getCustProduct1.
	 */
	@Override
	@Transactional
	public List<Map<String, Object>> getCustomerProduct(Long accountNo) {
		List<CustomerProduct> custProducts = customerProductDao.getCustomerProduct(accountNo);
		List<Map<String, Object>> mapList = new ArrayList<Map<String,Object>>();
		for (CustomerProduct c : custProducts) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("id", c.getId());
			map.put("accountNo", c.getAccountNo());
			map.put("productId", c.getProductId());
			map.put("productName", c.getProduct().getProductName());
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			String assignDate = formatter.format(c.getAssignDate());
			map.put("assignDate", assignDate);
			String expiryDate = formatter.format(c.getExpiryDate());
			map.put("expiryDate", expiryDate);
			String dueDate = formatter.format(c.getDueDate());
			map.put("dueDate", dueDate);
			map.put("invoiceId", c.getInvoiceId());
			mapList.add(map);
		}
		return mapList;
	}

	@Override
	@Transactional
	public void updateCustomerProduct(CustomerProduct custPro) {
		customerProductDao.updateCustomerProduct(custPro);
	}

	@Transactional
	private CustomerProduct getCustomerProduct1(int id) {
		  return customerProductDao.getCustomerProduct1(id);
	}

	@Override
	@Transactional
	public CustomerProduct getCustProduct(long accountNumber) {
		return  customerProductDao.getCustProduct(accountNumber);
	}

	@Override
	@Transactional
	public void saveCustProduct(CustomerProduct custProduct) {
		customerProductDao.saveCustProduct(custProduct);
	}

	/**
	 * Single-product counterpart of getCustomerProduct, built from the DAO's getCustProduct.
	 * Returns null instead of a map when the account has no product, so callers must check for
	 * null.
	 */
	@Override
	@Transactional
	public Map<String, Object> getCustProduct1(long accountNumber) {
		 CustomerProduct  custPro =  customerProductDao.getCustProduct(accountNumber);
		 if(custPro !=null) {
		 Map<String, Object> map = new HashMap<String, Object>();
			map.put("id", custPro.getId());
			map.put("accountNo", custPro.getAccountNo());
			map.put("productId", custPro.getProductId());
			map.put("productName", custPro.getProduct().getProductName());
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			String assignDate = formatter.format(custPro.getAssignDate());
			map.put("assignDate", assignDate);
			String expiryDate = formatter.format(custPro.getExpiryDate());
			map.put("expiryDate", expiryDate);
			String dueDate = formatter.format(custPro.getDueDate());
			map.put("dueDate", dueDate);
			map.put("status", custPro.getStatus());
			map.put("billingCycle", custPro.getBillingCycle());
			map.put("dueDate", dueDate);
			map.put("invoiceId", custPro.getInvoiceId());
		 return map;
		 }
		 else {
			 return null;
		 }
	}

	/**
	 * Finds the stored row by the argument's account number and invoice id and copies only its
	 * status. The change is made on the loaded object with no explicit DAO update, and an
	 * unmatched pair is ignored without error.
	 */
	@Override
	@Transactional
	public void updateCustProStatus(CustomerProduct custPro) {
		 CustomerProduct custProduct =  customerProductDao.getCustomerProduct1(custPro.getAccountNo(),custPro.getInvoiceId());
		 if(custProduct != null) {
		 custProduct.setStatus(custPro.getStatus());
		 }
		 
	}

	/**
	 * Returns the entities as the DAO loads them, without converting them to maps.
	 */
	@Override
	@Transactional
	public List<CustomerProduct> getCustomerProduct(Date createInvoDate) {
		return customerProductDao.getCustomerProduct(createInvoDate);
	}

	/**
	 * Looks the row up by the argument's id, then copies the next invoice date and invoice id.
	 * Other fields of the argument are ignored, and a missing row is skipped.
	 */
	@Override
	@Transactional
	public void updateNxtInvoiceDate(CustomerProduct custProduct) {
		CustomerProduct customerProduct = customerProductDao.getCustomerProduct1(custProduct.getId());
		if(customerProduct != null) {
			customerProduct.setNextInvoiceDate(custProduct.getNextInvoiceDate());
			customerProduct.setInvoiceId(custProduct.getInvoiceId());
		}
		
	}
	
}
