/*
 * Declares customer product reads and writes: per-customer lookup as entity or map, plus status
 * and next-invoice-date updates.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.CustomerProduct;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface ICustomerProductService {
	public List<Map<String, Object>> getCustomerProduct(Long customerId);
	public void updateCustomerProduct(CustomerProduct customerProduct); 
	public CustomerProduct getCustProduct(long customerId);
	public void saveCustProduct(CustomerProduct customerProduct);
	public Map<String, Object> getCustProduct1(long customerId);
	public void updateCustProStatus(CustomerProduct product);
	/**
	 * Overloads getCustomerProduct: the Date form returns entities, while the Long customerId form
	 * returns map rows.
	 */
	public List<CustomerProduct> getCustomerProduct(Date invoiceDate);
	public void updateNxtInvoiceDate(CustomerProduct product);
}
