/*
 * Drives the employee endpoints through MockMvc as the admin and checks the results both in the
 * JSON replies and through the employee and department services. newEmployee posts a multipart
 * create request and returns the new username. body parses a reply into a map, and row picks one
 * entry out of a list inside it. The tests chain create, list, update, photo removal, delete and
 * form login, so each later step depends on state the earlier ones wrote.
 */
package com.syderel.crm.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestBuilders.formLogin;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockMultipartHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.RequestPostProcessor;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.syderel.crm.CrmTestBase;
import com.syderel.crm.entity.Department;
import com.syderel.crm.entity.MainDepartment;
import com.syderel.crm.entity.MasterEmployee;
import com.syderel.crm.service.IDepartmentService;
import com.syderel.crm.service.IMasterEmployeeService;

public class EmployeeControllerTest extends CrmTestBase {

	/**
	 * Reads the stored employee directly, by username or by numeric id, to get its employeeId,
	 * empId and photo name.
	 */
	@Autowired
	private IMasterEmployeeService masterEmployeeService;

	/**
	 * Saves the main department and the departments the filter test needs; the test reads their
	 * ids back from the saved entities.
	 */
	@Autowired
	private IDepartmentService departmentService;

	/** POST /employee as the admin, password "pw"; returns the username. */
	static String newEmployee(MockMvc mvc, RequestPostProcessor admin, String name, int mainDep, int dep, int roleId, String rmCode,
			String assigned, byte[] photo) throws Exception {
		// The nanosecond suffix keeps each username distinct between calls, so repeated runs
		// against one database do not clash on an existing login.
		String user = name + System.nanoTime() + "@crm-mail.example";
		MockMultipartHttpServletRequestBuilder request = multipart("/employee");
		// The photo part is optional; with null, the request carries only the data parameter.
		if (photo != null) {
			request.file(new MockMultipartFile("empPhoto", "p.png", "image/png", photo));
		}
		// Every field travels as a string inside one JSON text in the data parameter. name and
		// rmCode are spliced in unescaped, so they must hold no quotes. The password is always pw,
		// which the later login checks rely on.
		mvc.perform(request.param("data", "{\"firstName\":\"" + name + "\",\"middleName\":\"m\",\"lastName\":\"test\","
				+ "\"contactNo\":\"9000\",\"joiningDate\":\"2024-01-15\",\"dob\":\"1990-05-20\",\"userName\":\"" + user
				+ "\",\"password\":\"pw\",\"branchId\":\"1001\",\"mainDepartment\":\"" + mainDep + "\",\"department\":\""
				+ dep + "\",\"rmCode\":\"" + rmCode + "\",\"proUserId\":\"P1\",\"assignedBranches\":\"" + assigned
				+ "\",\"roleId\":\"" + roleId + "\"}").with(admin)).andExpect(status().isOk());
		return user;
	}

	/** The JSON body of the response. */
	@SuppressWarnings("unchecked")
	static Map<String, Object> body(ResultActions result) throws Exception {
		// Parses the whole reply with a fresh Jackson mapper into a map; a reply that is not a
		// JSON object makes readValue throw.
		return new ObjectMapper().readValue(result.andReturn().getResponse().getContentAsString(), Map.class);
	}

	/** The row of the list under `key` whose `field` equals `value`, or null. */
	@SuppressWarnings("unchecked")
	static Map<String, Object> row(Map<String, Object> body, String key, String field, Object value) {
		// Compares as strings on both sides, so a numeric field matches a string value and a
		// missing field reads as the text null. Returns the first match, or null when there is
		// none, which the delete check relies on.
		return ((List<Map<String, Object>>) body.get(key)).stream().filter(r -> value.toString().equals(String.valueOf(r.get(field)))).findFirst().orElse(null);
	}

