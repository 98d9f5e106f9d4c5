/*
 * Declares AccountWriting and TaxPlanning records with their TaxPlanningDocument attachments for a
 * customer. saveTaxPalnning returns an int, the same type that getTaxPlanningDocByID and
 * deleteTaxPlanning take. Tax plans are listed per customer and finacialYear string, and document
 * reads come per plan or per customer.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.AccountWriting;
import com.syderel.crm.entity.TaxPlanning;
import com.syderel.crm.entity.TaxPlanningDocument;

import java.util.List;
import java.util.Map;

public interface ICustomerServiceService {
	public void saveAccWriting(AccountWriting accWriting);
	public List<Map<String, Object>> getAccWriting(Long customerId);
	public void deteteAccWriting(int accWritingId);
	public void updateAccWriting(AccountWriting accWriting);
	public int saveTaxPalnning(TaxPlanning taxPalnning);
	public void saveTaxPlanningDoc(TaxPlanningDocument taxPalnningDoc);
	public List<Map<String, Object>> getTaxPlanning(Long customerId, String finacialYear);
	public List<Map<String, Object>> getTaxPlanningDocByID(int taxPlanningId);	
	public List<Map<String, Object>> getTaxPlanningDoc(Long customerId); 
	public void deleteTaxDocument(int taxPlanningDocId);
	public void deleteTaxPlanning(int taxPlanningId);
	public void updateTaxPlanning(TaxPlanning taxPalnning);
}
