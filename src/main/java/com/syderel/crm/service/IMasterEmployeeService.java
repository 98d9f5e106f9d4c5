/*
 * Declares employee record operations keyed in several ways: by an int employee id, an email
 * String, a String empId or a reset password token. Saving returns an int, while the update,
 * delete and password operations return nothing and mostly take a whole MasterEmployee. Lookups
 * return one MasterEmployee, a list of them, a String-keyed map, or lists of Object arrays.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.MasterEmployee;

import java.util.List;
import java.util.Map;

public interface IMasterEmployeeService {
	
	public int saveMasterEmployee(MasterEmployee masterEmployee);
	
	public void updatePassword(MasterEmployee masterEmployee);
	
	public void updateMasterEmployee(MasterEmployee masterEmployee);
	
	public void deleteMasterEmployee(int employeeId);
	
	public MasterEmployee getMasterEmployee(int employeeId);
	
	/**
	 * getMasterEmployee has three overloads: an int id, a String email, and a no-argument form
	 * that returns a list.
	 */
	public MasterEmployee getMasterEmployee(String email);
	
	public List<MasterEmployee> getMasterEmployee();
	
	public List<MasterEmployee> getMasterEmployeeID();
	
	public List<MasterEmployee> checkEmail(MasterEmployee masterEmployee);
	
	public void UpdateSecureTokenExpTime(MasterEmployee masterEmployee);
	
	public List<MasterEmployee> getByResetPasswordToken(MasterEmployee masterEmployee);
	
	public void resetPassword(MasterEmployee masterEmployee);
	
	public MasterEmployee getMasterEmp(String resetPasswordToken);
	
	public void resetpassword1(MasterEmployee masterEmployee);
	
	public Map<String, Object> getMasterEmployee1(String email);
	
	public void updateUserProfile(MasterEmployee masterEmployee);
	
	public List<Map<String, Object>> getEmp(String branchId, int mainDep, int dep);
	
	public void deleteEmployeePhoto(int employeeId);
	
	public MasterEmployee getMasterEmployeeByEmpId(String empId);
	
	public List<MasterEmployee> getAllRMs(String branchName);
	
	/**
	 * This method and the next two take no arguments and return untyped Object arrays, so callers
	 * must know each column's position and type.
	 */
	public List<Object[]> getAllCMs();
	
	public List<Object[]> getAllAMs();
	
	public List<Object[]> getAllCollMans();

}
