/*
 * Writes with plain SQL the rows that a finished account opening leaves for one customer: courier,
 * prospect, TID, organisation details, account and login. This lets customer-side endpoints be
 * called without running the opening flow. The rows share one generated id, and the account
 * number, mail address and mobile number are derived from it.
 */
package com.syderel.crm;

import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.test.web.servlet.RequestBuilder;

import com.fasterxml.jackson.databind.ObjectMapper;

/** A customer with an open account, made of the rows the account-opening flow leaves (password "secret"). */
public abstract class CustomerAppTestBase extends CrmTestBase {

	@Autowired
	private DataSource dataSource;

	protected JdbcTemplate db;

	@org.junit.Before
	public void setUpDb() {
		db = new JdbcTemplate(dataSource);
	}

	/** A new customer; its id is also its TID and courier id; its product is product 1. */
	protected long newCustomer() {
		// Falls in the range 1,000,000,000 to 1,999,999,999, and floorMod keeps it non-negative.
		// For example, nanoTime 123456789012345 gives 789012345 and the id 1789012345.
		long id = 1_000_000_000L + Math.floorMod(System.nanoTime(), 1_000_000_000L);
		// A new BCrypt hash on each call, so a customer can log in with "secret".
		String hash = new BCryptPasswordEncoder().encode("secret");
		// INSERT IGNORE creates product 1 once; later calls skip the row on the duplicate key.
		db.update("INSERT IGNORE INTO product (product_id, branch_id, is_deleted, min_value, max_value, product_name, update_by_user, update_time) VALUES (1, '1001', 0, 0, 1000, 'Plan', 1, NOW())");
		// Each row is inserted after the rows whose ids it carries.
		db.update("INSERT INTO courier (courier_id, name, is_deleted, update_by_user, update_time) VALUES (?, 'Courier', 0, 1, NOW())", id);
		db.update("INSERT INTO temp_customer (customer_id, company_name, contact_no, customer_full_name, email_id, branch_id, master_emp_id, product_id, insert_by_user, insert_time, update_by_user, update_time, is_deleted) VALUES (?, ?, ?, 'Cust Name', ?, '1001', 1, 1, 1, NOW(), 1, NOW(), 0)",
				id, "Company " + id, mobile(id), email(id));
		// The TID is marked AOFComplete, and its aof_no is the id.
		db.update("INSERT INTO tid (tid, aof_no, branch_id, customer_id, courier_id, master_employee_id, status, insert_by_user, insert_time, update_by_user, is_deleted) VALUES (?, ?, '1001', ?, ?, 1, 'AOFComplete', 1, NOW(), 1, 0)", id, id, id, id);
		db.update("INSERT INTO organization_individual_details (tid, applicant_name, email_id, mobile_number, branch_code, master_employee_id, update_by_user) VALUES (?, ?, ?, ?, '1001', 1, 1)",
				id, "Company " + id, email(id), mobile(id));
		db.update("INSERT INTO customer_account (account_no, customer_id, tid, company_name, customer_full_name, branch_id, status, doc_notif_sent, fd_interested, mf_interested, is_delete, insert_by_user, insert_time, update_by_user, update_time) VALUES (?, ?, ?, ?, 'Cust Name', '1001', 'active', 0, 0, 0, 0, 1, NOW(), 1, NOW())",
				account(id), id, id, "Company " + id);
		// custauth_id and cust_ref_id both take the id.
		db.update("INSERT INTO customer_authentication (custauth_id, cust_ref_id, password, contact_no, enabled, insert_by_user, insert_time, update_by_user, update_time, is_deleted) VALUES (?, ?, ?, ?, 1, 1, NOW(), 1, NOW(), 0)",
				id, id, hash, mobile(id));
		return id;
	}

	protected long account(long id) {
		// For example, id 1789012345 gives account 9001789012345.
		return 9_000_000_000_000L + id;
	}

	protected String email(long id) {
		return "c" + id + "@cust.example";
	}

	protected String mobile(long id) {
		// For example, id 1789012345 gives 91789012345.
		return "9" + id;
	}

	/** The JSON map the request answers. */
	@SuppressWarnings("unchecked")
	protected Map<String, Object> json(RequestBuilder request) throws Exception {
		// Performs the request and reads the body as a JSON object; a body that is not an object
		// makes Jackson throw.
		return new ObjectMapper().readValue(mvc.perform(request).andReturn().getResponse().getContentAsString(), Map.class);
	}
}
