/*
 * Maps one row of transaction1: a payment of an amount against one invoice and one customer
 * account, with a date, mode, type, free-text fields, status, soft-delete flag and user ids. The
 * invoice and account links are each stored twice, as a writable long id column and as a read-only
 * association loaded from it, so code changes a link only through setInvoiceId or setAccountNo.
 * The employee id has no association here.
 */
package com.syderel.crm.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "transaction1")
public class Transaction1 {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "trans_id")
	private long transId;

	/**
	 * Primitive long, so a payment saved without an invoice stores 0, not NULL.
	 */
	@Column(name = "invoice_id")
	private long invoiceId;

	@ManyToOne
	@JoinColumn(name = "invoice_id", insertable = false, updatable = false)
	private Invoice invoice;

	@Column(name = "account_no")
	private long accountNo;

	/**
	 * Read-only like the invoice link: setCustomerAccount changes only the in-memory object, and
	 * the loaded account reflects the accountNo column as of the last load.
	 */
	@ManyToOne
	@JoinColumn(name = "account_no", insertable = false, updatable = false)
	private CustomerAccount customerAccount;

	@Column(name = "transaction_date")
	private Date transactionDate;

	/**
	 * Single-precision float keeps only about seven significant digits; for example, 12345678.9 is
	 * held as 12345679.
	 */
	@Column(name = "amount")
	private float amount;

	@Column(name = "payment_mode")
	private String paymentMode;

	@Column(name = "payment_type")
	private String paymentType;

	@Column(name = "paid_against")
	private String paidAgainst;

	/**
	 * The column name and the accessors share the spelling discription, so queries and callers
	 * must use it as written.
	 */
	@Column(name = "discription")
	private String discription;

	@Column(name = "status")
	private String status;

	/**
	 * Exposed as getMasterEmpId and setMasterEmpId although the field is masterEmployeeId; the
	 * mapping follows the field, so the accessor names matter only to code that calls them.
	 */
	@Column(name = "master_emp_id")
	private int masterEmployeeId;

	/**
	 * Unlike the other soft-delete flags, this column is not declared non-null, but the primitive
	 * still defaults to false and never stores NULL.
	 */
	@Column(name = "is_deleted")
	private boolean isDeleted;

	@Column(name = "insert_by_user")
	private int insertByUser;

	/**
	 * Not filled here: callers set both before saving a change, otherwise 0 and NULL are stored.
	 */
	@Column(name = "update_by_user")
	private int updateByUser;

	@Column(name = "update_time")
	private Date updateTime;

	public Transaction1() {
		super();
	}

	public long getTransId() {
		return transId;
	}

	public void setTransId(long transId) {
		this.transId = transId;
	}

	public long getInvoiceId() {
		return invoiceId;
	}

	public void setInvoiceId(long invoiceId) {
		this.invoiceId = invoiceId;
	}

	public Invoice getInvoice() {
		return invoice;
	}

	public void setInvoice(Invoice invoice) {
		this.invoice = invoice;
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

	public Date getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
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

	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public String getPaidAgainst() {
		return paidAgainst;
	}

	public void setPaidAgainst(String paidAgainst) {
		this.paidAgainst = paidAgainst;
	}

	public String getDiscription() {
		return discription;
	}

	public void setDiscription(String discription) {
		this.discription = discription;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getMasterEmpId() {
		return masterEmployeeId;
	}

	public void setMasterEmpId(int masterEmployeeId) {
		this.masterEmployeeId = masterEmployeeId;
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
