/*
 * Stores CompanyUse records and builds a display map for the record linked to a tid. The map takes
 * manager codes from the record and replaces missing ones with the text None. For each real code
 * it asks IMasterEmployeeService for the employee so it can add a full name. The class is
 * registered as a Spring bean through @Repository.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.ICompanyUseDao;
import com.syderel.crm.entity.CompanyUse;
import com.syderel.crm.entity.MasterEmployee;
import com.syderel.crm.service.ICompanyUseService;
import com.syderel.crm.service.IMasterEmployeeService;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class CompanyUseService implements ICompanyUseService {

	@Autowired
	private ICompanyUseDao companyUseDao;
	
	/**
	 * Used only to resolve employee codes into first and last names for the map.
	 */
	@Autowired
	private IMasterEmployeeService masterEmployeeService;
	@Transactional
	public Long saveCompanyUse(CompanyUse companyUse) {
		// An id of 0 means a new record, and the id returned by the DAO's save is passed back;
		// otherwise the record is updated and its own id is returned.
		if (companyUse.getId() == 0) {
			return companyUseDao.saveCompanyUse(companyUse);			
		} else {
			companyUseDao.updateCompanyUse(companyUse);
			return companyUse.getId();
		}
	}


	/**
	 * Returns null when no record exists for tid; otherwise returns a map whose name keys are
	 * present only when their code resolves to an employee.
	 */
	@Transactional
	public Map<String, Object> getcompanyUseService(Long tid) {
		Map<String, Object> map = null;
		CompanyUse comUse = companyUseDao.getCompanyUse(tid);
		if(comUse != null){
			map = new HashMap<String, Object>();
			map.put("acc_source_date", comUse.getAccount_Sourcing_Date());
			map.put("approveBy", comUse.getApprovedBy());
			map.put("branch", comUse.getBranch());
			map.put("LGC", comUse.getLeadGeneratorCode());
			map.put("RMCode", comUse.getRMCode());			
			// A null code becomes the text None, both in the map and as the signal below to skip
			// the lookup; a stored code that is literally None is handled the same way.
			String rmEmpCode = comUse.getRMEmpCode() == null ? "None" : comUse.getRMEmpCode();
			map.put("RMEmpCode", rmEmpCode);
			
			String complianceManagerCode = comUse.getComplianceManagerCode() == null ? "None" : comUse.getComplianceManagerCode();
			map.put("complianceManagerCode", complianceManagerCode);
			
			String accountsManagerCode = comUse.getAccountsManagerCode() == null ? "None" : comUse.getAccountsManagerCode();
			map.put("accountsManagerCode", accountsManagerCode);
			
			String collectionManagerCode = comUse.getCollectionManagerCode() == null ? "None" : comUse.getCollectionManagerCode();
			map.put("collectionManagerCode", collectionManagerCode);
			
			map.put("sourceCode", comUse.getSourceCode());
			map.put("empCode", comUse.getEmployeeCode());
			map.put("id", comUse.getId());
			map.put("tid", comUse.getTid());
			map.put("SerAccWrite",comUse.getSerAccWrite() );
			map.put("SerFinPlan", comUse.getSerFinanPlan());
			map.put("SerInvPlan", comUse.getSerInvestPlan());
			map.put("SerTaxPlan", comUse.getSerTaxPlan());
			map.put("operationMode", comUse.getOperationMode());
			map.put("accFreqState", comUse.getAccFreqStatement());
			map.put("tempCustLeadConvertorCode", comUse.getLeadConvertorCode());
			
			
			// The name is joined as first name, a space and last name; if no employee matches the
			// code, rmEmpName is left out of the map rather than set to null. The three blocks
			// below follow the same rule for cmEmpName, amEmpName and collManEmpName.
			if(!rmEmpCode.equals("None")){
				MasterEmployee me = masterEmployeeService.getMasterEmployeeByEmpId(rmEmpCode);
				if(me != null){
					map.put("rmEmpName", me.getFirstName()+" "+me.getLastName());
				}					 
			}
			
			if(!complianceManagerCode.equals("None")){
				MasterEmployee me = masterEmployeeService.getMasterEmployeeByEmpId(complianceManagerCode);
				if(me != null){
					map.put("cmEmpName", me.getFirstName()+" "+me.getLastName());
				}					 
			}
			
			if(!accountsManagerCode.equals("None")){
				MasterEmployee me = masterEmployeeService.getMasterEmployeeByEmpId(accountsManagerCode);
				if(me != null){
					map.put("amEmpName", me.getFirstName()+" "+me.getLastName());
				}					 
			}
			
			if(!collectionManagerCode.equals("None")){
				MasterEmployee me = masterEmployeeService.getMasterEmployeeByEmpId(collectionManagerCode);
				if(me != null){
					map.put("collManEmpName", me.getFirstName()+" "+me.getLastName());
				}					 
			}			
		}
		return map;
	}
	
	@Transactional
	public CompanyUse getcompanyUse(long tid) {
		return companyUseDao.getCompanyUse(tid);
	}

}
