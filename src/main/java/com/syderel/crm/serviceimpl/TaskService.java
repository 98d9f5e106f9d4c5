/*
 * Turns an employee's tasks into calendar-event maps and saves new tasks through the task DAO.
 * Closed tasks are dropped and all others are listed. Each map carries id, title, start and end
 * times, due date, creator, status and an all-day flag.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.ITaskDao;
import com.syderel.crm.entity.Task;
import com.syderel.crm.service.ITaskService;

import java.sql.Timestamp;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TaskService implements ITaskService {
	@Autowired
	private ITaskDao taskDao;
	private static TimeZone localTZ = TimeZone.getTimeZone("IST");

	@Override
	public List<Map<String, Object>> getEmployeeTasks(int empid) {
		List<Task> lstTask = taskDao.getEmployeeTasks(empid);
		List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
		for (Task task : lstTask) {
			Map<String, Object> map = new HashMap<String, Object>();

			// Converting Date into Calendar format
			Calendar start = Calendar.getInstance(); // creates calendar
			start.setTime(task.getTaskDate()); // sets calendar time/date
			start.add(Calendar.HOUR, 5); // adds five hours
			start.add(Calendar.MINUTE, 30); // adds thirty minutes
			// The calendar, already moved forward 5h30m on the default zone's clock, has its
			// fields reread as a +05:30 time. For example, 10:00 becomes 15:30, read as
			// 15:30+05:30, which is the instant 10:00 UTC.
			Instant newInstant = OffsetDateTime
					.of(start.get(Calendar.YEAR), start.get(Calendar.MONTH) + 1, start.get(Calendar.DAY_OF_MONTH),
							start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE), start.get(Calendar.SECOND),
							start.get(Calendar.MILLISECOND), ZoneOffset.ofHoursMinutes(5, 30)) // date/time and offset to
																								// apply
					.toInstant();
			Timestamp newTimestamp = new Timestamp(newInstant.toEpochMilli()); // newTimeStamp takes already mentioned offset

			// converting into json format
			map.put("id", task.getTaskId()); // id
			map.put("title", task.getDescription()); // title
			// Start and end both take the raw task date rather than the shifted timestamp, so each
			// event starts and ends at the same moment.
			map.put("startTime", task.getTaskDate()); // start
			map.put("endTime", task.getTaskDate()); // end
			map.put("dueDate", task.getDueDate()); // dueDate
			map.put("insertedBy", task.getMasterEmployeeInsert());
			map.put("status", task.getStatus());
			map.put("allDay", true);
			// Every status except an exact, case-sensitive CLOSED is kept; a null status would
			// throw here, so each task must carry one.
			if (!task.getStatus().equals("CLOSED")) {
				mapList.add(map);
			}
		}

		return mapList;
	}

	@Override
	public void addTask(Task task) {
		taskDao.addTask(task);
	}

	// UTC Date + timezone i.e. Indian date format method
	private static Date addUTC(Date origDate) {
		// Adds 5 hours 30 minutes on a default-zone Calendar, letting Calendar.add roll the day
		// over, so 22:00 becomes 03:30 on the next day.
		Calendar cal = Calendar.getInstance();
		cal.setTime(origDate);
		cal.add(Calendar.HOUR, 5);
		cal.add(Calendar.MINUTE, 30);
		return cal.getTime();

	}

}
