/*
 * Tests departments, dashboard item permissions and branch classifications through the Spring
 * context. A main department gets two departments; one is renamed, the other deleted, and the list
 * under the main department is checked after each step. Another test deletes a department through
 * Hibernate and checks that its main department remains. An employee's dashboard permissions are
 * saved as a list and then replaced. Names and the employee id carry a System.nanoTime suffix so
 * repeated runs do not collide.
 */
package com.syderel.crm.serviceimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.syderel.crm.CrmTestBase;
import com.syderel.crm.entity.DashboardItemsAllows;
import com.syderel.crm.entity.Department;
import com.syderel.crm.entity.MainDepartment;
import com.syderel.crm.service.IBranchClassificationService;
import com.syderel.crm.service.IDashboardItemsService;
import com.syderel.crm.service.IDepartmentService;

/** J1.6: departments, dashboard items and branch classifications, through the context. */
public class DepartmentServiceTest extends CrmTestBase {

	@Autowired
	private IDepartmentService departmentService;
	@Autowired
	private IDashboardItemsService dashboardItemsService;
	@Autowired
	private IBranchClassificationService branchClassificationService;

	@Test
	public void mainDepartmentsAndDepartments() {
		String name = "Dep" + System.nanoTime();
		MainDepartment main = new MainDepartment();
		main.setMainDepName("Main" + name);
		// The save is expected to fill in main.getId(), which the departments then reference.
		departmentService.saveMainDepartment(main);
		// getMainDepartment returns maps keyed id and mainDepName.
		assertTrue(departmentService.getMainDepartment().stream().anyMatch(m -> m.get("id").equals(main.getId())
				&& m.get("mainDepName").equals("Main" + name)));

		Department a = new Department();
		a.setMainDepId(main.getId());
		a.setDepName(name + "A");
		a.setUpdateTime(new Date());
		departmentService.saveDepartment(a);
		Department b = new Department();
		b.setMainDepId(main.getId());
		b.setDepName(name + "B");
		b.setUpdateTime(new Date());
		departmentService.saveDepartment(b);
		assertEquals(2, departmentService.getDepartment(main.getId()).size());

		// A new object carrying a's id is passed instead of a, so updateDepartment has to work
		// from the id.
		Department change = new Department();
		change.setId(a.getId());
		change.setMainDepId(main.getId());
		change.setDepName(name + "C");
		change.setUpdateTime(new Date());
		departmentService.updateDepartment(change);
		assertEquals(name + "C", departmentService.getDepartmentById(a.getId()).getDepName());

		departmentService.deleteDepartment(b.getId());
		// A deleted id reads back as null.
		assertNull(departmentService.getDepartmentById(b.getId()));
		List<Map<String, Object>> left = departmentService.getDepartment(main.getId());
		assertEquals(1, left.size());
		assertEquals(name + "C", left.get(0).get("depName"));
		// The unfiltered getDepartment() returns entities, and a must still be among them.
		assertTrue(departmentService.getDepartment().stream().anyMatch(d -> d.getId() == a.getId()));
	}

	@Test
	public void deletingADepartmentLeavesItsMainDepartment() {
		MainDepartment main = new MainDepartment();
		main.setMainDepName("Main" + System.nanoTime());
		departmentService.saveMainDepartment(main);
		Department department = new Department();
		department.setMainDepId(main.getId());
		department.setDepName("Dep" + System.nanoTime());
		department.setUpdateTime(new Date());
		departmentService.saveDepartment(department);
		deleteThroughHibernate(Department.class, department.getId());
		assertTrue(stored(MainDepartment.class, main.getId()));
	}

	@Test
	public void dashboardItemsAllowedPerEmployee() {
		List<Map<String, Object>> items = dashboardItemsService.getDashbordItems();
		assertFalse(items.isEmpty());
		// The remainder keeps the value within int range, e.g. 1234567890123 % 1000000000 =
		// 234567890, giving an employee with no earlier permissions.
		int empId = (int) (System.nanoTime() % 1000000000);
		DashboardItemsAllows first = new DashboardItemsAllows();
		first.setEmpId(empId);
		// The first and last items are allowed; if only one item exists, both rows name the same
		// item.
		first.setItemId((int) items.get(0).get("id"));
		DashboardItemsAllows second = new DashboardItemsAllows();
		second.setEmpId(empId);
		second.setItemId((int) items.get(items.size() - 1).get("id"));
		dashboardItemsService.saveDashboardItemsAllows(empId, Arrays.asList(first, second));
		assertEquals(2, dashboardItemsService.getDashboardItemsAllows(empId).size());
		DashboardItemsAllows only = new DashboardItemsAllows();
		only.setEmpId(empId);
		only.setItemId(first.getItemId());
		// Saving a one-item list for the same employee replaces the earlier two instead of adding,
		// leaving one allow.
		dashboardItemsService.saveDashboardItemsAllows(empId, Arrays.asList(only));
		List<Map<String, Object>> allows = dashboardItemsService.getDashboardItemsAllows(empId);
		assertEquals(1, allows.size());
		assertEquals(first.getItemId(), allows.get(0).get("itemId"));

		// The classification reference data must include a Metro type.
		assertTrue(branchClassificationService.getBranchClassification().stream().anyMatch(c -> "Metro".equals(c.getType())));
	}
}
