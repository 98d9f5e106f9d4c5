/*
 * Integration test of the scheme service: it reads the seeded fixed-deposit details and records
 * fixed-deposit and mutual-fund interest on a new customer account. Both flags are read back from
 * the table with plain JDBC.
 */
package com.syderel.crm.serviceimpl;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import javax.sql.DataSource;

import org.hibernate.SessionFactory;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.orm.hibernate5.HibernateTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

import com.syderel.crm.CrmTestBase;
import com.syderel.crm.entity.CustomerAccount;
import com.syderel.crm.service.ISchemeService;

public class SchemeServiceTest extends CrmTestBase {

	@Autowired
	private ISchemeService service;

	@Autowired
	private SessionFactory sessionFactory;

	@Autowired
	private HibernateTransactionManager transactionManager;

	@Autowired
	private DataSource dataSource;

	@Test
	public void fixedDepositDetailsAndInterest() {
		// The seeded fixed-deposit details row is expected to have id 1.
		assertEquals(1, service.getFixedDepositDetails().getId());
		long customerId = System.nanoTime();
		// The account is saved inside a TransactionTemplate because getCurrentSession needs a
		// transaction bound to the thread, and the commit makes the row visible to the service and
		// to JDBC.
		new TransactionTemplate(transactionManager).executeWithoutResult(s -> {
			CustomerAccount account = new CustomerAccount();
			account.setAccountNo(customerId);
			account.setCustomerId(customerId);
			account.setUpdateTime(new Date());
			sessionFactory.getCurrentSession().save(account);
		});
		service.registerFDInterest(customerId);
		// Adding 0 turns each flag into a digit, so the string reads fd then mf: "00", "10" or
		// "11".
		String sql = "select concat(fd_interested+0, mf_interested+0) from customer_account where account_no=?";
		JdbcTemplate db = new JdbcTemplate(dataSource);
		assertEquals("10", db.queryForObject(sql, String.class, customerId));
		service.registerMFInterest(customerId);
		// Registering mutual-fund interest sets the second digit and leaves the first one set.
		assertEquals("11", db.queryForObject(sql, String.class, customerId));
	}
}
