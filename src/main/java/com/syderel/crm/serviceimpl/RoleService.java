/*
 * Role service that passes reads and writes to the role DAO and also builds an org-chart string.
 * The hierarchy builder turns DAO rows of role name and parent into a JSON-style array of
 * two-element arrays. Only the no-argument list read is annotated transactional.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.IRoleDao;
import com.syderel.crm.entity.Role;
import com.syderel.crm.service.IDepartmentService;
import com.syderel.crm.service.IRoleService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RoleService implements IRoleService {
	@Autowired
	private IRoleDao roleDao;
	@Autowired
	private IDepartmentService departmentService;

	@Override
	public void saveRole(Role role) {
		roleDao.saveRole(role);
	}

	@Override
	public void updateRole(Role role) {

	}

	@Override
	public void deleteRole(int roleId) {

	}

	@Override
	public Role getRole(int roleId) {
		return roleDao.getRole(roleId);
	}

	@Override
	@Transactional
	public List<Role> getRole() {
		return roleDao.getRole();
	}

	@Override
	public void updateParentRoleDept(int roleId, String parentRoleId, String departmentId) {
		roleDao.updateParentRoleDept(roleId, parentRoleId, departmentId);
	}

	@Override
	public String getOrgHierarchy() {
		StringBuilder builder = new StringBuilder();
		List<Object[]> orgHier = roleDao.getOrgHierarchy();
		// Each row is role name then parent name. Admin and None are skipped, and a null parent
		// becomes a fixed root label. For example, rows (Manager, null) and (Clerk, Manager) give
		// ["Manager", root label] and ["Clerk", "Manager"] joined by a comma inside outer
		// brackets; with no rows the result is [].
		for (Object[] roleDet : orgHier) {
			if (roleDet[0].toString().equals("Admin") || roleDet[0].toString().equals("None"))
				continue;
			builder.append("[\"" + roleDet[0].toString() + "\", \""
					+ (roleDet[1] == null ? "Acme Holdings-Structure" : roleDet[1].toString()) + "\"],");
		}
		// drop the trailing comma, if any entries were added
		return "[" + (builder.length() == 0 ? "" : builder.substring(0, builder.length() - 1).toString()) + "]";
	}

}
