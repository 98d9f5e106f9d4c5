/*
 * Declares TID CRUD and reads keyed by Long id, by branch, by employee or by temp customer.
 * Results come back as entities or as lists of String-keyed maps, and includes two date-range
 * views.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.TID;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface ITidService {
	
	public void saveTid(TID tid);
	
	public void deleteTid(Long id);
	
	public List<TID> getTid();
	
	public TID getTIDById(Long id);
	
	public List<Map<String,Object>> getTidWithStatus();
	
	public List<TID> getBranchTid(String branchId);
	
	public List<TID> getTidWithEmp(int id);
	
	public List<Map<String,Object>> getTIDWithEmp(int id);
	
	/**
	 * This method and isTempCustomerExist take an int id, while deleteTid and the record getters
	 * take a Long.
	 */
	public TID findByTempCustomerId(int id);
	
	public boolean isTempCustomerExist(int id);
	
	/**
	 * getTid is overloaded: with no argument it returns a list, and with a Long it returns one
	 * TID.
	 */
	public TID getTid(Long tid);
	
	public void updateTidStatus(TID tid);
	
	public Map<String,Object> getTidDetails(Long tid);
	
	public void updateTidStatusAOF(TID tid);
	
	public void updateTidStatusAOF1(TID tid);
	
	
	// view tids
	public List<Map<String,Object>> getAllViewTid(String branchName, Date fromDate, Date toDate);
	
	/**
	 * Same date-range shape as getAllViewTid, but keyed by an int employee id instead of a branch
	 * name.
	 */
	public List<Map<String,Object>> getEmpViewTid(int empId, Date fromDate, Date toDate);
}
