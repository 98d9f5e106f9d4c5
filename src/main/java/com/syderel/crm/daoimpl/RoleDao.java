/*
 * Saves and reads roles, changes a role's parent and department, and reads the role hierarchy as
 * pairs of names through native SQL. The class-level @Transactional supplies the transaction for
 * each call.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.IRoleDao;
import com.syderel.crm.entity.Role;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Repository
public class RoleDao implements IRoleDao {

	@Autowired
	private SessionFactory sessionFactory;

	@Override
	public void saveRole(Role role) {
		sessionFactory.getCurrentSession().save(role);
	}

	@Override
	public void updateRole(Role role) {

	}

	@Override
	public void deleteRole(int roleId) {

	}

	@Override
	public Role getRole(int roleId) {
		// Null when no role has this id.
		return sessionFactory.getCurrentSession().get(Role.class, roleId);
	}

	@Override
	public List<Role> getRole() {
		return sessionFactory.getCurrentSession().createCriteria(Role.class).list();
	}

	@Override
	public void updateParentRoleDept(int roleId, String parentRoleId, String departmentId) {
		// The loaded role is managed by the session, so the two setters reach the database at
		// flush or commit without any update call; an unknown roleId gives null, and the next line
		// then throws NullPointerException.
		Role role = sessionFactory.getCurrentSession().get(Role.class, roleId);
		role.setParentId(parentRoleId);
		role.setDepartmentId(departmentId);
	}

	@Override
	public List<Object[]> getOrgHierarchy() {
		// Each row holds the role name and its parent role name
		@SuppressWarnings("unchecked")
		List<Object[]> data = sessionFactory.getCurrentSession().createSQLQuery(
				"select e.role_name rname, m.role_name prname from role e LEFT JOIN role m on e.parent_id=m.role_id")
				.list();
		// The LEFT JOIN keeps roles that have no parent, and their rows carry null as the second
		// element.
		return data;
	}

}
