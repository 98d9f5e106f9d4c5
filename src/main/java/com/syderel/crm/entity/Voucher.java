/*
 * Persists one row of the voucher table: a payment against an account number, with voucher and
 * payment dates, amount, payment mode, description and paid receipt, a deletion flag, and who
 * inserted and last updated the row and when. Only getters, setters and a no-argument constructor
 * are defined; the insert time is the one value given a default.
 */
package com.syderel.crm.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "voucher")
public class Voucher {

	/**
	 * Generated by the database on insert (IDENTITY); 0 until the voucher is saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private int id;

	@Column(name = "account_no")
	private long accountNo;

	@Column(name = "voucher_date")
	private Date voucherDate;

	@Column(name = "payment_date")
	private Date paymentDate;

	/**
	 * Held as a float, so a sum such as 123456.78 may come back slightly different.
	 */
	@Column(name = "amount")
	private float amount;

	@Column(name = "payment_mode")
	private String paymentMode;

	@Column(name = "description")
	private String description;

	@Column(name = "paid_receipt")
	private String paidReceipt;

	/**
	 * Mapped to is_deleted; the accessors isDeleted and setDeleted follow the JavaBean boolean
	 * convention, so the bean property is named "deleted".
	 */
	@Column(name = "is_deleted")
	private boolean isDeleted;

	/**
	 * Unlike Vehicle, no not-null rule is declared here; an unset value is stored as 0.
	 */
	@Column(name = "insert_by_user")
	private int insertByUser;

	/**
	 * Defaults to when the object was constructed, so a new voucher needs no setter call to get an
	 * insert time.
	 */
	@Column(name = "insert_time")
	private Date insertTime = new Date();

	/**
	 * Neither update field has a default: the user stays 0 and the time null until a caller sets
	 * them.
	 */
	@Column(name = "update_by_user")
	private int updateByUser;

	@Column(name = "update_time")
	private Date updateTime;

	/**
	 * Needed by the persistence provider, which builds entities through a no-argument constructor.
	 */
	public Voucher() {
		super();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public long getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(long accountNo) {
		this.accountNo = accountNo;
	}

	public Date getVoucherDate() {
		return voucherDate;
	}

	public void setVoucherDate(Date voucherDate) {
		this.voucherDate = voucherDate;
	}

	public Date getPaymentDate() {
		return paymentDate;
	}

	public void setPaymentDate(Date paymentDate) {
		this.paymentDate = paymentDate;
	}

	public float getAmount() {
		return amount;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public String getPaymentMode() {
		return paymentMode;
	}

	public void setPaymentMode(String paymentMode) {
		this.paymentMode = paymentMode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPaidReceipt() {
		return paidReceipt;
	}

	public void setPaidReceipt(String paidReceipt) {
		this.paidReceipt = paidReceipt;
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
