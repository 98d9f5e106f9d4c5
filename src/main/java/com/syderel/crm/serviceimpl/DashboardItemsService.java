/*
 * Spring service that controls which dashboard items each employee may see. It turns DAO entities
 * into plain maps, either id and name or id, empId and itemId. Saving an employee's allowances
 * replaces the old set: the employee's existing rows are deleted and then the new list is saved.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.IDashboardItemsDao;
import com.syderel.crm.entity.DashboardItems;
import com.syderel.crm.entity.DashboardItemsAllows;
import com.syderel.crm.service.IDashboardItemsService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DashboardItemsService implements IDashboardItemsService {

	@Autowired
	IDashboardItemsDao dashboardDao;

	@Override
	@Transactional
	public List<Map<String, Object>> getDashbordItems() {
		List<DashboardItems> dashItems = dashboardDao.getDashboardItems();
		List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
		// The DAO list must not be null. An empty list gives an empty result.
		for (DashboardItems di : dashItems) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("id", di.getId());
			map.put("name", di.getName());
			mapList.add(map);
		}
		return mapList;
	}

	/**
	 * The delete runs before the save so the employee ends up with exactly the list passed in.
	 * Both calls share one transaction, so a runtime exception in the save also rolls back the
	 * delete.
	 */
	@Override
	@Transactional
	public void saveDashboardItemsAllows(int empId, List<DashboardItemsAllows> allowItems) {
		dashboardDao.deleteDashboardItemsByEmpId(empId);
		dashboardDao.saveDashboardItemsAllows(allowItems);

	}

	@Override
	@Transactional
	public List<Map<String, Object>> getDashboardItemsAllows(int empid) {
		List<DashboardItemsAllows> itemsAllows = dashboardDao.getDashboardItemsAllows(empid);
		List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
		for (DashboardItemsAllows dashItemsAllow : itemsAllows) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("id", dashItemsAllow.getId());
			map.put("empId", dashItemsAllow.getEmpId());
			map.put("itemId", dashItemsAllow.getItemId());
			mapList.add(map);
		}
		return mapList;

	}

}
