/*
 * Declares CustomerProduct storage and lookups; getCustomerProduct is overloaded by a Long
 * accountNo or a createInvoDate, and getCustomerProduct1 by an int custproId or by an accountNo
 * plus invoiceId.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.CustomerProduct;

import java.util.Date;
import java.util.List;

public interface ICustomerProductDao {

	List<CustomerProduct> getCustomerProduct(Long accountNo);

	CustomerProduct getCustomerProduct1(int custproId);

	CustomerProduct getCustProduct(long accountNumber);

	void saveCustProduct(CustomerProduct customerProduct);

	void updateCustomerProduct(CustomerProduct customerProduct);

	CustomerProduct getCustomerProduct1(Long accountNo, long invoiceId);

	List<CustomerProduct> getCustomerProduct(Date createInvoDate);

}
