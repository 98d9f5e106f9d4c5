/*
 * Declares role create, update, delete and read, an update of a role's parent role and department
 * ids passed as strings, and an organisation hierarchy returned as untyped rows.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.Role;

import java.util.List;

public interface IRoleDao {
    void saveRole(Role role);

    void updateRole(Role role);

    void deleteRole(int id);

    Role getRole(int id);

    List<Role> getRole();

    void updateParentRoleDept(int id,String parentRoleId,String departmentId);

   List<Object[]> getOrgHierarchy();

}
