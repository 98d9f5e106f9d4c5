/*
 * Declares one argument-free read returning a list of BranchClassification entities.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.BranchClassification;

import java.util.List;

public interface IBranchClassificationService {

	public List<BranchClassification> getBranchClassification();
	
}
