/*
 * Before each test, inserts through JDBC a new account with random ids, plus the rows the invoice
 * code reads for it: prospect, TID, courier, organisation and occupation details, a GST
 * compliance, a product with its fee, and a service with its fee. The helpers then create an
 * invoice and its items through the controllers as the admin, using the fields acct, product and
 * service.
 */
package com.syderel.crm;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.time.LocalDate;
import java.util.concurrent.ThreadLocalRandom;

import javax.sql.DataSource;

import org.junit.Before;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/** Inserts an opened customer account (with TID, details, products, fees) as the invoice jobs read it. */
public abstract class InvoiceRowsBase extends CrmTestBase {

	@Autowired
	private DataSource dataSource;

	protected JdbcTemplate db;
	protected long acct;
	protected int product, service;

	@Before
	public void insertAccount() {
		db = new JdbcTemplate(dataSource);
		ThreadLocalRandom r = ThreadLocalRandom.current();
		// Drawn from [100,000,000, 2,000,000,000). acct is ten times it, held in a long, so
		// 123456789 gives 1234567890.
		long tid = r.nextInt(100_000_000, 2_000_000_000);
		acct = tid * 10;
		do // ids that no earlier run left behind
			product = r.nextInt(100_000, 1_000_000);
		// Repeats while product or product + 1 is already a product id, or product is already a
		// courier id; one query adds the two counts.
		while (db.queryForObject("select (select count(*) from product where product_id in (?, ?)) + (select count(*) from courier where courier_id=?)",
				Integer.class, product, product + 1, product) > 0);
		// The service takes the next number, which the loop has already checked is free.
		service = product + 1;
		// The courier, the compliance master and the product all reuse the product number as their
		// id.
		db.update("insert into courier (courier_id, name, is_deleted, update_by_user) values (?, 'c', 0, 1)", product);
		db.update("insert into temp_customer (customer_id, insert_by_user, insert_time, is_deleted, product_id, master_emp_id, update_by_user) values (?, 1, now(), 0, ?, 1, 1)", tid, product);
		db.update("insert into tid (tid, branch_id, customer_id, courier_id, aof_no, insert_by_user, insert_time, is_deleted, update_by_user, master_employee_id) values (?, '1001', ?, ?, 0, 1, now(), 0, 1, 1)", tid, tid, product);
		db.update("insert into compliance_master (id, compliance_name, is_deleted) values (?, 'GST', 0)", product);
		db.update("insert into customer_account (account_no, tid, customer_id, company_name, customer_full_name, branch_id, status, is_delete, doc_notif_sent, fd_interested, mf_interested, insert_by_user, update_by_user, insert_time, update_time) values (?, ?, ?, 'Acme', 'Ann', '1001', 'active', 0, 0, 0, 0, 1, 1, now(), now())", acct, tid, tid);
		db.update("insert into organization_individual_details (tid, address, mobile_number, email_id, city, pin, branch_code, gst_no, master_employee_id, update_by_user) values (?, 'Road 1', '9000000001', ?, 'Pune', '411001', '1001', 'GST1', 1, 1)", tid, mail());
		// compliances holds, as text, the id of the compliance_master row inserted above.
		db.update("insert into occupation_income_details (tid, type, name, compliances, master_employee_id) values (?, 'Firm', 'Acme', ?, 1)", tid, "" + product);
		db.update("insert into product (product_id, product_name, min_value, max_value, is_deleted, update_by_user) values (?, ?, 0, 1, 0, 1)", product, "P" + product);
		// A fee of 12000 for branch classification 1, which is the classification newInvoice
		// sends.
		db.update("insert into product_fees (product_id, branchClassification_id, fees, is_deleted, insert_by_user, update_by_user, insert_time, update_time) values (?, 1, 12000, 0, 1, 1, now(), now())", product);
		// A fee of 2500 for the service.
		db.update("insert into other_service (service_id, service_name, fees, is_deleted) values (?, ?, 2500, 0)", service, "S" + service);
	}

	protected String mail() {
		return "c" + acct + "@crm-mail.example";
	}

	/** The financial year "YYYY-YYYY" holding today, as the monthly rows need it. */
	protected static String fy() {
		LocalDate d = LocalDate.now();
		// The year starts in April: 2026-03-31 gives 2025-2026, and 2026-04-01 gives 2026-2027.
		int y = d.getMonthValue() < 4 ? d.getYear() - 1 : d.getYear();
		return y + "-" + (y + 1);
	}

	protected long newInvoice() throws Exception {
		// Posts today's date, a due date 30 days later, the account and branch 1001.
		String body = mvc.perform(post("/saveInvoice").with(as(ADMIN)).contentType(MediaType.APPLICATION_JSON)
				.content("{\"invoiceDate\":\"" + LocalDate.now() + "\",\"dueDate\":\"" + LocalDate.now().plusDays(30)
						+ "\",\"accountNumber\":\"" + acct + "\",\"branchCode\":\"1001\",\"branchClassificationId\":\"1\"}"))
				.andReturn().getResponse().getContentAsString();
		// json-simple parses whole numbers as Long, so the id is read through Number; an answer
		// without invoiceId throws NullPointerException.
		return ((Number) json(body).get("invoiceId")).longValue();
	}

	protected static JSONObject json(String body) throws Exception {
		return (JSONObject) new JSONParser().parse(body);
	}

	/** An item: type product or service, fees, discount and tax amounts. */
	protected void addItem(long inv, String type, float fees, float disc, float tax) throws Exception {
		// Any type other than "product" takes the service id.
		int id = type.equals("product") ? product : service;
		mvc.perform(post("/saveInvoiceItem").with(as(ADMIN)).contentType(MediaType.APPLICATION_JSON)
				.content(item(inv, type, id, fees, disc, tax, "")));
	}

	protected String item(long inv, String type, int id, float fees, float disc, float tax, String more) {
		// total is fees - disc + tax, written as float text: fees 1000, disc 100 and tax 162 give
		// 1062.0. The rates stay 0 and 18 whatever the amounts. more is inserted as written before
		// the closing brace, so it must begin with a comma.
		return "{\"invoiceId\":\"" + inv + "\",\"prdSrvDesc\":\"X(" + id + ")\",\"discription\":\"d\",\"productFees\":\"" + fees
				+ "\",\"disRate\":\"0\",\"disAmt\":\"" + disc + "\",\"taxRate\":\"18\",\"taxAmt\":\"" + tax + "\",\"total\":\""
				+ (fees - disc + tax) + "\",\"assYear\":\"" + fy() + "\",\"type\":\"" + type + "\"" + more + "}";
	}
}
