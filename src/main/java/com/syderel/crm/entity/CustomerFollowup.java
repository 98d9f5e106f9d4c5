/*
 * Maps a row of customer_followup to a JPA entity: a follow-up recorded against a customer
 * account. It holds a type, date, status, description, an is_next flag with a next_date, the
 * employee and branch, a free-text followupByWhom, and soft-delete and audit columns. account_no
 * and followup_by_emp each appear twice over the same column: as a writable scalar (accountNo,
 * followupByEmp) and as a read-only lazy many-to-one (customerAccount, masterEmployee). Changes to
 * those columns go through the scalars, and the objects are loaded only for reading.
 */
package com.syderel.crm.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "customer_followup")
public class CustomerFollowup {
	/**
	 * IDENTITY fills followupId from the database at insert, so it reads 0 before then.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "followup_id")
	private int followupId;
	@Column(name = "account_no")
	private long accountNo;
	
	/**
	 * LAZY gives a proxy that loads on first access inside an open session. optional=false marks
	 * the account as required, and setting this field never changes account_no.
	 */
	@ManyToOne(optional = false, fetch = FetchType.LAZY)
	@JoinColumn(name = "account_no", insertable = false, updatable = false)
	private CustomerAccount customerAccount;
	
	@Column(name = "followup_type")
	private String followupType;
	
	@Column(name = "date")
	private Date date;
	
	@Column(name = "status")
	private String status;
	
	/**
	 * This is the Boolean wrapper, so the value can be null as distinct from false. Unboxing a
	 * null value into a boolean throws NullPointerException.
	 */
	@Column(name = "is_next")
	private Boolean isNext;
	
	@Column(name = "next_date")
	private Date nextDate;
	
	/**
	 * The field and its accessors are spelled discription, while the column is description. Only
	 * the column name reaches the database.
	 */
	@Column(name = "description")
	private String discription;
	
	/**
	 * The employee id behind masterEmployee. It is a primitive, so an unset value is stored as 0.
	 */
	@Column(name = "followup_by_emp")
	private int followupByEmp;

	@ManyToOne(optional = false, fetch = FetchType.LAZY)
	@JoinColumn(name = "followup_by_emp", insertable = false, updatable = false)
	private MasterEmployee masterEmployee;

	@Column(name = "branch_id")
	private String branchId;
	
	@Column(name = "followup_by_whom")
	private String followupByWhom;
	
	@Column(name = "is_deleted", nullable = false)
	private boolean isDeleted;
	
	@Column(name = "insert_by_user", nullable = false)
	private int insertByUser;
	
	/**
	 * Defaults to construction time; a loaded row replaces it with the stored value.
	 */
	@Column(name = "insert_time", nullable = false)
	private Date insertTime = new Date();

	@Column(name = "update_by_user", nullable = false)
	private int updateByUser;
	
	@Column(name = "update_time", nullable = false)
	private Date updateTime;

	public int getFollowupId() {
		return followupId;
	}

	public void setFollowupId(int followupId) {
		this.followupId = followupId;
	}

	public long getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(long accountNo) {
		this.accountNo = accountNo;
	}

	public String getFollowupType() {
		return followupType;
	}

	public void setFollowupType(String followupType) {
		this.followupType = followupType;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Uses the get prefix, not is, because the type is the Boolean wrapper rather than a primitive
	 * boolean.
	 */
	public Boolean getIsNext() {
		return isNext;
	}

	public void setIsNext(Boolean isNext) {
		this.isNext = isNext;
	}

	public Date getNextDate() {
		return nextDate;
	}

	public void setNextDate(Date nextDate) {
		this.nextDate = nextDate;
	}

	public String getDiscription() {
		return discription;
	}

	public void setDiscription(String discription) {
		this.discription = discription;
	}

	public int getFollowupByEmp() {
		return followupByEmp;
	}

	public void setFollowupByEmp(int followupByEmp) {
		this.followupByEmp = followupByEmp;
	}

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public String getFollowupByWhom() {
		return followupByWhom;
	}

	public void setFollowupByWhom(String followupByWhom) {
		this.followupByWhom = followupByWhom;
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

	public CustomerAccount getCustomerAccount() {
		return customerAccount;
	}

	public void setCustomerAccount(CustomerAccount customerAccount) {
		this.customerAccount = customerAccount;
	}

	public MasterEmployee getMasterEmployee() {
		return masterEmployee;
	}

	public void setMasterEmployee(MasterEmployee masterEmployee) {
		this.masterEmployee = masterEmployee;
	}

}
