/*
 * Lets the account and statement tests seed rows with plain SQL and call endpoints as the admin,
 * reading each reply as a Jackson tree.
 */
package com.syderel.crm.controller;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.syderel.crm.CrmTestBase;

/** Rows written straight to the database, and the admin's JSON calls, for the account and statement tests. */
public abstract class AccountRecordsTestBase extends CrmTestBase {

	@Autowired
	private DataSource dataSource;

	/**
	 * Builds a new JdbcTemplate over the injected data source on each call.
	 */
	protected JdbcTemplate jdbc() {
		return new JdbcTemplate(dataSource);
	}

	/** A new account of branch 1001, as account opening leaves it. */
	protected long account(String status, String activationDate) {
		// Uses nanoTime as the account number so each call gets a new one; the customer id is its
		// last six digits.
		long acct = System.nanoTime();
		// The fixed company name, customer name and branch 1001 are the values the closure-form
		// test looks for in the PDF.
		jdbc().update("insert into customer_account (account_no, customer_id, company_name, customer_full_name, activation_date, branch_id,"
				+ " status, doc_notif_sent, fd_interested, mf_interested, is_delete, insert_by_user, insert_time, update_by_user, update_time)"
				+ " values (?,?,'Test Traders','Tara Test',?,'1001',?,0,0,0,0,1,now(),1,now())", acct, acct % 1000000, activationDate, status);
		return acct;
	}

	/**
	 * Sends the request as the admin, fails unless the reply has the given HTTP status, and parses
	 * the body as JSON; passing 500 lets error-path tests read the body of a refused call.
	 */
	protected JsonNode call(MockHttpServletRequestBuilder request, int httpStatus) throws Exception {
		String body = mvc.perform(request.with(as(ADMIN))).andExpect(status().is(httpStatus)).andReturn().getResponse()
				.getContentAsString();
		return new ObjectMapper().readTree(body);
	}

	protected JsonNode get(String url) throws Exception {
		return call(MockMvcRequestBuilders.get("/" + url), 200);
	}

	protected JsonNode post(String url, String json) throws Exception {
		return call(MockMvcRequestBuilders.post("/" + url).contentType(MediaType.APPLICATION_JSON).content(json), 200);
	}

	/** The field of each element of the array, as text. */
	protected List<String> texts(JsonNode array, String field) {
		List<String> texts = new ArrayList<String>();
		// path is used instead of get, so an element without the field does not throw.
		array.forEach(node -> texts.add(node.path(field).asText()));
		return texts;
	}
}
