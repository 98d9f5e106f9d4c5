/*
 * Declares create, update, delete and read for permission types; getPermissionType fetches one by
 * id or, with no argument, the full list.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.PermissionType;

import java.util.List;

public interface IPermissionTypeDao {
    void savePermissionType(PermissionType permissionType);

    void updatePermissionType(PermissionType permissionType);

    void deletePermissionType(int id);

    PermissionType getPermissionType(int id);

    List<PermissionType> getPermissionType();
}
