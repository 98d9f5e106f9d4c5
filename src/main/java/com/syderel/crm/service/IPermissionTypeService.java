/*
 * Declares create, update, delete and fetch for PermissionType records, keyed by an int id. The
 * getPermissionType overload with no argument returns the full list.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.PermissionType;

import java.util.List;

public interface IPermissionTypeService {
	
	public void savePermissionType(PermissionType permissionType);
	
	public void updatePermissionType(PermissionType permissionType);
	
	public void deletePermissionType(int permissionTypeId);
	
	public PermissionType getPermissionType(int permissionTypeId);
	
	public List<PermissionType> getPermissionType();

}
