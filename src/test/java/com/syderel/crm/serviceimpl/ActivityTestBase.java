/*
 * Base for the activity service tests that writes fixture rows through Hibernate, each save in its
 * own committed transaction. The rows are keyed by a per-instance uid, so different runs do not
 * share them.
 */
package com.syderel.crm.serviceimpl;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

import com.syderel.crm.CrmTestBase;
import com.syderel.crm.entity.CustomerAccount;
import com.syderel.crm.entity.Product;
import com.syderel.crm.entity.TempCustomer;

/** Rows the activity services read, made directly in the database. */
public abstract class ActivityTestBase extends CrmTestBase {

	@Autowired
	protected SessionFactory sessionFactory;

	@Autowired
	protected PlatformTransactionManager transactionManager;

	/**
	 * Taking nanoTime modulo two billion keeps uid below Integer.MAX_VALUE (2147483647), leaving
	 * room for small offsets n.
	 */
	protected final long uid = System.nanoTime() % 2000000000L;

	/** How many rows of the list hold the value under the key. */
	protected static long count(List<Map<String, Object>> list, String key, Object value) {
		// Uses value.equals, so value must not be null, and a row without the key never matches.
		// The boxed types must agree: Integer 5 does not equal Long 5.
		return list.stream().filter(m -> value.equals(m.get(key))).count();
	}

	protected void save(Object... rows) {
		// getCurrentSession works only inside a transaction, so each call opens one and commits
		// it. Rows are saved in argument order, and ids assigned on save are readable afterwards.
		new TransactionTemplate(transactionManager).executeWithoutResult(s -> {
			for (Object row : rows) {
				sessionFactory.getCurrentSession().save(row);
			}
		});
	}

	/** A customer account of branch 1001 numbered uid + n. */
	protected long account(int n) {
		CustomerAccount account = new CustomerAccount();
		account.setAccountNo(uid + n);
		account.setConmanyName("Company " + uid);
		account.setCustomerFullName("Customer " + uid);
		account.setBranchId("1001");
		account.setInsertByUser(1);
		account.setUpdateTime(new Date());
		save(account);
		return uid + n;
	}

	/** A temp customer of branch 1001 with a product and the lead status. */
	protected TempCustomer tempCustomer(String leadStatus) {
		Product product = new Product();
		product.setProductName("Product " + uid);
		product.setBranchId("1001");
		product.setUpdateTime(new Date());
		// The product is saved first so that its generated id exists before the temp customer
		// references it.
		save(product);
		TempCustomer customer = new TempCustomer();
		customer.setCompanyName("Temp " + uid);
		customer.setCustomerFullName("Temp customer " + uid);
		customer.setProductId(product.getProductId());
		customer.setLeadStatus(leadStatus);
		customer.setBranchId("1001");
		customer.setMasterEmpId(1);
		customer.setInsertByUser(1);
		save(customer);
		return customer;
	}
}
