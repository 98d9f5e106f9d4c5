/*
 * Spring service for Type entities, whose no-argument getType opens a transaction and returns the
 * type DAO's list unchanged.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.ITypeDao;
import com.syderel.crm.entity.Type;
import com.syderel.crm.service.ITypeService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class TypeService implements ITypeService {
	@Autowired
	private ITypeDao typeDao;
	@Override
	public void saveType(Type type) {

	}

	@Override
	public void updateType(Type type) {

	}

	@Override
	public void deleteType(int typeId) {

	}

	@Override
	public Type getType(int typeId) {
		return null;
	}

	@Override
	@Transactional
	public List<Type> getType() {
	// Whatever list the DAO yields is returned as is, with no filtering or mapping in the service.
	return typeDao.getType();
	}
	

}
