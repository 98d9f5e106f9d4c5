/*
 * Declares create, update, delete and fetch for Permission records. getPermission returns one
 * record for an int id, or a list when called with no argument.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.Permission;

import java.util.List;

public interface IPermissionService {
	
	public void savePermission(Permission permission);
	
	public void updatePermission(Permission permission);
	
	public void deletePermission(int permissionId);
	
	public Permission getPermission(int permissionId);
	
	public List<Permission> getPermission();

}
