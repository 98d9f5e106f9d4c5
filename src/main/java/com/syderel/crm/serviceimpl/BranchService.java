/*
 * Spring service over IBranchDao for creating, updating, soft-deleting and looking up Branch
 * entities and their count.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.IBranchDao;
import com.syderel.crm.entity.Branch;
import com.syderel.crm.service.IBranchService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class BranchService implements IBranchService {

	@Autowired
	private IBranchDao branchDao;

	@Transactional
	public void saveMasterBranch(Branch branch) {
		branchDao.saveMasterBranch(branch);
	}

	/**
	 * Copies selected fields from the given branch onto the stored one loaded by id, with no
	 * explicit save call; branchId and the deleted flag are not copied, and an unknown id changes
	 * nothing.
	 */
	@Transactional
	public void updateBranch(Branch branch) {
		Branch b = branchDao.getBranchById(branch.getBranchId());
		if (b != null) {
			b.setAddress(branch.getAddress());
			b.setBranchClassificationId(branch.getBranchClassificationId());
			b.setCity(branch.getCity());
			b.setShortcode(branch.getShortcode());
			b.setName(branch.getName());
			b.setArea(branch.getArea());
			b.setLatitude(branch.getLatitude());
			b.setLongitude(branch.getLongitude());
			b.setUpdateByUser(branch.getUpdateByUser());
		}
		
		
	}

	@Transactional
	public void deleteBranch(String branchId) {
		// Soft delete through the deleted flag on the entity found by getBranchById.
		getBranchById(branchId).setDeleted(true);
	}

	@Transactional
	public List<Branch> getBranch() {

		return branchDao.getBranch();
	}

	@Transactional
	public Branch getBranchById(String branchId) {

		return branchDao.getBranchById(branchId);
	}

	@Transactional
	public Long getBranchCount() {
		
		return branchDao.getBranchCount();
	}
	
	/**
	 * Returns only the shortcode of the branch found by id.
	 */
	public String getBranchShortcode(String branchId) {
		Branch branch = branchDao.getBranchById(branchId);
		return branch.getShortcode();
	}

}
