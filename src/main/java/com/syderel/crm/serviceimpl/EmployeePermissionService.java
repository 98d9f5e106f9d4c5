/*
 * Spring service for employee permission records that mostly hands work to the DAO under
 * transactions. Changing an employee's role loads the stored permission record and points it at a
 * new Role object that holds only the given id.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.IEmployeePermissionDao;
import com.syderel.crm.entity.EmployeePermission;
import com.syderel.crm.entity.Role;
import com.syderel.crm.service.IEmployeePermissionService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class EmployeePermissionService implements IEmployeePermissionService {

	@Autowired
	private IEmployeePermissionDao employeePermissionDao;
	
	@Override
	@Transactional
	public void saveEmployeePermission(EmployeePermission employeePermission) {
		employeePermissionDao.saveEmployeePermission(employeePermission);		
	}

	@Override
	@Transactional
	public EmployeePermission getEmployeePermission(int employeeId) {
		return employeePermissionDao.getEmployeePermission(employeeId);
	}

	@Override
	@Transactional
	public List<EmployeePermission> getEmployeePermission() {
		return employeePermissionDao.getEmployeePermission();
	}

	/**
	 * The Role is a new object with only roleId set, so the record refers to the role by id alone.
	 * The change is written when the transaction commits, and a permission record must already
	 * exist for empId.
	 */
	@Override
	@Transactional
	public void updateEmployeePermission(int empId, int roleId) {
		EmployeePermission employeePermission = employeePermissionDao.getEmployeePermission(empId);
		Role r=new Role();
		r.setRoleId(roleId);
		employeePermission.setRole(r);
		
	}
	
	
	

}
