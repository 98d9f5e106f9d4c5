/*
 * Maps one month of a billed invoice: the month, fee, cgst and sgst, paid amount, late payment,
 * balance, payment status and email status. It points to its invoice through a plain long
 * invoiceId column with no mapped association. Every amount is stored as set, and none is derived
 * here from the others.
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
@Table(name = "monthly_invoice")
public class MonthlyInvoice {

	/**
	 * Long key generated by the database on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private long id;

	/**
	 * Has the same long type as Invoice.invoiceId; callers look up the invoice by this value
	 * themselves.
	 */
	@Column(name = "invoice_id")
	private long invoiceId;

	/**
	 * A full Date; this class does not normalise it to the first day of a month.
	 */
	@Column(name = "invoice_month")
	private Date invoiceMonth;

	@Column(name = "monthly_fees")
	private float monthlyFees;

	/**
	 * cgst and sgst are stored amounts, not rates applied to monthlyFees; for example, changing
	 * monthlyFees leaves both unchanged.
	 */
	@Column(name = "cgst")
	private float cgst;

	@Column(name = "sgst")
	private float sgst;

	@Column(name = "paid_amount")
	private float paidAmount;

	/**
	 * latePayment and balance are not recomputed from the fee, tax or paid amounts; callers must
	 * keep them consistent.
	 */
	@Column(name = "late_payment")
	private float latePayment;

	@Column(name = "balance")
	private float balance;

	/**
	 * status and emailStatus are free strings with no fixed set of values enforced here.
	 */
	@Column(name = "status")
	private String status;

	@Column(name = "email_status")
	private String emailStatus;

	public MonthlyInvoice() {
		super();
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getInvoiceId() {
		return invoiceId;
	}

	public void setInvoiceId(long invoiceId) {
		this.invoiceId = invoiceId;
	}

	public Date getInvoiceMonth() {
		return invoiceMonth;
	}

	public void setInvoiceMonth(Date invoiceMonth) {
		this.invoiceMonth = invoiceMonth;
	}

	public float getMonthlyFees() {
		return monthlyFees;
	}

	public void setMonthlyFees(float monthlyFees) {
		this.monthlyFees = monthlyFees;
	}

	public float getCgst() {
		return cgst;
	}

	public void setCgst(float cgst) {
		this.cgst = cgst;
	}

	public float getSgst() {
		return sgst;
	}

	public void setSgst(float sgst) {
		this.sgst = sgst;
	}

	public float getPaidAmount() {
		return paidAmount;
	}

	public void setPaidAmount(float paidAmount) {
		this.paidAmount = paidAmount;
	}

	public float getLatePayment() {
		return latePayment;
	}

	public void setLatePayment(float latePayment) {
		this.latePayment = latePayment;
	}

	public float getBalance() {
		return balance;
	}

	public void setBalance(float balance) {
		this.balance = balance;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getEmailStatus() {
		return emailStatus;
	}

	public void setEmailStatus(String emailStatus) {
		this.emailStatus = emailStatus;
	}

}
