/*
 * Integration test of news alerts through the service: alerts are saved, listed as maps, updated,
 * looked up by id and deleted. Employee 1 then records views of an alert, and the test checks the
 * per-alert seen list and the per-employee count. Each subject carries uid so rows from other runs
 * are not matched.
 */
package com.syderel.crm.serviceimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.syderel.crm.entity.NewsAlert;
import com.syderel.crm.entity.NewsAlertSeen;
import com.syderel.crm.service.INewsAlertService;

/** J8.7: news alerts, who saw them and how often. */
public class NewsAlertServiceTest extends ActivityTestBase {

	@Autowired
	private INewsAlertService service;

	/**
	 * Saves a new alert from employee 1; the test relies on saveNewsAlert filling in the id on the
	 * same object.
	 */
	private NewsAlert alert(String subject) {
		NewsAlert alert = new NewsAlert();
		alert.setDate(new Date());
		alert.setSubject(subject);
		alert.setDescription("About " + subject);
		alert.setInsertById(1);
		service.saveNewsAlert(alert);
		return alert;
	}

	private void seen(int alertId) {
		NewsAlertSeen seen = new NewsAlertSeen();
		seen.setNewsAlertId(alertId);
		seen.setEmpId(1);
		seen.setDate(new Date());
		service.saveNewsAlertSeen(seen);
	}

	/**
	 * Returns null when no listed map has that id, which is how deletion is checked; the Integer
	 * id is compared with equals.
	 */
	private Map<String, Object> listed(int alertId) {
		return service.getAllNewsAlert().stream().filter(m -> m.get("newsAlertId").equals(alertId)).findFirst().orElse(null);
	}

	@Test
	public void alertsAreSavedUpdatedListedAndDeleted() {
		NewsAlert first = alert("Holiday " + uid);
		NewsAlert second = alert("Audit " + uid);

		Map<String, Object> listed = listed(first.getNewsAlertId());
		assertEquals("Holiday " + uid, listed.get("subject"));
		// Expected values come from the seeded employee 1's name, department and branch that the
		// listing joins in.
		assertEquals("System", listed.get("insertedByF"));
		assertEquals("Retail Branch Vertical", listed.get("empDept"));
		assertEquals("Head Office", listed.get("empBranch"));
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), listed.get("date"));

		second.setSubject("Audit moved " + uid);
		// Saving an object that already has an id updates that row instead of inserting a new one.
		service.saveNewsAlert(second);
		assertEquals("Audit moved " + uid, service.getAllNewsAlertById(second.getNewsAlertId()).get("subject"));
		// An id that does not exist yields null, not an empty map.
		assertNull(service.getAllNewsAlertById(-1));

		service.deleteNewsAlert(first.getNewsAlertId());
		assertNull(listed(first.getNewsAlertId()));
		assertEquals("Audit moved " + uid, listed(second.getNewsAlertId()).get("subject"));
	}

	@Test
	public void seenRecordsAndCounts() {
		int alertId = alert("Seen " + uid).getNewsAlertId();
		seen(alertId);
		// Two views by the same employee are both kept, so the list holds two rows and the count
		// is 2.
		seen(alertId);

		List<Map<String, Object>> seen = service.getNewsAlertSeen(alertId);
		assertEquals(2, seen.size());
		assertEquals(1, seen.get(0).get("empId"));
		assertEquals("Admin", seen.get(0).get("empLName"));
		assertEquals(2, service.getSeenCount(1, alertId));
		// An unknown employee id gives a count of 0, not an error.
		assertEquals(0, service.getSeenCount(-1, alertId));
	}
}
