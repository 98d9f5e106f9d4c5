/*
 * Read-only pass-through that returns branch classifications from IBranchClassificationDao inside
 * a transaction.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.IBranchClassificationDao;
import com.syderel.crm.entity.BranchClassification;
import com.syderel.crm.service.IBranchClassificationService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class BranchClassificationService implements IBranchClassificationService {
	
	@Autowired
	private IBranchClassificationDao branchClassificationDao;
	
	
	/**
	 * Returns the DAO's list as it is; no filtering or mapping happens here.
	 */
	@Transactional
	public List<BranchClassification> getBranchClassification() {
		return branchClassificationDao.getBranchClassification();
	}

	

}
