/*
 * Maps one row of the daily_lead table: a dated entry for a temporary customer, with a
 * description, an is_next flag and a next visit date. Three foreign key columns (temp_cust_id,
 * branch_id, insert_by_user) each appear twice. One copy is a plain field that is written on
 * insert and update. The other is a many-to-one association on the same column that is only read.
 * Setting only the association object leaves the column unchanged.
 */
package com.syderel.crm.entity;

import java.util.Date;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "daily_lead")
@Cacheable
public class DailyLead {

	@Id
	@Column(name = "daily_lead_id")
	private long dailyLeadId;

	/**
	 * This is the writable copy of temp_cust_id. It is a boxed Long, so it may hold null.
	 */
	@Column(name = "temp_cust_id")
	private Long tmpCustId;
	
	/**
	 * This association is read-only (insertable and updatable are false) and is filled from
	 * temp_cust_id when loaded. optional=false tells the provider a matching TempCustomer always
	 * exists.
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name = "temp_cust_id", insertable = false, updatable = false)
	private TempCustomer tempCustomer;

	@Column(name = "visit_date")
	private Date visitDate;

	@Column(name = "description")
	private String description;

	/**
	 * Stored as a one-byte TINYINT column, so false and true are held as 0 and 1.
	 */
	@Column(name = "is_next", columnDefinition = "TINYINT", length=1)
	private boolean isNext;

	@Column(name = "next_visit_date")
	private Date nextVisitDate;
	
	@Column(name = "branch_id")
	private String branchId;

	@ManyToOne(optional = false)
	@JoinColumn(name = "branch_id", insertable = false, updatable = false)
	private Branch branch;

	/**
	 * Defaults to the moment the object is constructed. When the provider builds an instance to
	 * load a row, the stored column value then replaces this default.
	 */
	@Column(name = "insert_time", nullable = false)
	private Date insertTime = new Date();

	@Column(name = "insert_by_user", nullable = false)
	private int insertByUser;
	
	/**
	 * This is a read-only view of insert_by_user, so it returns the employee whose id is in
	 * insertByUser.
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name = "insert_by_user", insertable = false, updatable = false)
	private MasterEmployee masterEmployee;

	@Column(name = "update_by_user", nullable = false)
	private int updateByUser;

	@Column(name = "is_deleted", nullable = false)
	private boolean isDeleted;

	/**
	 * JPA needs this no-argument constructor to create instances when loading rows.
	 */
	public DailyLead() {
		super();
	}

	public long getDailyLeadId() {
		return dailyLeadId;
	}

	public void setDailyLeadId(long dailyLeadId) {
		this.dailyLeadId = dailyLeadId;
	}

	public Long getTmpCustId() {
		return tmpCustId;
	}

	public void setTmpCustId(Long tmpCustId) {
		this.tmpCustId = tmpCustId;
	}

	public TempCustomer getTempCustomer() {
		return tempCustomer;
	}

	public void setTempCustomer(TempCustomer tempCustomer) {
		this.tempCustomer = tempCustomer;
	}

	public Date getVisitDate() {
		return visitDate;
	}

	public void setVisitDate(Date visitDate) {
		this.visitDate = visitDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Named getIsNext rather than isNext, so bean introspection reports the property as isNext,
	 * not next.
	 */
	public boolean getIsNext() {
		return isNext;
	}

	public void setIsNext(boolean isNext) {
		this.isNext = isNext;
	}

	public Date getNextVisitDate() {
		return nextVisitDate;
	}

	public void setNextVisitDate(Date nextVisitDate) {
		this.nextVisitDate = nextVisitDate;
	}

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public Branch getBranch() {
		return branch;
	}

	public void setBranch(Branch branch) {
		this.branch = branch;
	}

	public Date getInsertTime() {
		return insertTime;
	}

	public void setInsertTime(Date insertTime) {
		this.insertTime = insertTime;
	}

	public int getInsertByUser() {
		return insertByUser;
	}

	public void setInsertByUser(int insertByUser) {
		this.insertByUser = insertByUser;
	}

	public MasterEmployee getMasterEmployee() {
		return masterEmployee;
	}

	public void setMasterEmployee(MasterEmployee masterEmployee) {
		this.masterEmployee = masterEmployee;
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

}
