/*
 * Spring service for departments and the main departments that group them, handing storage to the
 * DAO inside transactions. Updates and deletes load the managed entity and change its fields, and
 * the transaction commit writes them back with no explicit save call. The two map-returning
 * methods reduce entities to id and name pairs, and they return an empty list when the DAO returns
 * null.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.IDepartmentDao;
import com.syderel.crm.entity.Department;
import com.syderel.crm.entity.MainDepartment;
import com.syderel.crm.service.IDepartmentService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DepartmentService implements IDepartmentService{

	@Autowired
	private IDepartmentDao departmentDao;
	
	@Override
	@Transactional
	public void saveDepartment(Department department) {
		departmentDao.saveDepartment(department);		
	}

	@Override
	@Transactional
	public List<Department> getDepartment() {
		return departmentDao.getDepartment();
	}

	/**
	 * Copies only the name, updating user, main department id and update time onto the stored
	 * department; every other field keeps its stored value. An id with no stored department leaves
	 * the method doing nothing.
	 */
	@Override
	@Transactional
	public void updateDepartment(Department department) {
		Department c=this.departmentDao.getDepartmentById(department.getId());
		if (c!= null) {
			c.setDepName(department.getDepName());
			c.setUpdateByUser(department.getUpdateByUser());
			c.setMainDepId(department.getMainDepId());
			c.setUpdateTime(department.getUpdateTime());
		}
	}

	/**
	 * Soft delete through the deleted flag, persisted when the transaction commits. The id must
	 * belong to an existing department.
	 */
	@Override
	@Transactional
	public void deleteDepartment(int departmentId) {
		getDepartmentById(departmentId).setDeleted(true);
	}

	@Override
	@Transactional
	public Department getDepartmentById(int departmentId) {
		return departmentDao.getDepartmentById(departmentId);		
	}

	@Override
	@Transactional
	public void saveMainDepartment(MainDepartment mainDep) {
		departmentDao.saveMainDepartment(mainDep);		
	}

	@Override
	@Transactional
	public List<Map<String, Object>> getMainDepartment() {
		List<MainDepartment> mainDep = departmentDao.getMainDepartment();
		List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
		if (mainDep != null) {
			for (MainDepartment md : mainDep) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("id", md.getId());
				map.put("mainDepName", md.getMainDepName());
				mapList.add(map);
			}
		}
		return mapList;
	}

	/**
	 * The keys here are depId and depName, not the id and mainDepName keys that getMainDepartment
	 * uses. Callers must read the matching names.
	 */
	@Override
	@Transactional
	public List<Map<String, Object>> getDepartment(int mainDepId) {
		List<Department> dep = departmentDao.getDepartment(mainDepId);
		List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
		if (dep != null) {
			for (Department d : dep) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("depId", d.getId());
				map.put("depName", d.getDepName());
				mapList.add(map);
			}
		}
		return mapList;
	}

}
