/*
 * Declares listing an employee's tasks as String-keyed maps by int id, and adding a Task.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.Task;

import java.util.List;
import java.util.Map;

public interface ITaskService {
	
	public List<Map<String, Object>> getEmployeeTasks(int empId);
	
	public void addTask(Task taskObj);

}
