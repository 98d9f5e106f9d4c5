/*
 * Declares saving EmployeePermission records, reading them by int employee id or as a list, and an
 * update that sets an int permission value by employee id.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.EmployeePermission;

import java.util.List;

public interface IEmployeePermissionService {
	
	
	public void saveEmployeePermission(EmployeePermission employeePermission);
	public void updateEmployeePermission(int employeeId, int permission);
	public EmployeePermission getEmployeePermission(int employeeId);
	public List<EmployeePermission> getEmployeePermission();

}
