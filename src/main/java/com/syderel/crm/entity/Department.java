/*
 * Maps a row of department: a named department belonging to one MainDepartment through main_dep,
 * with a deletion flag and audit columns for who inserted and updated it and when. main_dep is
 * written through mainDepId, while mainDepartment is a read-only association on the same column.
 * The database generates the id, and cached copies use the read-write region department.
 */
package com.syderel.crm.entity;

import java.util.Date;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Table(name = "department")
@Cacheable
@Cache(region = "department", usage = CacheConcurrencyStrategy.READ_WRITE)
public class Department {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private int id;
	
	/**
	 * Primitive int, so a department whose parent id is never set writes 0 to main_dep.
	 */
	@Column(name = "main_dep")
	private int mainDepId;

	/**
	 * optional=false tells the provider a MainDepartment row always exists for main_dep.
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name = "main_dep", insertable = false, updatable = false)
	private MainDepartment mainDepartment;

	@Column(name = "dep_name")
	private String depName;

	@Column(name = "is_deleted", nullable = false)
	private boolean isDeleted;

	@Column(name = "insert_by_user", nullable = false)
	private int insertByUser;

	/**
	 * Defaults to the time of construction. A loaded row's stored value replaces it.
	 */
	@Column(name = "insert_time", nullable = false)
	private Date insertTime = new Date();

	@Column(name = "update_by_user", nullable = false)
	private int updateByUser;

	/**
	 * Unlike insertTime, this field has no default, so it is null until set. nullable=false makes
	 * the column NOT NULL in a generated schema, so set this before the first persist.
	 */
	@Column(name = "update_time", nullable = false)
	private Date updateTime;

	public Department() {
		super();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getMainDepId() {
		return mainDepId;
	}

	public void setMainDepId(int mainDepId) {
		this.mainDepId = mainDepId;
	}

	public MainDepartment getMainDepartment() {
		return mainDepartment;
	}

	public void setMainDepartment(MainDepartment mainDepartment) {
		this.mainDepartment = mainDepartment;
	}

	public String getDepName() {
		return depName;
	}

	public void setDepName(String depName) {
		this.depName = depName;
	}

	public boolean isDeleted() {
		return isDeleted;
	}

	public void setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

	public int getInsertByUser() {
		return insertByUser;
	}

	public void setInsertByUser(int insertByUser) {
		this.insertByUser = insertByUser;
	}

	public Date getInsertTime() {
		return insertTime;
	}

	public void setInsertTime(Date insertTime) {
		this.insertTime = insertTime;
	}

	public int getUpdateByUser() {
		return updateByUser;
	}

	public void setUpdateByUser(int updateByUser) {
		this.updateByUser = updateByUser;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

}
