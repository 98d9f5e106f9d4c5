/*
 * Maps one row of the tid table, which ties a caller-supplied number to a customer, an aof number,
 * a status string, a courier, a branch and a master employee, plus audit columns and an is_deleted
 * flag. Each of the four references is stored as a plain column that JPA writes. A matching
 * many-to-one association on the same column is loaded read-only. Annotations sit on fields, so
 * JPA reads and writes the fields directly and the accessor names play no part in the mapping.
 */
package com.syderel.crm.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "tid")
public class TID {
		
	/**
	 * No generator is declared, so the caller must assign this key before the row is persisted.
	 */
	@Id
	@Column(name = "tid")
	private Long TId;
	
	@Column(name = "date_of_generation")
	private Date dateOfGeneration;
	
	/**
	 * Being a primitive int, this is written as 0 when never set. The tempCustomer association on
	 * this column is the only reference declared optional.
	 */
	@Column(name = "customer_id")
	private int customerId;
	
	@Column(name = "aof_no")
	private Long aofNo;

	@Column(name = "status")
	private String status;
	
	@Column(name = "courier_id")
	private int courierId;
	
	/**
	 * Held as a String, unlike the int columns for customer, courier and employee.
	 */
	@Column(name = "branch_id")
	private String branchId;
	
	@Column(name = "master_employee_id")
	private int masterEmployeeId;
	
	@Column(name = "insert_by_user", nullable = false)
	private int insertByUser;
	
	/**
	 * Set to construction time by default, so a new row carries its creation time unless a caller
	 * overrides it.
	 */
	@Column(name = "insert_time", nullable = false)
	private Date insertTime=new Date();
	
	@Column(name = "update_by_user", nullable = false)
	private int updateByUser;
	
	@Column(name = "is_deleted", nullable = false)
	private boolean isDeleted;
	
	@ManyToOne(optional = true)
	@JoinColumn(name = "customer_id", insertable = false, updatable = false)
	private TempCustomer tempCustomer;
	
	@ManyToOne(optional = false)
	@JoinColumn(name = "branch_id", insertable = false, updatable = false)
	private Branch branch;
	
	@ManyToOne(optional = false)
	@JoinColumn(name = "master_employee_id", insertable = false, updatable = false)
	private MasterEmployee masterEmployee;
	
	@ManyToOne(optional = false)
	@JoinColumn(name = "courier_id", insertable = false, updatable = false)
	private Courier courier;
	
	public Long getTId() {
		return TId;
	}
	
	public void setTId(Long TId) {
		this.TId = TId;
	}
	
	public Date getDateOfGeneration() {
		return dateOfGeneration;
	}
	
	public void setDateOfGeneration(Date dateOfGeneration) {
		this.dateOfGeneration = dateOfGeneration;
	}
	
	/**
	 * Accessors for customerId use the shorter CustId name. Because mapping is by field, renaming
	 * them does not change the stored column.
	 */
	public int getCustId() {
		return customerId;
	}
	
	public void setCustId(int customerId) {
		this.customerId = customerId;
	}

	public Long getAofNo() {
		return aofNo;
	}
	
	public void setAofNo(Long aofNo) {
		this.aofNo = aofNo;
	}
	
	public String getStatus() {
		return status;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}
	
	public int getCourierId() {
		return courierId;
	}
	
	public void setCourierId(int courierId) {
		this.courierId = courierId;
	}
	
	public String getBranchId() {
		return branchId;
	}
	
	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}
	
	public int getMasterEmployeeId() {
		return masterEmployeeId;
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

	public boolean isDeleted() {
		return isDeleted;
	}

	public void setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

	public void setMasterEmployeeId(int masterEmployeeId) {
		this.masterEmployeeId = masterEmployeeId;
	}

	public TempCustomer getTempCustomer() {
		return tempCustomer;
	}

	public void setTempCustomer(TempCustomer tempCustomer) {
		this.tempCustomer = tempCustomer;
	}

	public MasterEmployee getMasterEmployee() {
		return masterEmployee;
	}

	public void setMasterEmployee(MasterEmployee masterEmployee) {
		this.masterEmployee = masterEmployee;
	}

	public Branch getBranch() {
		return branch;
	}

	public void setBranch(Branch branch) {
		this.branch = branch;
	}

	public Courier getCourier() {
		return courier;
	}

	public void setCourier(Courier courier) {
		this.courier = courier;
	}	
	
}
