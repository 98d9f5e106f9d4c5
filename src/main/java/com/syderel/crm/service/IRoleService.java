/*
 * Declares Role CRUD, listing all roles, updating a role's parent role and department given as
 * Strings, and getOrgHierarchy, which returns a String.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.Role;

import java.util.List;

public interface IRoleService {
	
	public void saveRole(Role role);
	
	public void updateRole(Role role);
	
	public void deleteRole(int roleId);
	
	public Role getRole(int roleId);
	
	public List<Role> getRole();
	
	public void updateParentRoleDept(int roleId, String parentRoleId, String departmentId);
	
	public String getOrgHierarchy();

}
