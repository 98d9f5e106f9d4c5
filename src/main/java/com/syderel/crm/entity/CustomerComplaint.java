/*
 * Maps a row of customer_complaint to a JPA entity: a complaint tied to a customer account, with a
 * ticket id, subject, date, status and branch, plus soft-delete and audit columns. Two columns are
 * each mapped twice. account_no is the writable accountNo and also a read-only lazy link to
 * CustomerAccount. insert_by_user is the writable insertByUser and also a read-only lazy link to
 * MasterEmployee. Changes to either column go through the scalar fields.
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
@Table(name = "customer_complaint")
public class CustomerComplaint {
	/**
	 * IDENTITY fills complaintId from the database at insert, so it reads 0 before then.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "complaint_id")
	private int complaintId;
	@Column(name = "ticket_id")
	private String ticketId;
	@Column(name = "account_no")
	private long accountNo;
	/**
	 * LAZY hands back a proxy that loads on first access, which needs an open persistence context.
	 * optional=false marks the account as required.
	 */
	@ManyToOne(optional = false, fetch = FetchType.LAZY)
	@JoinColumn(name = "account_no", insertable = false, updatable = false)
	private CustomerAccount customerAccount;
	@Column(name = "subject")
	private String subject;
	@Column(name = "date")
	private Date date;
	@Column(name = "status")
	private String status;
	@Column(name = "branch_id")
	private String branchId;

	@Column(name = "is_deleted", nullable = false)
	private boolean isDeleted;

	@Column(name = "insert_by_user", nullable = false)
	private int insertByUser;
	
	/**
	 * Resolves insertByUser to its MasterEmployee. Setting this field alone never changes
	 * insert_by_user, because the join column is neither insertable nor updatable.
	 */
	@ManyToOne(optional = false, fetch = FetchType.LAZY)
	@JoinColumn(name = "insert_by_user", insertable = false, updatable = false)
	private MasterEmployee masterEmployee;

	/**
	 * Defaults to construction time; a loaded row replaces it with the stored value.
	 */
	@Column(name = "insert_time", nullable = false)
	private Date insertTime = new Date();

	@Column(name = "update_by_user", nullable = false)
	private int updateByUser;

	@Column(name = "update_time", nullable = false)
	private Date updateTime;

	public int getComplaintId() {
		return complaintId;
	}

	public void setComplaintId(int complaintId) {
		this.complaintId = complaintId;
	}

	public String getTicketId() {
		return ticketId;
	}

	public void setTicketId(String ticketId) {
		this.ticketId = ticketId;
	}

	public long getAccountNo() {
		return accountNo;
	}

	/**
	 * This value is what gets persisted to account_no. A customerAccount already loaded in memory
	 * is not changed by it.
	 */
	public void setAccountNo(long accountNo) {
		this.accountNo = accountNo;
	}

	public CustomerAccount getCustomerAccount() {
		return customerAccount;
	}

	public void setCustomerAccount(CustomerAccount customerAccount) {
		this.customerAccount = customerAccount;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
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

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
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

	public MasterEmployee getMasterEmployee() {
		return masterEmployee;
	}

	public void setMasterEmployee(MasterEmployee masterEmployee) {
		this.masterEmployee = masterEmployee;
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
