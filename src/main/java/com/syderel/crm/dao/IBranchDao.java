/*
 * Declares saving a Branch, listing branches, looking one up by branchCode and a Long count query.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.Branch;

import java.util.List;

public interface IBranchDao {
	
	void saveMasterBranch(Branch branch);
	
	List<Branch> getBranch();
	
	Branch getBranchById(String branchCode);
	
	Long getBranchCount();


}
