/*
 * Permission-type service whose list query runs in a transaction and returns whatever the
 * permission-type DAO yields.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.IPermissionTypeDao;
import com.syderel.crm.entity.PermissionType;
import com.syderel.crm.service.IPermissionTypeService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PermissionTypeService implements IPermissionTypeService {
	@Autowired
	private IPermissionTypeDao permissionTypeDao;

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
	@Transactional
	public List<PermissionType> getPermissionType() {
		return permissionTypeDao.getPermissionType();
	}

}
