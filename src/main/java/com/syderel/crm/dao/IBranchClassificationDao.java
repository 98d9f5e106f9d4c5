/*
 * Declares one no-argument query returning BranchClassification records as a list.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.BranchClassification;

import java.util.List;

public interface IBranchClassificationDao {

	List<BranchClassification> getBranchClassification(); 

}
