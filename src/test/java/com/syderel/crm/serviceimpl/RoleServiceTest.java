/*
 * Integration test of roles and permissions through the Spring context: a role is created with its
 * permission-type rows, its parent and department are changed, and the org-hierarchy string is
 * checked. Other tests save and delete a role and a permission, and move an employee's permission
 * from one seeded role to another. Role names carry nanoTime so they do not clash with earlier
 * runs.
 */
package com.syderel.crm.serviceimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.syderel.crm.CrmTestBase;
import com.syderel.crm.entity.EmployeePermission;
import com.syderel.crm.entity.MasterEmployee;
import com.syderel.crm.entity.Permission;
import com.syderel.crm.entity.Role;
import com.syderel.crm.entity.RolePermissionType;
import com.syderel.crm.service.IEmployeePermissionService;
import com.syderel.crm.service.IMasterEmployeeService;
import com.syderel.crm.service.IPermissionService;
import com.syderel.crm.service.IPermissionTypeService;
import com.syderel.crm.service.IRolePermissionService;
import com.syderel.crm.service.IRoleService;
import com.syderel.crm.service.ITypeService;

/** J1.5: roles, role permissions, permission lists, employee permissions, through the context. */
public class RoleServiceTest extends CrmTestBase {

	@Autowired
	private IRoleService roleService;
	@Autowired
	private IRolePermissionService rolePermissionService;
	@Autowired
	private IPermissionService permissionService;
	@Autowired
	private IPermissionTypeService permissionTypeService;
	@Autowired
	private ITypeService typeService;
	@Autowired
	private IEmployeePermissionService employeePermissionService;
	@Autowired
	private IMasterEmployeeService masterEmployeeService;

	/**
	 * Finds a role by exact name in the full list; get() throws NoSuchElementException if no role
	 * has that name.
	 */
	private Role role(String name) {
		return roleService.getRole().stream().filter(r -> name.equals(r.getRoleName())).findFirst().get();
	}

	@Test
	public void rolesWithPermissionsAndHierarchy() {
		String name = "Role" + System.nanoTime();
		// Creates the role together with two permission-type rows; the assertion below expects
		// parent id "1".
		rolePermissionService.saveRolePermissionType(name, "1", "1",
				Arrays.asList(new RolePermissionType(), new RolePermissionType()));
		Role role = role(name);
		assertEquals("1", role.getParentId());
		assertEquals(2, rolePermissionService.getRolePermissionType(role.getRoleId()).size());
		// The update replaces the role's rows, so the count drops from 2 to 1.
		rolePermissionService.updateRolePermissionType(role.getRoleId(), Arrays.asList(new RolePermissionType()));
		assertEquals(1, rolePermissionService.getRolePermissionType(role.getRoleId()).size());

		// The hierarchy string pairs each role with its parent's name, so the new role appears
		// next to Admin, the role with id 1.
		assertTrue(roleService.getOrgHierarchy().contains("[\"" + name + "\", \"Admin\"]"));
		// After this call the department reads "2", and the hierarchy shows the new role paired
		// with a different parent label and no pair that starts with Admin.
		roleService.updateParentRoleDept(role.getRoleId(), "99999", "2");
		assertEquals("2", role(name).getDepartmentId());
		assertTrue(roleService.getOrgHierarchy().contains("[\"" + name + "\", \"Acme Holdings-Structure\"]"));
		assertFalse(roleService.getOrgHierarchy().contains("[\"Admin\""));

		// These lists depend only on seeded data and must not be empty.
		assertFalse(permissionService.getPermission().isEmpty());
		assertFalse(permissionTypeService.getPermissionType().isEmpty());
		assertFalse(typeService.getType().isEmpty());
	}

	@Test
	public void roleAndPermissionSavedReadAndDeleted() {
		Role role = new Role();
		role.setRoleName("Saved" + System.nanoTime());
		roleService.saveRole(role);
		assertEquals(role.getRoleName(), roleService.getRole(role.getRoleId()).getRoleName());
		Permission permission = new Permission();
		permissionService.savePermission(permission);
		// The id that savePermission assigns is used for the read, the update and the delete.
		assertEquals(permission.getId(), permissionService.getPermission(permission.getId()).getId());
		permissionService.updatePermission(permission);
		permissionService.deletePermission(permission.getId());
		assertNull(permissionService.getPermission(permission.getId()));
	}

	@Test
	public void employeePermissionSavedAndChanged() {
		MasterEmployee emp = new MasterEmployee();
		emp.setUsername("perm" + System.nanoTime() + "@crm-mail.example");
		emp.setBranchId("1001");
		emp.setMainDepId(1);
		emp.setDepId(1);
		// The employee needs a unique username, a branch and departments before a permission can
		// point to it.
		masterEmployeeService.saveMasterEmployee(emp);
		EmployeePermission permission = new EmployeePermission();
		permission.setMasterEmployee(emp);
		permission.setRole(role("Admin"));
		employeePermissionService.saveEmployeePermission(permission);
		// The employee's role changes from Admin to CAD Manager by employee id and role id.
		employeePermissionService.updateEmployeePermission(emp.getEmpId(), role("CAD Manager").getRoleId());
		assertEquals("CAD Manager", employeePermissionService.getEmployeePermission(emp.getEmpId()).getRole().getRoleName());
		List<EmployeePermission> all = employeePermissionService.getEmployeePermission();
		assertTrue(all.stream().anyMatch(p -> p.getMasterEmployee().getEmpId() == emp.getEmpId()));
		// Deletes the employee so the username does not stay in the table.
		masterEmployeeService.deleteMasterEmployee(emp.getEmpId());
	}
}
