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
	public void savePermission(Permission permission) {

	}

	@Override
	public void updatePermission(Permission permission) {

	}

	@Override
	public void deletePermission(int permissionId) {

	}

	@Override
	public Permission getPermission(int permissionId) {
		return null;
	}

	@Override
	@Transactional
	public List<Permission> getPermission() {
		return permissionDao.getPermission();
	}

}
