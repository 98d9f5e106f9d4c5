/*
 * Permission service that gives each CRUD operation its own transaction and hands it unchanged to
 * the permission DAO, adding no checks or mapping of its own.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.IPermissionDao;
import com.syderel.crm.entity.Permission;
import com.syderel.crm.service.IPermissionService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PermissionService implements IPermissionService {
	@Autowired
	private IPermissionDao permissionDao;

	@Override
	@Transactional
	public void savePermission(Permission permission) {
		permissionDao.savePermission(permission);
	}

	@Override
	@Transactional
	public void updatePermission(Permission permission) {
		permissionDao.updatePermission(permission);
	}

	@Override
	@Transactional
	public void deletePermission(int permissionId) {
		permissionDao.deletePermission(permissionId);
	}

	@Override
	@Transactional
	public Permission getPermission(int permissionId) {
		return permissionDao.getPermission(permissionId);
	}

	/**
	 * The no-argument overload returns the whole list from the DAO, while the int overload above
	 * returns a single permission by id; Java picks between them by argument list.
	 */
	@Override
	@Transactional
	public List<Permission> getPermission() {
		return permissionDao.getPermission();
	}

}
