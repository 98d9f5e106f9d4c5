/*
 * Checks that a customer's authentication record can be found by customer id and by mobile number,
 * and that deleting that record through Hibernate keeps the customer row.
 */
package com.syderel.crm.serviceimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.syderel.crm.CustomerAppTestBase;
import com.syderel.crm.entity.CustomerAuthentication;
import com.syderel.crm.entity.TempCustomer;
import com.syderel.crm.service.ICustomerAuthenticationService;

public class CustomerAuthenticationServiceTest extends CustomerAppTestBase {

	@Autowired
	private ICustomerAuthenticationService customerAuthenticationService;

	@Test
	public void findByCustomerIdOrMobile() throws Exception {
		long id = newCustomer();
		// A second customer exists so the lookups have to pick the right record instead of the
		// only one.
		newCustomer();
		assertEquals(Long.valueOf(id), customerAuthenticationService.getUserByName("" + id).getCustRefId());
		// The lookup by mobile must lead back to the same customer reference as the lookup by id.
		assertEquals(Long.valueOf(id), customerAuthenticationService.getUserByMobile(mobile(id)).getCustRefId());
		// An id with no authentication record yields null, not an exception.
		assertNull(customerAuthenticationService.getCustAuthentication(800000000042L));
	}

	@Test
	public void deletingTheAuthenticationRecordLeavesTheCustomer() throws Exception {
		long id = newCustomer();
		// The record is deleted by its own auth id. The TempCustomer must survive, so that delete
		// must not cascade to the customer.
		deleteThroughHibernate(CustomerAuthentication.class, customerAuthenticationService.getUserByName("" + id).getCustauthId());
		assertTrue(stored(TempCustomer.class, id));
	}
}
