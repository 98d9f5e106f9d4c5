/*
 * Declares storing CustomerDocument records one at a time or as a list, listing them by tId, and a
 * customerId lookup that returns CustomerAccount records.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.CustomerAccount;
import com.syderel.crm.entity.CustomerDocument;

import java.util.List;

public interface ICustomerDocumentDao {

	void saveCustomerDocument(CustomerDocument customerDocument);

	void saveCustomerDocument(List<CustomerDocument> customerDocuments);

	List<CustomerDocument> getCustomerDocument(Long tId);

	List<CustomerAccount> getCustomerDetails(Long customerId);




}
