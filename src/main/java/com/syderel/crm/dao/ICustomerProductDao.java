package com.syderel.crm.dao;

import com.syderel.crm.entity.CustomerProduct;

import java.util.Date;
import java.util.List;

public interface ICustomerProductDao {

	List<CustomerProduct> getCustomerProduct(Long custId);

	CustomerProduct getCustomerProduct1(int custproId);

	CustomerProduct getCustProduct(long id);

	void saveCustProduct(CustomerProduct customerProduct);

	void updateCustomerProduct(CustomerProduct customerProduct);

	CustomerProduct getCustomerProduct1(Long custId, long accountNo);

	List<CustomerProduct> getCustomerProduct(Date paidDate);

}
