/*
 * Maps one row of role_permission_type, which links to a single Role and holds nothing else.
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
@Table(name = "role_permission_type")
public class RolePermissionType {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private int id;

	/**
	 * This association itself writes role_id, so the assigned Role must carry an existing row's id
	 * when saving; a null Role stores NULL.
	 */
	@ManyToOne
	@JoinColumn(name = "role_id")
	private Role role;

	public RolePermissionType() {
		super();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Role getRole() {
		return role;
	}

	public void setRole(Role role) {
		this.role = role;
	}

}
