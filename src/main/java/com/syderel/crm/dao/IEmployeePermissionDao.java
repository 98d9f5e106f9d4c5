/*
 * Declares create, update, delete and read for employee permissions; the single lookup takes an
 * employee id, while deletion takes a plain id.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.EmployeePermission;

import java.util.List;

public interface IEmployeePermissionDao {
    void saveEmployeePermission(EmployeePermission employeePermission);

    void updateEmployeePermission(EmployeePermission employeePermission);

    void deleteEmployeePermission(int id);

    EmployeePermission getEmployeePermission(int employeeId);

    List<EmployeePermission> getEmployeePermission();
}
