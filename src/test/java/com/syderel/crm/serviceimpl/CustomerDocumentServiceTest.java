/*
 * Tests saving a TID's documents singly or as a list, reading them back by TID, and finding a
 * customer's accounts by customer id. The second test requires a list save to be all-or-nothing
 * when one name is already stored. document() appends the TID to each name, so names differ
 * between TIDs.
 */
package com.syderel.crm.serviceimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.syderel.crm.AofTestBase;
import com.syderel.crm.entity.CustomerAccount;
import com.syderel.crm.entity.CustomerDocument;
import com.syderel.crm.entity.TID;
import com.syderel.crm.service.ICustomerAccountService;
import com.syderel.crm.service.ICustomerDocumentService;

/** J3.10: the documents of a TID and the accounts of a customer. */
public class CustomerDocumentServiceTest extends AofTestBase {

	@Autowired
	private ICustomerDocumentService customerDocumentService;
	@Autowired
	private ICustomerAccountService customerAccountService;

	private CustomerDocument document(TID tid, String name) {
		CustomerDocument d = new CustomerDocument();
		d.settId(tid.getTId());
		d.setCustomerDocumentName(name + tid.getTId());
		return d;
	}

	@Test
	public void documentsOfATidAndTheCustomersAccount() {
		TID tid = newTid("AOFProcessing");
		customerDocumentService.saveCustomerDocument(Arrays.asList(document(tid, "PAN"), document(tid, "GST")));
		customerDocumentService.saveCustomerDocument(document(tid, "UIN"));
		// Two documents from the list plus one single save make three.
		assertEquals(3, customerDocumentService.getCustomerDocument(tid.getTId()).size());
		CustomerAccount account = new CustomerAccount();
		// The TID doubles as the account number, so the account found for the customer can be
		// compared with it.
		account.setAccountNo(tid.getTId());
		account.setCustomerId((long) tid.getCustId());
		customerAccountService.saveCustomerAccount(account);
		assertEquals(tid.getTId(), customerDocumentService.getCustomerDetails((long) tid.getCustId()).get(0).getAccountNo());
	}

	@Test
	public void aDocumentListWithANameAlreadySavedFailsAndIsNotSaved() {
		TID tid = newTid("AOFProcessing");
		customerDocumentService.saveCustomerDocument(document(tid, "PAN"));
		// PAN is already stored for this TID, so the list fails at its second item.
		assertThrows(RuntimeException.class, () -> customerDocumentService
				.saveCustomerDocument(Arrays.asList(document(tid, "GST"), document(tid, "PAN"), document(tid, "UIN"))));
		// Still one document: neither GST, which came before the duplicate, nor UIN was kept.
		assertEquals(1, customerDocumentService.getCustomerDocument(tid.getTId()).size());
	}
}
