/*
 * Exposes permission types, and only the no-argument getPermissionType reads the database. It
 * loads every row through the current session, which needs a transaction opened by the caller.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.IPermissionTypeDao;
import com.syderel.crm.entity.PermissionType;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PermissionTypeDao implements IPermissionTypeDao {

	@Autowired
	private SessionFactory sessionFactory;

	@Override
	public void savePermissionType(PermissionType permissionType) {

	}

	@Override
	public void updatePermissionType(PermissionType permissionType) {

	}

	@Override
	public void deletePermissionType(int permissionTypeId) {

	}

	@Override
	public PermissionType getPermissionType(int permissionTypeId) {
		return null;
	}

	@Override
	public List<PermissionType> getPermissionType() {
		// Uncached, so each call queries the table; returns an empty list when no types exist.
		return sessionFactory.getCurrentSession().createCriteria(PermissionType.class).list();
	}

}
