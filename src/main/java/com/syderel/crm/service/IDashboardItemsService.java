/*
 * Declares reading dashboard items and saving or reading per-employee DashboardItemsAllows lists,
 * keyed by int employee id.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.DashboardItemsAllows;

import java.util.List;
import java.util.Map;

public interface IDashboardItemsService {
	public List<Map<String, Object>> getDashbordItems();
	public void saveDashboardItemsAllows(int employeeId, List<DashboardItemsAllows> dashboardItemsList);
	public List<Map<String, Object>> getDashboardItemsAllows(int employeeId);
}
