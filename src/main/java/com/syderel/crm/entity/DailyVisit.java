/*
 * Maps a row of daily_visit: a visit by an employee to a temporary customer at a branch on a given
 * date, plus the visit's status history. The history belongs to DailyVisitStatus (mappedBy
 * dailyVisit). It is loaded eagerly by a separate select and kept in a SortedSet ordered by
 * DailyVisitStatus.compareTo. Cascade ALL passes persist, merge and remove from a visit on to its
 * statuses. Each foreign key has a writable id field plus a read-only association on the same
 * column. The caller assigns the primary key.
 */
package com.syderel.crm.entity;

import java.util.Date;
import java.util.SortedSet;

import javax.persistence.Cacheable;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.SortNatural;
import org.hibernate.annotations.Where;

@Entity
@Table(name = "daily_visit")
@Cacheable
public class DailyVisit {

	/**
	 * The key is not generated, so it must be set before persisting. Each status must also copy
	 * this value into its own dailyVisitId.
	 */
	@Id
	@Column(name = "daily_visit_id")
	private long dailyVisitId;
	
	@Column(name = "masterEmployee_id")
	private int masterEmployeeId;

	/**
	 * optional keeps its default of true here, unlike DailyLead, so the provider does not assume
	 * an employee row exists.
	 */
	@ManyToOne
	@JoinColumn(name = "masterEmployee_id", insertable = false, updatable = false)
	private MasterEmployee masterEmployee;

	/**
	 * Primitive int, unlike the Long used in DailyLead, so a visit with no customer set writes 0
	 * rather than null.
	 */
	@Column(name = "temp_cust_id")
	private int tmpCustId;

	@ManyToOne
	@JoinColumn(name = "temp_cust_id", insertable = false, updatable = false)
	private TempCustomer tempCustomer;

	@OneToMany(mappedBy = "dailyVisit", cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@SortNatural
	@Where(clause = "1=1")
	@OrderBy("visit_status_id DESC")
	@Fetch(value = FetchMode.SELECT)
	private SortedSet<DailyVisitStatus> dailyVisitStatusList;

	@Column(name = "visit_date")
	private Date visitDate;

	@Column(name = "branch_id")
	private String branchId;

	@ManyToOne
	@JoinColumn(name = "branch_id", insertable = false, updatable = false)
	private Branch branch;

	@Column(name = "insert_by_user", nullable = false)
	private int insertByUser;

	/**
	 * Defaults to the time of construction. A loaded row's stored value replaces it.
	 */
	@Column(name = "insert_time", nullable = false)
	private Date insertTime = new Date();

	@Column(name = "update_by_user", nullable = false)
	private int updateByUser;

	@Column(name = "is_deleted", nullable = false)
	private boolean isDeleted;

	public long getDailyVisitId() {
		return dailyVisitId;
	}

	public void setDailyVisitId(long dailyVisitId) {
		this.dailyVisitId = dailyVisitId;
	}

	public MasterEmployee getMasterEmployee() {
		return masterEmployee;
	}

	public void setMasterEmployee(MasterEmployee masterEmployee) {
		this.masterEmployee = masterEmployee;
	}

	public int getTmpCustId() {
		return tmpCustId;
	}

	public void setTmpCustId(int tmpCustId) {
		this.tmpCustId = tmpCustId;
	}

	public TempCustomer getTempCustomer() {
		return tempCustomer;
	}

	public void setTempCustomer(TempCustomer tempCustomer) {
		this.tempCustomer = tempCustomer;
	}

	/**
	 * Returns the mapped set itself, not a copy, so statuses added through it are cascaded when
	 * the visit is next flushed.
	 */
	public SortedSet<DailyVisitStatus> getDailyVisitStatusList() {
		return dailyVisitStatusList;
	}

	public void setDailyVisitStatusList(SortedSet<DailyVisitStatus> dailyVisitStatusList) {
		this.dailyVisitStatusList = dailyVisitStatusList;
	}

	public Date getVisitDate() {
		return visitDate;
	}

	public void setVisitDate(Date visitDate) {
		this.visitDate = visitDate;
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

	public int getMasterEmployeeId() {
		return masterEmployeeId;
	}

	public void setMasterEmployeeId(int masterEmployeeId) {
		this.masterEmployeeId = masterEmployeeId;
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

}
