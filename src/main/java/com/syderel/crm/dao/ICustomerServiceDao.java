/*
 * Declares storage and lookup of AccountWriting entries and of TaxPlanning records with their
 * documents. saveTaxPlanning alone returns a value, an int, while documents are read by
 * taxPlanningId or accountNo and deleted by documentId.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.AccountWriting;
import com.syderel.crm.entity.TaxPlanning;
import com.syderel.crm.entity.TaxPlanningDocument;

import java.util.List;

public interface ICustomerServiceDao {

	void saveAccWriting(AccountWriting accountWriting);

	List<AccountWriting> getAccWriting(Long accountNo);

	AccountWriting getAccWritingById(int id);

	int saveTaxPlanning(TaxPlanning taxPlanning);

	void saveTaxPlanningDoc(TaxPlanningDocument document);

	List<TaxPlanning> getTaxPlanning(Long accountNo, String taxName);

	List<TaxPlanningDocument> getTaxPlanningDocByID(int taxPlanningId);

	List<TaxPlanningDocument> getTaxPlanningDoc(Long accountNo);

	void deleteTaxDocument(int documentId);

	TaxPlanning getTaxPlanning1(int taxPlanningId);

}
