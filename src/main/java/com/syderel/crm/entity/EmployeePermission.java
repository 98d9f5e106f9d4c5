/*
 * Maps a row of employee_permission, linking one MasterEmployee to one Role through join columns.
 * Here the associations themselves write the foreign keys.
 */
package com.syderel.crm.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "employee_permission")
public class EmployeePermission {

	/**
	 * Holds the table's generated key, column masterEmployee_permission_id, not the employee's id.
	 * The employee is reached through masterEmployee.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "masterEmployee_permission_id")
	private int masterEmployeeId;

	/**
	 * unique=true allows at most one permission row per employee in a generated schema. This join
	 * is writable, so setting the object sets masterEmployee_id.
	 */
	@ManyToOne
	@JoinColumn(name = "masterEmployee_id", unique = true)
	private MasterEmployee masterEmployee;

	@ManyToOne
	@JoinColumn(name = "role_id")
	private Role role;

	public EmployeePermission() {
		super();
	}

	public int getMasterEmployeeId() {
		return masterEmployeeId;
	}

	public void setMasterEmployeeId(int masterEmployeeId) {
		this.masterEmployeeId = masterEmployeeId;
	}

	public MasterEmployee getMasterEmployee() {
		return masterEmployee;
	}

	public void setMasterEmployee(MasterEmployee masterEmployee) {
		this.masterEmployee = masterEmployee;
	}

	public Role getRole() {
		return role;
	}

	public void setRole(Role role) {
		this.role = role;
	}

}
