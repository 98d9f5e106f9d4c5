/*
 * Declares saving, updating, deleting and listing RolePermissionType entries, either one at a time
 * or as a batch for a role.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.RolePermissionType;

import java.util.List;

public interface IRolePermissionService {
	
	public void saveRolePermissionType(RolePermissionType rolePermissionType);
	
	/**
	 * Batch overload that identifies the role by name, parent role id and department id, all
	 * passed as Strings.
	 */
	public void saveRolePermissionType(String roleName, String parentRoleId, String departmentId, List<RolePermissionType> rolePermissionTypes);
	
	/**
	 * The batch update identifies the role by an int id, whereas the batch save takes a name.
	 */
	public void updateRolePermissionType(int roleId, List<RolePermissionType> rolePermissionTypes);
	
	public void updateRolePermissionType(RolePermissionType rolePermissionType);
	
	public void deleteRolePermissionType(int rolePermissionTypeId);
	
	public List<RolePermissionType> getRolePermissionType(int roleId);

}
