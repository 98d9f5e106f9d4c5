/*
 * Maps one row of customer_account, keyed by account number, holding customer, branch, status and
 * flag columns along with who inserted and last updated the row. The branch is held as a writable
 * branchId and as a Branch association over the same column marked insertable and updatable false,
 * so only branchId is stored. TransactionDao1 filters on CustomerAccount.branchId through this
 * field. Field access applies because @Id sits on a field, so query names follow the field names.
 */
package com.syderel.crm.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "customer_account")
public class CustomerAccount {
	
	@Column(name = "customer_id")
	private Long customerId;
	
	@Column(name = "tid")
	private Long tId;
		
    /**
     * No generator is declared, so the caller must set accountNo before saving.
     */
    @Id
	@Column(name="account_no")
	private Long accountNo;

	@Column(name="company_name")
	private String companyName;
	
	@Column(name="customer_full_name")
	private String customerFullName;
	
	@Column(name="activation_date")
	private Date acttivationDate;
	
	@Column(name="branch_id")
	private String branchId;

	@ManyToOne
	@JoinColumn(name="branch_id",insertable=false, updatable=false)
	private Branch branch;
	
	@Column(name="status")
	private String status;
	
	@Column(name="rm_code")
	private String RMCode;
	
	@Column(name="doc_notif_sent",nullable=false)
	private boolean docNotifSent;

	/**
	 * The primitive booleans here default to false and map to columns declared not nullable.
	 */
	@Column(name="is_delete",nullable=false)
	private boolean isDeleted;
	
	@Column(name="fd_interested",nullable=false)
	private boolean fixedDepositInterested;
	
	@Column(name="mf_interested",nullable=false)
	private boolean mutualFundsInterested;
	
	@Column(name="insert_by_user",nullable=false)
	private int insertByUser;
	
	/**
	 * TemporalType.DATE stores only the day part of the default construction time.
	 */
	@Column(name="insert_time",nullable=false)
	@Temporal(TemporalType.DATE)
	private Date insertTime=new Date();
	
	@Column(name="update_by_user",nullable=false)
	private int updateByUser;
	
	@Column(name="update_time",nullable=false)
	private Date updateTime=new Date();
	
	public Long getCustomerId() {
		return customerId;
	}
	public void setCustomerId(Long customerId) {
		this.customerId = customerId;
	}
	/**
	 * getTId/setTId and gettId/settId read and write the same tId field.
	 */
	public Long getTId() {
		return tId;
	}
	public void setTId(Long tId) {
		this.tId = tId;
	}

	public Long getAccountNo() {
		return accountNo;
	}
	public void setAccountNo(Long accountNo) {
		this.accountNo = accountNo;
	}
	/**
	 * Accessor names stand as written; they read and write companyName.
	 */
	public String getConmanyName() {
		return companyName;
	}
	public void setConmanyName(String companyName) {
		this.companyName = companyName;
	}
	public String getCustomerFullName() {
		return customerFullName;
	}
	public void setCustomerFullName(String customerFullName) {
		this.customerFullName = customerFullName;
	}
	public Date getActtivationDate() {
		return acttivationDate;
	}
	public void setActtivationDate(Date acttivationDate) {
		this.acttivationDate = acttivationDate;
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
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getRMCode() {
		return RMCode;
	}
	public void setRMCode(String rMCode) {
		RMCode = rMCode;
	}

	public boolean isDocNotifSent() {
		return docNotifSent;
	}
	public void setDocNotifSent(boolean docNotifSent) {
		this.docNotifSent = docNotifSent;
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
	public Long gettId() {
		return tId;
	}
	public void settId(Long tId) {
		this.tId = tId;
	}
	public boolean isFixedDepositInterested() {
		return fixedDepositInterested;
	}
	public void setFixedDepositInterested(boolean fixedDepositInterested) {
		this.fixedDepositInterested = fixedDepositInterested;
	}
	public boolean isMutualFundsInterested() {
		return mutualFundsInterested;
	}
	public void setMutualFundsInterested(boolean mutualFundsInterested) {
		this.mutualFundsInterested = mutualFundsInterested;
	}
	
	
}
