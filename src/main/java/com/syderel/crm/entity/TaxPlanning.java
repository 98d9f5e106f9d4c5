/*
 * Maps one row of the tax_planning table: a tax name paid against a customer account for a period
 * given by from and to dates. Each row also has a paid date, a paid amount stored as a float, a
 * description, audit columns and an is_deleted flag. Both associations are lazy and read-only,
 * each sharing its column with a plain field that JPA actually writes. The account is held in
 * accountNo. The employee association is joined on insert_by_user, so it resolves to whoever
 * inserted the row.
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
@Table(name = "tax_planning")
public class TaxPlanning {

	/**
	 * The database generates this key on insert, so it reads 0 until the new row has been flushed.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name = "tax_planning_id")
	private int taxPlanningId;
	
	@Column(name = "account_no")
	private long accountNo;
	
	/**
	 * Lazy fetch means the account is loaded on first access, which needs an open persistence
	 * context. Set accountNo, not this field, to change the stored account.
	 */
	@ManyToOne(fetch = FetchType.LAZY, optional = false)
    @JoinColumn(name = "account_no", insertable = false, updatable = false)
	private CustomerAccount customerAccount;
	
	@Column(name = "tax_name")
	private String taxName;
	
	@Column(name = "from_date")
	private Date fromDate;
	
	@Column(name = "to_date")
	private Date toDate;
	
	@Column(name = "paid_date")
	private Date paidDate;
	
	/**
	 * A float carries about seven significant digits, so large amounts lose their lowest digits
	 * when stored here.
	 */
	@Column(name = "paid_amount")
	private float paidAmount;
	
	@Column(name = "description")
	private String description;
	
	@Column(name = "is_deleted", nullable = false)
	private boolean isDeleted;
	
	@Column(name = "insert_by_user", nullable = false)
	private int insertByUser;
	
	/**
	 * Joined on insert_by_user rather than a column of its own, so it resolves the employee whose
	 * id is in insertByUser. Calling setMasterEmployee alone does not change which employee is
	 * stored.
	 */
	@ManyToOne(fetch = FetchType.LAZY, optional = false)
    @JoinColumn(name = "insert_by_user", insertable = false, updatable = false)
	private MasterEmployee masterEmployee;
	
	@Column(name = "insert_time", nullable = false)
	private Date insertTime=new Date();
	
	@Column(name = "update_by_user", nullable = false)
	private int updateByUser;
	
	/**
	 * Unlike insertTime, this has no default, so a caller must set it before saving to satisfy the
	 * not-null column.
	 */
	@Column(name = "update_time", nullable = false)
	private Date updateTime;

	public int getTaxPlanningId() {
		return taxPlanningId;
	}

	public void setTaxPlanningId(int taxPlanningId) {
		this.taxPlanningId = taxPlanningId;
	}

	public long getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(long accountNo) {
		this.accountNo = accountNo;
	}

	public CustomerAccount getCustomerAccount() {
		return customerAccount;
	}

	public void setCustomerAccount(CustomerAccount customerAccount) {
		this.customerAccount = customerAccount;
	}

	public String getTaxName() {
		return taxName;
	}

	public void setTaxName(String taxName) {
		this.taxName = taxName;
	}

	public Date getFromDate() {
		return fromDate;
	}

	public void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}

	public Date getToDate() {
		return toDate;
	}

	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}

	public Date getPaidDate() {
		return paidDate;
	}

	public void setPaidDate(Date paidDate) {
		this.paidDate = paidDate;
	}

	public float getPaidAmount() {
		return paidAmount;
	}

	public void setPaidAmount(float paidAmount) {
		this.paidAmount = paidAmount;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public MasterEmployee getMasterEmployee() {
		return masterEmployee;
	}

	public void setMasterEmployee(MasterEmployee masterEmployee) {
		this.masterEmployee = masterEmployee;
	}
}
