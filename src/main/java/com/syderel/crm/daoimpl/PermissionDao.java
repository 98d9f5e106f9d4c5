/*
 * Provides create, read, update and delete for permission records through the current Hibernate
 * session. Callers must supply the transaction.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.IPermissionDao;
import com.syderel.crm.entity.Permission;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class PermissionDao implements IPermissionDao {

	@Autowired
	private SessionFactory sessionFactory;

	@Override
	public void savePermission(Permission permission) {
		sessionFactory.getCurrentSession().save(permission);
	}

	@Override
	public void updatePermission(Permission permission) {
		sessionFactory.getCurrentSession().update(permission);
	}

	@Override
	public void deletePermission(int permissionId) {
		// Loads the entity first because Session.delete takes an instance rather than an id.
		sessionFactory.getCurrentSession().delete(getPermission(permissionId));
	}

	@Override
	public Permission getPermission(int permissionId) {
		// get checks the session before the database, and returns null when no permission has this
		// id.
		return sessionFactory.getCurrentSession().get(Permission.class, permissionId);
	}

	@Override
	public List<Permission> getPermission() {
		// All permissions, with no filter or order.
		return sessionFactory.getCurrentSession().createCriteria(Permission.class).list();
	}

}
