/*
 * Declares Department CRUD by int id, plus saving MainDepartment records and listing them as map
 * rows. The getDepartment overload that takes mainDepartmentId returns map rows, unlike the
 * argument-free entity list.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.Department;
import com.syderel.crm.entity.MainDepartment;

import java.util.List;
import java.util.Map;

public interface IDepartmentService {
	public void saveDepartment(Department department);
	public void updateDepartment(Department department);
	public void deleteDepartment(int departmentId);
	public List<Department> getDepartment();
	public Department getDepartmentById(int departmentId);
	
	public void saveMainDepartment(MainDepartment mainDepartment);
	public List<Map<String, Object>> getMainDepartment();
	public List<Map<String, Object>> getDepartment(int mainDepartmentId);
}
