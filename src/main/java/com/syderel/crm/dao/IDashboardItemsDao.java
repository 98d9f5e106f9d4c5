/*
 * Declares reading DashboardItems and managing DashboardItemsAllows per empId through a list save,
 * a delete by empId and a lookup by empId.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.DashboardItems;
import com.syderel.crm.entity.DashboardItemsAllows;

import java.util.List;

public interface IDashboardItemsDao {

	List<DashboardItems> getDashboardItems();

	void saveDashboardItemsAllows(List<DashboardItemsAllows> list);

	void deleteDashboardItemsByEmpId(int empId);

	List<DashboardItemsAllows> getDashboardItemsAllows(int empId);

}
