/*
 * Declares storage operations for departments and main departments: save and list each, fetch one
 * department by id, and list the departments under a main department id.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.Department;
import com.syderel.crm.entity.MainDepartment;

import java.util.List;

public interface IDepartmentDao {
    void saveDepartment(Department department);

    List<Department> getDepartment();

    Department getDepartmentById(int departmentId);

    void saveMainDepartment(MainDepartment department);
    List<MainDepartment> getMainDepartment();

    List<Department> getDepartment(int mainDepId);
}
