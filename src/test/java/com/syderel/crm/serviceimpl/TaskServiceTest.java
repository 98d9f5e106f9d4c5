/*
 * Integration test of employee tasks: three tasks with different statuses are added for employee
 * 1, and the task feed is checked. Only the OPEN and IN PROGRESS tasks should be listed, in that
 * order.
 */
package com.syderel.crm.serviceimpl;

import static org.junit.Assert.assertEquals;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.syderel.crm.entity.MasterEmployee;
import com.syderel.crm.entity.Task;
import com.syderel.crm.service.ITaskService;

/** J8.5: tasks added for an employee; the open ones are listed. */
public class TaskServiceTest extends ActivityTestBase {

	@Autowired
	private ITaskService service;

	/**
	 * Adds a task due today that employee 1 creates and is assigned; the description carries uid
	 * and the status so rows from this run can be picked out.
	 */
	private Task task(String status) {
		Task task = new Task();
		task.setDescription("Task " + uid + " " + status);
		task.setTaskDate(new Date());
		task.setDueDate(new Date());
		task.setStatus(status);
		task.setAssignedUser(1);
		task.setInsertByUser(1);
		service.addTask(task);
		return task;
	}

	@Test
	public void openTasksOfTheEmployeeAreListed() {
		Task open = task("OPEN");
		Task inProgress = task("IN PROGRESS");
		// The CLOSED task is saved but must not show up in the feed.
		task("CLOSED");

		// The feed holds every open task of employee 1, so it is narrowed to this run's
		// descriptions, which appear under the key "title".
		List<Map<String, Object>> tasks = service.getEmployeeTasks(1).stream()
				.filter(m -> m.get("title").toString().startsWith("Task " + uid)).collect(Collectors.toList());
		// The expected order is the open task, then the in-progress one, with the closed one left
		// out.
		assertEquals(List.of(open.getTaskId(), inProgress.getTaskId()), tasks.stream().map(m -> m.get("id")).collect(Collectors.toList()));
		assertEquals("OPEN", tasks.get(0).get("status"));
		assertEquals(true, tasks.get(0).get("allDay"));
		// insertedBy holds the employee entity itself, not an id or a name.
		assertEquals("admin@crm-mail.example", ((MasterEmployee) tasks.get(0).get("insertedBy")).getUsername());
		// An unknown employee id gives an empty list.
		assertEquals(0, service.getEmployeeTasks(-1).size());
	}
}
