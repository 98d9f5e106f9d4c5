/*
 * Declares create, update, delete and read for permissions; getPermission fetches one by id or,
 * with no argument, all of them.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.Permission;

import java.util.List;

public interface IPermissionDao {
    void savePermission(Permission permission);

    void updatePermission(Permission permission);

    void deletePermission(int id);

    Permission getPermission(int id);

    List<Permission> getPermission();
}
