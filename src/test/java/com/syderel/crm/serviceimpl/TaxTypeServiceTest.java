/*
 * Checks that the seeded tax types include "GST".
 */
package com.syderel.crm.serviceimpl;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.syderel.crm.CrmTestBase;
import com.syderel.crm.service.ITaxTypeService;

public class TaxTypeServiceTest extends CrmTestBase {

	@Autowired
	private ITaxTypeService taxTypeService;

	@Test
	public void taxTypes() {
		assertTrue(taxTypeService.getTaxType().contains("GST"));
	}
}
