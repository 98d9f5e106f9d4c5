/*
 * Service layer over the compliance dao. The class-level annotation runs every public call in a
 * Spring transaction. Save, list and lookups pass straight to the dao. Update and delete load the
 * stored record and change its fields in place instead of saving it again. Id lists arrive
 * pipe-separated and are reshaped before the dao query, and names come back joined with pipes.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.IComplianceDao;
import com.syderel.crm.entity.ComplianceMaster;
import com.syderel.crm.service.IComplianceService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class ComplianceService implements IComplianceService {

	@Autowired
	private IComplianceDao complianceDao;

	@Override
	public void saveCompliance(ComplianceMaster compliance) {
		complianceDao.saveCompliance(compliance);
	}

	@Override
	public void updateCompliance(ComplianceMaster compliance) {
		// Copies only the name, due date and tax link onto the loaded record and ignores the
		// argument's other fields. When no record matches the id, nothing happens.
		ComplianceMaster c=complianceDao.getComplianceById(compliance.getId()+"");
		if(c!=null){
			c.setComplianceName(compliance.getComplianceName());
			c.setComplianceDueDate(compliance.getComplianceDueDate());
			c.setTaxLink(compliance.getTaxLink());
		}
	}
	
	@Override
	public void deleteCompliance(String complianceId) {
		// soft delete: the record is only flagged
		ComplianceMaster compliances=getComplianceById(complianceId);
		// Precondition: complianceId must match a stored record, because the lookup result is
		// dereferenced directly.
		compliances.setDeleted(true);
	}

	@Override
	public List<ComplianceMaster> getCompliances() {
		return complianceDao.getCompliances();
	}

	@Override
	public ComplianceMaster getComplianceById(String complianceId) {
		return complianceDao.getComplianceById(complianceId);
	}

	@Override
	public List<ComplianceMaster> getComplianceByIds(String complianceIds) {
		// pipe-separated ids become a quoted list for the dao
		complianceIds=complianceIds.replace("|", "','");
		// Example: "3|7|9" becomes "3','7','9".
		return complianceDao.getComplianceByIds(complianceIds);
	}

	@Override
	public String getComplianceNamesByIds(String complianceIds) {
		List<ComplianceMaster> lstCompliances=getComplianceByIds(complianceIds);
		StringBuilder compStr=new StringBuilder();
		int cnt=0;
		for(ComplianceMaster cm:lstCompliances){
			compStr.append(cm.getComplianceName());
			cnt++;
			// A pipe goes only between names, so two names give "A|B" and an empty list gives an
			// empty string.
			if(cnt<lstCompliances.size()){
				compStr.append("|");
			}
		}
		return compStr.toString();
	}

	@Override
	public boolean checkCompliance(long accountNo,String complianceName) {
		return complianceDao.checkCompliance(accountNo,complianceName);
	}

}
