/*
 * Reads and writes the links between roles and permission types. Reads by role use a placeholder
 * Role that carries only an id. Bulk saves are flushed in batches, and removal of a role's links
 * runs as one native SQL statement.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.IRolePermissionTypeDao;
import com.syderel.crm.entity.Role;
import com.syderel.crm.entity.RolePermissionType;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class RolePermissionTypeDao implements IRolePermissionTypeDao {

	@Autowired
	private SessionFactory sessionFactory;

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
	public List<RolePermissionType> getRolePermissionType(int roleId) {
		Criteria criteria = sessionFactory.getCurrentSession().createCriteria(RolePermissionType.class);
		// A new Role holding just the id is enough for an equality test on the association,
		// because Hibernate compares entities by identifier, so no role is loaded.
		Role role = new Role();
		role.setRoleId(roleId);
		criteria.add(Restrictions.eq("role", role));
		return criteria.list();
	}

	@Override
	public void saveRolePermissionType(List<RolePermissionType> rolePermissionTypeList) {

		// Counts saved items; with 45 items the session flushes after the 20th and 40th, and the
		// last 5 are written at a later flush or commit.
		int i = 0;
		Session session = sessionFactory.getCurrentSession();
		for (RolePermissionType rolePermissionType : rolePermissionTypeList) {

			i++;
			session.save(rolePermissionType);
			// Flush and clear in batches of 20 to keep the session small
			if (i % 20 == 0) {
				session.flush();
				// Clearing detaches everything saved so far, so later changes to those objects in
				// this session are not persisted.
				session.clear();
			}
		}
	}

	@Override
	public void deleteRolePermissionTypeByRoleId(int roleId) {

		// Removes every link for the role in one statement that bypasses the session, so
		// RolePermissionType objects already loaded stay in memory.
		sessionFactory.getCurrentSession().createSQLQuery("delete from role_permission_type where role_id=" + roleId)
				.executeUpdate();

	}

}
