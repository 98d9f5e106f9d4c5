/*
 * Manages employee master records through a DAO. Saving assigns a new branch-scoped employee code.
 * Updates copy selected fields from an incoming object onto the loaded record, and reads either
 * return entities or flatten them into string-keyed maps. saveMasterEmployee gets the branch short
 * code from IBranchService and uses getMasterEmployeeByEmpId to skip codes already taken. Several
 * writes (delete, password changes, profile and photo edits) change only the loaded entity and
 * make no DAO call afterwards. They take effect only if that entity is managed by the surrounding
 * transaction. The class-level @Transactional also covers the methods that carry no annotation of
 * their own.
 */
package com.syderel.crm.serviceimpl;

import com.google.common.base.Strings;
import com.syderel.crm.dao.IMasterEmployeeDao;
import com.syderel.crm.entity.MasterEmployee;
import com.syderel.crm.service.IBranchService;
import com.syderel.crm.service.IMasterEmployeeService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class MasterEmployeeService implements IMasterEmployeeService{

	@Autowired
	private IMasterEmployeeDao masterEmployeeDao;
	@Autowired
	private IBranchService branchService;
	
	@Override
	@Transactional
	public int saveMasterEmployee(MasterEmployee masterEmployee)
	{
		// The short code is both the prefix of every generated code and the key used to find the
		// branch's current highest code.
		String branchShortCode = branchService.getBranchShortcode(masterEmployee.getBranchId());
		
		String newBranchEmpCode = null;
		MasterEmployee employeeWithCode = null;
		int addition = 0;
		// keep incrementing until the generated code is not already in use
		do
		{
			// addition starts at 1, so the first candidate is one past the current maximum and
			// each retry moves one further; with a maximum of AB0007 the candidates are AB0008,
			// then AB0009, until the lookup returns null.
			addition += 1;
			newBranchEmpCode = generateEmployeeCode(branchShortCode, addition);
			employeeWithCode = getMasterEmployeeByEmpId(newBranchEmpCode);
		}
		while(employeeWithCode != null);
		
		// The generated code is upper-cased only at this point; the int returned is whatever the
		// DAO save call reports.
		masterEmployee.setEmployeeId(newBranchEmpCode.toUpperCase());
		return masterEmployeeDao.saveMasterEmployee(masterEmployee);
	}

	
	
	/**
	 * Builds a candidate code from the short code and a zero-padded counter, re-reading the
	 * branch's maximum code on every call. With no existing code, AB and addition 1 give AB0001.
	 * Otherwise it parses the digits after the first occurrence of the short code and adds
	 * addition, so a maximum of AB0041 with addition 2 gives AB0043. padStart only pads, so
	 * counters above 9999 give longer suffixes, and a non-numeric suffix makes parseInt throw
	 * NumberFormatException.
	 */
	private String generateEmployeeCode(String branchShortCode,
			int addition) 
	{
		String employeeCode = "";
		String maxEmpId = masterEmployeeDao.getMaxEmployeeId(branchShortCode);
		if(maxEmpId == null) {
			int lastDigits = 0 + addition;
			employeeCode =  branchShortCode + Strings.padStart(lastDigits+"", 4, '0');
		}
		else {
			int lastDigits = Integer.parseInt(maxEmpId.substring(maxEmpId.indexOf(branchShortCode)+branchShortCode.length())) + addition;
			employeeCode = branchShortCode + Strings.padStart(lastDigits + "", 4, '0');
		}
		return employeeCode;
	}



	/**
	 * Loads the stored record by numeric empId and overwrites the editable fields from the
	 * incoming object, including the employee code; nulls are copied as given. The photo is the
	 * only exception: a null photo keeps the stored one, so an edit without a new upload doesn't
	 * erase it. An unknown id only prints a message and saves nothing.
	 */
	@Override
	@Transactional
	public void updateMasterEmployee(MasterEmployee masterEmployee) 
	{
		MasterEmployee existingEmployee = getMasterEmployee(masterEmployee.getEmpId());
		if(existingEmployee != null) {
			existingEmployee.setEmployeeId(masterEmployee.getEmployeeId());
			existingEmployee.setFirstName(masterEmployee.getFirstName());
			existingEmployee.setLastName(masterEmployee.getLastName());
			existingEmployee.setMiddleName(masterEmployee.getMiddleName());
			existingEmployee.setUsername(masterEmployee.getUsername());
			existingEmployee.setContactNo(masterEmployee.getContactNo());
			existingEmployee.setBranchId(masterEmployee.getBranchId());
			existingEmployee.setMainDepId(masterEmployee.getMainDepId());
			existingEmployee.setDepId(masterEmployee.getDepId());
			existingEmployee.setRmCode(masterEmployee.getRmCode());
			existingEmployee.setJoiningDate(masterEmployee.getJoiningDate());
			existingEmployee.setDob(masterEmployee.getDob());
			existingEmployee.setProfileUserId(masterEmployee.getProfileUserid());
			existingEmployee.setAssignedBranch(masterEmployee.getAssignedBranch());
			if(masterEmployee.getPhoto()!=null) {
				existingEmployee.setPhoto(masterEmployee.getPhoto());
			}
			existingEmployee.setUpdateByUser(masterEmployee.getUpdateByUser());
			existingEmployee.setUpdateTime(masterEmployee.getUpdateTime());
			// Unlike the other edit methods here, this one hands the modified entity back to the
			// DAO explicitly.
			masterEmployeeDao.updateMasterEmployee(existingEmployee);
		} else {
			System.out.println("Employee with id "+masterEmployee.getEmpId()+" not found");
		}
	}

	@Override
	@Transactional
	public void deleteMasterEmployee(int masterEmployeeId) {
		// Soft delete: the row stays and is only flagged. The id must exist, since the lookup
		// result is dereferenced without a check.
		getMasterEmployee(masterEmployeeId).setDeleted(true);
	}

	@Override
	@Transactional
	public MasterEmployee getMasterEmployee(int masterEmployeeId) {
		return masterEmployeeDao.getMasterEmployee(masterEmployeeId);
	}

	@Override
	@Transactional
	public List<MasterEmployee> getMasterEmployee() {
		return masterEmployeeDao.getMasterEmployee();
	}

	@Override
	@Transactional
	public MasterEmployee getMasterEmployee(String userName) {
		return masterEmployeeDao.getMasterEmployee(userName);
	}

	@Override
	@Transactional
	public List<MasterEmployee> getMasterEmployeeID() {
		return masterEmployeeDao.getMasterEmployeeID();
	}
	
	/**
	 * Sets only the password on the record found by empId; nothing happens if no record matches.
	 */
	@Override
	@Transactional
	public void updatePassword(MasterEmployee masterEmployee) {
		MasterEmployee emp  = masterEmployeeDao.getMasterEmployee(masterEmployee.getEmpId());
		if(emp != null) {
			emp.setPassword(masterEmployee.getPassword());
		}
	}

	@Transactional
	@Override
	public List<MasterEmployee> checkEmail(MasterEmployee masterEmployee) {
		
		return masterEmployeeDao.checkEmail(masterEmployee);
	}

	@Override
	@Transactional
	public void UpdateSecureTokenExpTime(MasterEmployee masterEmployee) {
		masterEmployeeDao.UpdateSecureTokenExpTime(masterEmployee);
	}

	
	@Override
	@Transactional
	public List<MasterEmployee> getByResetPasswordToken(MasterEmployee masterEmployee) {
		return masterEmployeeDao.getByResetPasswordToken(masterEmployee);
	}
	
	@Override
	@Transactional
	public void resetPassword(MasterEmployee masterEmployee) {
		masterEmployeeDao.resetPassword(masterEmployee);
	}
	
	@Override
	@Transactional
	public MasterEmployee getMasterEmp(String resetPasswordToken) {
		return masterEmployeeDao.getMasterEmp(resetPasswordToken);	
	}
	/**
	 * Like updatePassword, but also empties the stored reset token and its expiry once the new
	 * password is set.
	 */
	@Override
	@Transactional
	public void resetpassword1(MasterEmployee masterEmployee) {
		MasterEmployee emp  = masterEmployeeDao.getMasterEmployee(masterEmployee.getEmpId());
		if(emp != null) {
			emp.setPassword(masterEmployee.getPassword());
			emp.setResetPasswordExpires(null);
			emp.setResetPasswordToken(null);
		}
	}

	/**
	 * Flattens the employee found by username into a map for display, or returns null when no
	 * employee has that username. Dates become yyyy-MM-dd strings, or empty strings when unset.
	 * Branch and department must be present, because their names are read without null checks.
	 */
	@Override
	@Transactional
	public Map<String, Object> getMasterEmployee1(String userName) {
		MasterEmployee masterEmployee = masterEmployeeDao.getMasterEmployee(userName);
		if(masterEmployee != null) {
			Map<String, Object> map = new HashMap<>();
			map.put("employeeId", masterEmployee.getEmployeeId());
			map.put("firstName", masterEmployee.getFirstName());
			map.put("middleName", masterEmployee.getMiddleName());
			map.put("lastName", masterEmployee.getLastName());
			map.put("contactNo", masterEmployee.getContactNo());
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		    String joiningDate = masterEmployee.getJoiningDate()==null?"":formatter.format(masterEmployee.getJoiningDate());
		    map.put("joiningDate", joiningDate);
		    String dob = masterEmployee.getDob()==null?"":formatter.format(masterEmployee.getDob());
		    map.put("dob", dob);
			map.put("userName", masterEmployee.getUsername());
		    map.put("branchId", masterEmployee.getBranchId());
		    map.put("branchName", masterEmployee.getBranch().getName());
		    map.put("depId", masterEmployee.getDepId());
		    map.put("dapName", masterEmployee.getDepartment().getDepName());
			return map;
		}else {
			return null;
		}
	}

	/**
	 * Self-service edit: finds the record by username rather than id and copies only the name
	 * fields, contact number, birth date and audit fields. Branch, department, code and password
	 * stay untouched.
	 */
	@Override
	@Transactional
	public void updateUserProfile(MasterEmployee masterEmployee) {
		MasterEmployee existingEmployee = masterEmployeeDao.getMasterEmployee(masterEmployee.getUsername());
		if(existingEmployee != null) {
			existingEmployee.setFirstName(masterEmployee.getFirstName());
			existingEmployee.setMiddleName(masterEmployee.getMiddleName());
			existingEmployee.setLastName(masterEmployee.getLastName());
			existingEmployee.setContactNo(masterEmployee.getContactNo());
			existingEmployee.setDob(masterEmployee.getDob());
			existingEmployee.setUpdateByUser(masterEmployee.getUpdateByUser());
			existingEmployee.setUpdateTime(masterEmployee.getUpdateTime());
		}
	}

	/**
	 * Returns one map per employee matching branch, main department and department, in DAO order;
	 * no matches give an empty list. Each employee's branch, main department and department
	 * associations must be present. branchId and depId are read from those associated entities
	 * rather than from the employee's own columns.
	 */
	@Override
	@Transactional
	public List<Map<String, Object>> getEmp(String branchId, int mainDep, int dep) {
		List<MasterEmployee> employee = masterEmployeeDao.getEmp(branchId, mainDep, dep);
		List<Map<String, Object>> mapList = new ArrayList<>();
		for(MasterEmployee emp : employee) {
			Map<String, Object> map = new HashMap<>();
			map.put("empId",emp.getEmpId());
			map.put("empCode",emp.getEmployeeId());
			map.put("firstName",emp.getFirstName());
			map.put("lastName",emp.getLastName());
			// SimpleDateFormat holds mutable state, so creating it locally keeps each call
			// independent of other threads.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			String joiningDate = emp.getJoiningDate()==null?"":formatter.format(emp.getJoiningDate());
			map.put("joiningDate",joiningDate);
			String dob = emp.getDob()==null?"":formatter.format(emp.getDob());
			map.put("dob",dob);
			map.put("middleName",emp.getMiddleName());
			map.put("userName",emp.getUsername());
			map.put("contactNo",emp.getContactNo());
			map.put("branchId",emp.getBranch().getBranchId());
			map.put("branchName",emp.getBranch().getName());
			map.put("mainDepId",emp.getMainDepId());
			map.put("mainDepName",emp.getMainDepartment().getMainDepName());
			map.put("depId",emp.getDepartment().getId());
			map.put("depName",emp.getDepartment().getDepName());
			map.put("rmCode",emp.getRmCode());
			map.put("proUserId",emp.getProfileUserid());
			mapList.add(map);
		}
		return mapList;
	
	}

	@Override
	@Transactional
	public void deleteEmployeePhoto(int empId) {
		// Clears the stored photo on the loaded entity; the id must exist, as the lookup result is
		// used without a null check.
		masterEmployeeDao.getMasterEmployee(empId).setPhoto(null);
		
	}

	/**
	 * Looks up by the employee code string that the save path generates, not by numeric id;
	 * saveMasterEmployee treats a non-null result as a taken code.
	 */
	@Override
	public MasterEmployee getMasterEmployeeByEmpId(String empId) {
		return masterEmployeeDao.getMasterEmployeeByEmpId(empId);
	}

	@Override
	public List<MasterEmployee> getAllRMs(String branchCode) {
		return masterEmployeeDao.getAllRMs(branchCode);
	}
	
	@Override
	public List<Object[]> getAllCMs() {
		return masterEmployeeDao.getAllCMs();
	}
	@Override
	public List<Object[]> getAllAMs() {
		return masterEmployeeDao.getAllAMs();
	}
	
	@Override
	public List<Object[]> getAllCollMans() {
		return masterEmployeeDao.getAllCollMans();
	}
	
}
