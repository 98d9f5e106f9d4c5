/*
 * Checks that tax planning documents are listed per account and drop out with their plan. Three
 * plans each get one Receipt document, one plan is deleted, and only the account's remaining
 * document is listed.
 */
package com.syderel.crm.serviceimpl;

import static org.junit.Assert.assertEquals;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.syderel.crm.CustomerAppTestBase;
import com.syderel.crm.entity.TaxPlanning;
import com.syderel.crm.entity.TaxPlanningDocument;
import com.syderel.crm.service.ICustomerServiceService;

public class CustomerServiceServiceTest extends CustomerAppTestBase {

	@Autowired
	private ICustomerServiceService customerServiceService;

	private int planWithDocument(long acct, String document) {
		TaxPlanning plan = new TaxPlanning();
		plan.setAccountNo(acct);
		plan.setTaxName("GST");
		plan.setInsertByUser(1);
		plan.setUpdateTime(new Date());
		// The save returns the new plan id, which links the document to its plan.
		int planId = customerServiceService.saveTaxPalnning(plan);
		TaxPlanningDocument doc = new TaxPlanningDocument();
		doc.setTaxPlanningId(planId);
		doc.setDocument(document);
		doc.setType("Receipt");
		customerServiceService.saveTaxPlanningDoc(doc);
		return planId;
	}

	@Test
	public void taxPlanningDocumentsOfAnAccount() throws Exception {
		long acct = account(newCustomer());
		planWithDocument(acct, "kept.pdf");
		int deleted = planWithDocument(acct, "gone.pdf");
		// A plan under the next account number shows that the listing filters by account.
		planWithDocument(acct + 1, "other.pdf");
		customerServiceService.deleteTaxPlanning(deleted);
		List<Map<String, Object>> docs = customerServiceService.getTaxPlanningDoc(acct);
		// The deleted plan's document is no longer listed, only kept.pdf.
		assertEquals(1, docs.size());
		assertEquals("kept.pdf", docs.get(0).get("document"));
	}
}
