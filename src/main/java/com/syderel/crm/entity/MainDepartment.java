/*
 * Maps one row of main_department: a generated id, a name and a not-null deleted flag.
 * MasterEmployee links to it through main_dep_id.
 */
package com.syderel.crm.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "main_department")
public class MainDepartment {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private int id;

	@Column(name = "main_dep_name")
	private String mainDepName;

	/**
	 * The primitive boolean defaults to false, so a new department is stored as not deleted unless
	 * setDeleted(true) is called.
	 */
	@Column(name = "is_deleted", nullable = false)
	private boolean isDeleted;

	public MainDepartment() {
		super();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getMainDepName() {
		return mainDepName;
	}

	public void setMainDepName(String mainDepName) {
		this.mainDepName = mainDepName;
	}

	public boolean isDeleted() {
		return isDeleted;
	}

	public void setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

}
