/*
 * Declares saving customer documents singly or as a list, reading a customer's documents as map
 * rows, and fetching CustomerAccount details by customer id.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.CustomerAccount;
import com.syderel.crm.entity.CustomerDocument;

import java.util.List;
import java.util.Map;

public interface ICustomerDocumentService {
	public void saveCustomerDocument(CustomerDocument customerDocument);
	public void saveCustomerDocument(List<CustomerDocument> customerDocumentList);
	public List<Map<String, Object>> getCustomerDocument(Long customerId);
	public List<CustomerAccount>getCustomerDetails(Long customerId);
}
