/*
 * Links roles to permission types. Creating a role with its permissions, or replacing a role's
 * permissions, each happens in one transaction. The role row and its permission rows are therefore
 * written together, and a runtime exception partway rolls back the whole step.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.IRoleDao;
import com.syderel.crm.dao.IRolePermissionTypeDao;
import com.syderel.crm.entity.Role;
import com.syderel.crm.entity.RolePermissionType;
import com.syderel.crm.service.IRolePermissionService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RolePermissionService implements IRolePermissionService {

	@Autowired
	private IRolePermissionTypeDao rolePermissionTypeDao;

	@Autowired
	private IRoleDao roleDao;

	@Override
	public void saveRolePermissionType(RolePermissionType rolePermissionType) {

	}

	@Override
	public void updateRolePermissionType(RolePermissionType rolePermissionType) {

	}

	@Override
	public void deleteRolePermissionType(int rolePermissionTypeId) {

	}

	@Override
	@Transactional
	public List<RolePermissionType> getRolePermissionType(int roleId) {
		return rolePermissionTypeDao.getRolePermissionType(roleId);
	}

	@Override
	@Transactional
	public void saveRolePermissionType(String roleName, String parentRoleId, String departmentId,
			List<RolePermissionType> rolePermissionTypeList) {
		// The new role is saved first so each permission entry can reference it before the list is
		// persisted; the parent and department ids are stored as the given strings.
		Role role = new Role();
		role.setRoleName(roleName);
		role.setParentId(parentRoleId);
		role.setDepartmentId(departmentId);
		roleDao.saveRole(role);
		for (RolePermissionType r : rolePermissionTypeList) {
			r.setRole(role);
		}
		rolePermissionTypeDao.saveRolePermissionType(rolePermissionTypeList);
	}

	@Override
	@Transactional
	public void updateRolePermissionType(int roleId, List<RolePermissionType> rolePermissionTypeList) {
		// Replace semantics: every existing permission row for the role is deleted before the new
		// list is saved, so passing an empty list leaves the role with no permissions.
		rolePermissionTypeDao.deleteRolePermissionTypeByRoleId(roleId);
		Role role = roleDao.getRole(roleId);
		for (RolePermissionType r : rolePermissionTypeList) {
			r.setRole(role);
		}
		rolePermissionTypeDao.saveRolePermissionType(rolePermissionTypeList);
	}

}