	@Test
	public void employeesCreatedListedUpdatedDeletedAndLogIn() throws Exception {
		// Role ids 2 and 3, branch 1001 and the photo bytes one and two give two employees whose
		// photos can be told apart on disk.
		String first = newEmployee(mvc, as(ADMIN), "first", 1, 1, 2, "", "1001", "one".getBytes());
		String second = newEmployee(mvc, as(ADMIN), "second", 1, 1, 3, "", "1001", "two".getBytes());
		MasterEmployee e1 = masterEmployeeService.getMasterEmployee(first);
		MasterEmployee e2 = masterEmployeeService.getMasterEmployee(second);
		// Employee ids are HO plus four digits, and the second create gets the next number: an id
		// ending 0041 must be followed by one ending 0042.
		assertTrue(e1.getEmployeeId().matches("HO\\d{4}"));
		assertEquals(Integer.parseInt(e1.getEmployeeId().substring(2)) + 1, Integer.parseInt(e2.getEmployeeId().substring(2)));
		// Photos are stored under catalina.base/uploads by the name kept on the employee, and must
		// hold exactly the bytes uploaded.
		File photo1 = new File(System.getProperty("catalina.base") + "/uploads/" + e1.getPhoto());
		File photo2 = new File(System.getProperty("catalina.base") + "/uploads/" + e2.getPhoto());
		assertArrayEquals("one".getBytes(), Files.readAllBytes(photo1.toPath()));
		assertArrayEquals("two".getBytes(), Files.readAllBytes(photo2.toPath()));
		// The listing gives roles by name and first names in upper case: role 2 lists as
		// Compliance Manager and first as FIRST.
		Map<String, Object> row = row(body(mvc.perform(get("/employee").with(as(ADMIN)))), "data", "userName", first);
		assertEquals("Compliance Manager", row.get("roleName"));
		assertEquals("FIRST", row.get("firstName"));
		// Form login with the password set at create time lands on /home, so the stored password
		// works.
		mvc.perform(formLogin("/authenticate").user(first).password("pw")).andExpect(redirectedUrl("/home"));

		// The update uses different key names from create (mainDepartmentId, departmentId) and
		// must echo empId and employeeId to target the row; roleId 4 switches the role.
		mvc.perform(multipart("/updateemployee").param("data", "{\"empId\":\"" + e2.getEmpId() + "\",\"employeeId\":\""
				+ e2.getEmployeeId() + "\",\"firstName\":\"renamed\",\"middleName\":\"\",\"lastName\":\"x\",\"userName\":\""
				+ second + "\",\"contactNo\":\"9111\",\"branchId\":\"1001\",\"mainDepartmentId\":\"1\",\"departmentId\":\"1\","
				+ "\"rmCode\":\"RM9\",\"joiningDate\":\"2024-02-01\",\"dob\":\"1991-01-01\",\"assignedBranches\":\"1001\",\"roleId\":\"4\"}")
				.with(as(ADMIN))).andExpect(status().isOk());
		row = row(body(mvc.perform(get("/employee").with(as(ADMIN)))), "data", "userName", second);
		assertEquals("CAD Manager", row.get("roleName"));
		assertEquals("RENAMED", row.get("firstName"));
		assertEquals("RM9", row.get("rmCode"));

		// Removing the photo clears the stored photo name; the lookup here is by numeric empId
		// rather than by username.
		mvc.perform(delete("/employeephoto/" + e1.getEmpId()).with(as(ADMIN))).andExpect(status().isOk());
		assertNull(masterEmployeeService.getMasterEmployee(e1.getEmpId()).getPhoto());
		// After deletion the employee is gone from the listing and can no longer log in, so row
		// returns null and login redirects to the error page.
		mvc.perform(delete("/employee/" + e2.getEmpId()).with(as(ADMIN))).andExpect(status().isOk());
		assertNull(row(body(mvc.perform(get("/employee").with(as(ADMIN)))), "data", "userName", second));
		mvc.perform(formLogin("/authenticate").user(second).password("pw")).andExpect(redirectedUrl("/login?error"));
		// An id with no employee makes the delete fail with 500 rather than pass as a no-op.
		mvc.perform(delete("/employee/0").with(as(ADMIN))).andExpect(status().isInternalServerError());
		// Removes the files the test wrote; File.delete just returns false if a file is already
		// gone.
		photo1.delete();
		photo2.delete();
	}

