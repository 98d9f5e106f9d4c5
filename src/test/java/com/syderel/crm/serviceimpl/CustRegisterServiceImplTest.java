/*
 * Saves one customer registration through the service, then reads the row back with plain JDBC to
 * check that owner, email, state and city were stored against the business name.
 */
package com.syderel.crm.serviceimpl;

import static org.junit.Assert.assertEquals;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import com.syderel.crm.CrmTestBase;
import com.syderel.crm.service.ICustRegisterService;

public class CustRegisterServiceImplTest extends CrmTestBase {

	@Autowired
	private ICustRegisterService service;

	@Autowired
	private DataSource dataSource;

	@Test
	public void registrationIsSaved() {
		// The nanosecond suffix keeps the business name from repeating between runs;
		// queryForObject fails if the name matches no row or more than one.
		String business = "Shop " + System.nanoTime();
		service.saveCustRegisterDetails(business, "Ravi", "ravi@shop.example", "Goa", "Panaji");
		// concat_ws joins the four columns with single spaces, so one string comparison checks all
		// of them.
		assertEquals("Ravi ravi@shop.example Goa Panaji", new JdbcTemplate(dataSource).queryForObject(
				"select concat_ws(' ', owner_name, email_id, state, city) from customer_register_details where business_name=?",
				String.class, business));
	}
}
