/*
 * Declares create, update, delete and list operations for Product, including a list of maps
 * combining products with fees.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.Product;

import java.util.List;
import java.util.Map;

public interface IProductService {
	
	public void saveProduct(Product product);
	
	public void updateProduct(Product product);
	
	public void deleteProduct(int id);
	
	public List<Product> getProducts();
	
	public List<Product> getProductID();
	
	public Product getProductId(int id);
	
	public List<Map<String, Object>> getProsuctWithFees();
	
	/**
	 * getProductId is overloaded with an int id and with this Long named productAmt, so the
	 * argument's static type decides which one runs.
	 */
	public Product getProductId(Long productAmt);

}
