/*
 * Declares branch master CRUD keyed by a string branch id, plus a total count as Long and a
 * shortcode lookup.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.Branch;

import java.util.List;

public interface IBranchService {
	public void saveMasterBranch(Branch branch);
	public void updateBranch(Branch branch);
	public void deleteBranch(String branchId);
	public List<Branch> getBranch();
	public Branch getBranchById(String branchId);
	public Long getBranchCount();
	public String getBranchShortcode(String branchId);
}
