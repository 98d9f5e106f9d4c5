/*
 * Integration test of the document-reminder mailing: static helpers build customer accounts
 * through JDBC, the test calls sendNotifForDocument, and it reads the outgoing mail and the
 * doc_notif_sent flag. The account helper calls remove before inserting, and the @After method
 * removes both accounts, so each run starts from and leaves the same state. A second call to the
 * service must send nothing new to an account that was already notified.
 */
package com.syderel.crm.serviceimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.sql.DataSource;

import org.junit.After;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import com.icegreen.greenmail.util.GreenMailUtil;
import com.syderel.crm.CrmTestBase;
import com.syderel.crm.service.IDocumentService;

public class DocumentServiceTest extends CrmTestBase {

	@Autowired
	private IDocumentService documentService;

	@Autowired
	private DataSource dataSource;

	private long acct;

	/** A customer account (account number = tid) with its organisation details and e-mail address. */
	public static void account(JdbcTemplate jdbc, long acct, String email) {
		// Clearing first lets the same number be inserted again without a duplicate-key failure if
		// an earlier run left rows behind.
		remove(jdbc, acct);
		jdbc.update("INSERT INTO customer_account (account_no, tid, customer_id, company_name, customer_full_name, branch_id, status,"
				+ " doc_notif_sent, fd_interested, is_delete, mf_interested, insert_by_user, insert_time, update_by_user, update_time)"
				+ " VALUES (?,?,?,'Doc Co','Dora Doc','1001','ACTIVE',0,0,0,0,1,NOW(),1,NOW())", acct, acct, acct);
		// The product, prospect and courier rows share id 7000 across all accounts, and INSERT
		// IGNORE keeps the second call from failing on a row that already exists.
		jdbc.update("INSERT IGNORE INTO product (product_id, branch_id, is_deleted, max_value, min_value, product_name, update_by_user) VALUES (7000,'1001',0,0,0,'Doc',1)");
		jdbc.update("INSERT IGNORE INTO temp_customer (customer_id, branch_id, product_id, master_emp_id, insert_by_user, insert_time, update_by_user, is_deleted) VALUES (7000,'1001',7000,1,1,NOW(),1,0)");
		jdbc.update("INSERT IGNORE INTO courier (courier_id, is_deleted, update_by_user) VALUES (7000,0,1)");
		jdbc.update("INSERT INTO tid (tid, branch_id, courier_id, customer_id, master_employee_id, aof_no, insert_by_user, insert_time, is_deleted, update_by_user)"
				+ " VALUES (?,'1001',7000,7000,1,0,1,NOW(),0,1)", acct);
		jdbc.update("INSERT INTO organization_individual_details (tid, applicant_name, email_id, branch_code, master_employee_id, update_by_user)"
				+ " VALUES (?,'Doc Co',?,'1001',1,1)", acct, email);
	}

	/**
	 * Deletes the account's rows in every table the helper and the test write to, so the same
	 * number can be used again.
	 */
	public static void remove(JdbcTemplate jdbc, long acct) {
		for (String table : new String[] { "customer_account", "bank_account", "doc_sales_invoice", "doc_purchase_invoice" })
			jdbc.update("DELETE FROM " + table + " WHERE account_no=?", acct);
		jdbc.update("DELETE FROM organization_individual_details WHERE tid=?", acct);
		jdbc.update("DELETE FROM tid WHERE tid=?", acct);
	}

	@After
	public void removeAccount() {
		// Both account numbers are cleared even if the test failed before inserting the second
		// one, because DELETE of an absent row is harmless.
		remove(new JdbcTemplate(dataSource), acct);
		remove(new JdbcTemplate(dataSource), acct + 1);
	}

	@Test
	public void sendNotifForDocumentMailsTheMissingKindsOnce() throws Exception {
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		acct = System.nanoTime() % 1000000000000L; // production=true: the cycle reminds every customer
		String email = "notif" + System.nanoTime() + "@a7.example", otherEmail = email.replace("notif", "second");
		account(jdbc, acct, email);
		account(jdbc, acct + 1, otherEmail);
		// All other accounts are marked as already notified so that only these two can receive
		// mail in this run.
		jdbc.update("UPDATE customer_account SET doc_notif_sent=1 WHERE account_no NOT IN (?,?)", acct, acct + 1); // other tests' accounts
		// A twelve-digit bank account number should appear masked as eight stars and its last four
		// digits, "********9012".
		jdbc.update("INSERT INTO bank_account (account_no, bank_name, bank_account_no, insert_by_user, insert_time) VALUES (?,'HDFC',123456789012,1,NOW())", acct);
		// With a sales invoice dated today and a purchase invoice three months old, the mail must
		// list Purchase Invoice but not Sales Invoice.
		jdbc.update("INSERT INTO doc_sales_invoice (account_no, insert_by_user, insert_time) VALUES (?,1,NOW())", acct);
		jdbc.update("INSERT INTO doc_purchase_invoice (account_no, insert_by_user, insert_time) VALUES (?,1,NOW() - INTERVAL 3 MONTH)", acct);

		documentService.sendNotifForDocument();
		assertEquals(1, mailsTo(email).length);
		String body = GreenMailUtil.getBody(mailsTo(email)[0]);
		assertTrue(body.contains("HDFC (********9012)"));
		assertTrue(body.contains("Purchase Invoice"));
		// No expense row is inserted, so Expense Details is expected among the listed items.
		assertTrue(body.contains("Expense Details"));
		assertFalse(body.contains("Sales Invoice"));
		assertEquals(Boolean.TRUE, jdbc.queryForObject("SELECT doc_notif_sent FROM customer_account WHERE account_no=?", Boolean.class, acct));
		assertEquals(1, mailsTo(otherEmail).length);
		assertEquals(Boolean.TRUE, jdbc.queryForObject("SELECT doc_notif_sent FROM customer_account WHERE account_no=?", Boolean.class, acct + 1));

		// The count stays at one because both accounts now have doc_notif_sent set.
		documentService.sendNotifForDocument();
		assertEquals(1, mailsTo(email).length);
	}
}
