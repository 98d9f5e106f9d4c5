/*
 * Declares listing one employee's tasks by id and adding a task.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.Task;

import java.util.List;

public interface ITaskDao {
    List<Task> getEmployeeTasks(int employeeId);
    void addTask(Task task);
}
