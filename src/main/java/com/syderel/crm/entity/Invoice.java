/*
 * Maps one invoice header row: account, branch, invoice, due and paid dates, amounts, status, the
 * linked employee and insert audit fields. account_no is mapped twice: accountNo is the writable
 * column, and customerAccount is a read-only CustomerAccount association loaded from the same
 * column. InvoiceItem and MonthlyInvoice rows carry an invoice_id column of the same long type as
 * this key.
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
@Table(name = "invoice")
public class Invoice {

	/**
	 * Generated by the database on insert; it is 0 until then.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "invoice_id")
	private long invoiceId;

	/**
	 * This is the field that is saved; to move an invoice to another account, set this value, not
	 * customerAccount.
	 */
	@Column(name = "account_no")
	private long accountNo;

	/**
	 * Marked neither insertable nor updatable, so setCustomerAccount never changes the stored
	 * account_no; the object reflects the column only after the row is loaded again.
	 */
	@ManyToOne
	@JoinColumn(name = "account_no", insertable = false, updatable = false)
	private CustomerAccount customerAccount;

	@Column(name = "branch")
	private String branch;

	@Column(name = "branch_type")
	private int branchType;

	@Column(name = "invoice_date")
	private Date invoiceDate;

	@Column(name = "invoice_due_date")
	private Date invoiceDueDate;

	@Column(name = "paid_date")
	private Date invoicePaidDate;

	/**
	 * total, paidAmount and balance are independent columns, and no code here derives one from
	 * another. For example, with total 1000 and paidAmount 400, balance stays at whatever it was
	 * set to until a caller sets it to 600.
	 */
	@Column(name = "total")
	private float total;

	@Column(name = "paid_amount")
	private float paidAmount;

	@Column(name = "balance")
	private float balance;

	/**
	 * The accessors are named getInvoiceStatus and setInvoiceStatus, but JPA maps the field, so
	 * the column follows the field name status.
	 */
	@Column(name = "status")
	private String status;

	@Column(name = "master_emp_id")
	private int masterEmpId;

	@Column(name = "insert_by_user")
	private int insertByUser;

	/**
	 * Filled with the construction time, so a new invoice is stamped without a setter call.
	 */
	@Column(name = "insert_time")
	private Date insertTime = new Date();

	/**
	 * JPA needs a no-argument constructor to create the object before it fills the fields from a
	 * row.
	 */
	public Invoice() {
		super();
	}

	public long getInvoiceId() {
		return invoiceId;
	}

	public void setInvoiceId(long invoiceId) {
		this.invoiceId = invoiceId;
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

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public int getBranchType() {
		return branchType;
	}

	public void setBranchType(int branchType) {
		this.branchType = branchType;
	}

	public Date getInvoiceDate() {
		return invoiceDate;
	}

	public void setInvoiceDate(Date invoiceDate) {
		this.invoiceDate = invoiceDate;
	}

	public Date getInvoiceDueDate() {
		return invoiceDueDate;
	}

	public void setInvoiceDueDate(Date invoiceDueDate) {
		this.invoiceDueDate = invoiceDueDate;
	}

	public Date getInvoicePaidDate() {
		return invoicePaidDate;
	}

	public void setInvoicePaidDate(Date invoicePaidDate) {
		this.invoicePaidDate = invoicePaidDate;
	}

	public float getTotal() {
		return total;
	}

	public void setTotal(float total) {
		this.total = total;
	}

	public float getPaidAmount() {
		return paidAmount;
	}

	public void setPaidAmount(float paidAmount) {
		this.paidAmount = paidAmount;
	}

	public float getBalance() {
		return balance;
	}

	public void setBalance(float balance) {
		this.balance = balance;
	}

	public String getInvoiceStatus() {
		return status;
	}

	public void setInvoiceStatus(String status) {
		this.status = status;
	}

	public int getMasterEmpId() {
		return masterEmpId;
	}

	public void setMasterEmpId(int masterEmpId) {
		this.masterEmpId = masterEmpId;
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

}
