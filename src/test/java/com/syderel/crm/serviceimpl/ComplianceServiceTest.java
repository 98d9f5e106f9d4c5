/*
 * Takes a compliance record through save, update, lookup and delete. It checks that
 * checkCompliance reports true for an account only once a tax planning row exists for that account
 * with the compliance's tax link as its tax name and a paid date.
 */
package com.syderel.crm.serviceimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.syderel.crm.CrmTestBase;
import com.syderel.crm.entity.ComplianceMaster;
import com.syderel.crm.entity.TaxPlanning;
import com.syderel.crm.service.IComplianceService;
import com.syderel.crm.service.ICustomerServiceService;

/** J3.10: the compliance master, and whether an account has paid the tax a compliance links to. */
public class ComplianceServiceTest extends CrmTestBase {

	@Autowired
	private IComplianceService complianceService;
	@Autowired
	private ICustomerServiceService customerServiceService;

	@Test
	public void complianceEditedCheckedAndDeleted() {
		long n = System.nanoTime();
		ComplianceMaster c = new ComplianceMaster();
		// The record is saved with only a due date; its name and tax link are added through the
		// update.
		c.setComplianceDueDate(new Date());
		complianceService.saveCompliance(c);
		c.setComplianceName("Advance " + n);
		c.setTaxLink("Tax " + n);
		complianceService.updateCompliance(c);
		assertEquals(c.getTaxLink(), complianceService.getComplianceById("" + c.getId()).getTaxLink());
		// Before any payment is recorded, the check is false.
		assertFalse(complianceService.checkCompliance(n, c.getComplianceName()));
		TaxPlanning paid = new TaxPlanning();
		// n serves as both the account number and the name suffix, which keeps both unique for
		// this run.
		paid.setAccountNo(n);
		paid.setTaxName("Tax " + n);
		paid.setPaidDate(new Date());
		paid.setUpdateTime(new Date());
		customerServiceService.saveTaxPalnning(paid);
		assertTrue(complianceService.checkCompliance(n, c.getComplianceName()));
		complianceService.deleteCompliance("" + c.getId());
		// After the delete, the lookup by id returns null and the full list no longer contains the
		// record.
		assertNull(complianceService.getComplianceById("" + c.getId()));
		assertFalse(complianceService.getCompliances().stream().anyMatch(m -> m.getId() == c.getId()));
	}
}
