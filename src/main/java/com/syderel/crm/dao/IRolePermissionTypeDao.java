/*
 * Declares storage of role permission type records, saved one at a time or as a list, and deleted
 * by id or by role id. Reading returns a list for one id.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.RolePermissionType;

import java.util.List;

public interface IRolePermissionTypeDao {
    void saveRolePermissionType(RolePermissionType rolePermissionType);

    void saveRolePermissionType(List<RolePermissionType> rolePermissionType);

    void updateRolePermissionType(RolePermissionType rolePermissionType);

    void deleteRolePermissionType(int id);

    void deleteRolePermissionTypeByRoleId(int id);

    List<RolePermissionType> getRolePermissionType(int id);
}