	@Test
	public void ownProfileAndPassword() throws Exception {
		// Role 1 and no photo; the requests below run as this new user.
		String user = newEmployee(mvc, as(ADMIN), "self", 1, 1, 1, "", "1001", null);
		// The profile comes wrapped under data; dob comes back in the form it was sent, and branch
		// 1001 is named Head Office.
		Map<?, ?> profile = (Map<?, ?>) body(mvc.perform(get("/userProfile").accept(MediaType.APPLICATION_JSON).with(as(user)))).get("data");
		assertEquals("1990-05-20", profile.get("dob"));
		assertEquals("Head Office", profile.get("branchName"));
		// The user edits its own profile with a JSON body, and the first name is again stored in
		// upper case, as the next read shows.
		mvc.perform(put("/updateUserProfile").with(as(user)).contentType(MediaType.APPLICATION_JSON)
				.content("{\"firstName\":\"new\",\"middleName\":\"\",\"lastName\":\"name\",\"userName\":\"" + user
						+ "\",\"contactNo\":\"9222\",\"dob\":\"1992-03-04\"}"))
				.andExpect(status().isOk());
		profile = (Map<?, ?>) body(mvc.perform(get("/userProfile").accept(MediaType.APPLICATION_JSON).with(as(user)))).get("data");
		assertEquals("NEW", profile.get("firstName"));
		assertEquals("9222", profile.get("contactNo"));
		assertEquals("1992-03-04", profile.get("dob"));

		// A wrong old password is refused with 409 and changes nothing, so the next call with the
		// right one still starts from pw.
		mvc.perform(put("/updateEmployeePassword").with(as(user)).contentType(MediaType.APPLICATION_JSON)
				.content("{\"oldPass\":\"wrong\",\"password\":\"pw2\"}")).andExpect(status().isConflict());
		mvc.perform(put("/updateEmployeePassword").with(as(user)).contentType(MediaType.APPLICATION_JSON)
				.content("{\"oldPass\":\"pw\",\"password\":\"pw2\"}")).andExpect(status().isOk());
		// After the change, only the new password logs in.
		mvc.perform(formLogin("/authenticate").user(user).password("pw2")).andExpect(redirectedUrl("/home"));
		mvc.perform(formLogin("/authenticate").user(user).password("pw")).andExpect(redirectedUrl("/login?error"));
	}

	@Test
	public void employeesFilteredByBranchAndDepartments() throws Exception {
		// A main department with a unique name keeps the counts below free of employees from other
		// tests or runs.
		MainDepartment main = new MainDepartment();
		main.setMainDepName("Main" + System.nanoTime());
		departmentService.saveMainDepartment(main);
		Department[] deps = new Department[2];
		for (int i = 0; i < 2; i++) {
			deps[i] = new Department();
			// Each department is tied to the new main department through the id its save assigned.
			deps[i].setMainDepId(main.getId());
			deps[i].setDepName("Dep" + i);
			deps[i].setUpdateTime(new Date());
			departmentService.saveDepartment(deps[i]);
		}
		newEmployee(mvc, as(ADMIN), "filtera", main.getId(), deps[0].getId(), 1, "", "1001", null);
		String b = newEmployee(mvc, as(ADMIN), "filterb", main.getId(), deps[1].getId(), 1, "", "1001", null);
		String m = "\"mainDepartment\":\"" + main.getId() + "\"";
		// Branch 0 matches every branch, so both employees of the main department come back.
		// Adding a department narrows the result to one, and an unknown branch gives none.
		assertEquals(2, getEmp("{\"branchId\":\"0\"," + m + "}").size());
		List<?> found = getEmp("{\"branchId\":\"1001\"," + m + ",\"department\":\"" + deps[1].getId() + "\"}");
		assertEquals(1, found.size());
		assertEquals(b, ((Map<?, ?>) found.get(0)).get("userName"));
		assertEquals("Dep1", ((Map<?, ?>) found.get(0)).get("depName"));
		assertTrue(getEmp("{\"branchId\":\"9999\"," + m + "}").isEmpty());
	}

	/**
	 * Posts a filter as JSON and returns the data list of the reply.
	 */
	private List<?> getEmp(String filter) throws Exception {
		return (List<?>) body(mvc.perform(post("/getEmp").with(as(ADMIN)).contentType(MediaType.APPLICATION_JSON).content(filter))).get("data");
	}
}
