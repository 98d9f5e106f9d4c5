/*
 * Maps one row of doc_outstanding_loans: loan type, bank, start and end dates, outstanding amount,
 * emi and current interest rate for an account, plus insert audit fields and a stored document
 * string. Like the other document entities, the account is a plain number, and the key is assigned
 * by the database on insert.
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
@Table(name = "doc_outstanding_loans")
public class Loan {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private int id;

	@Column(name = "loan_type")
	private String loanType;

	@Column(name = "bank")
	private String bank;

	/**
	 * Both dates are nullable; this class does not require startDate to come before endDate.
	 */
	@Column(name = "start_date")
	private Date startDate;

	@Column(name = "end_date")
	private Date endDate;

	/**
	 * Amounts are floats stored exactly as set; changing one does not update another.
	 */
	@Column(name = "outstanding_amount")
	private float outstandingAmount;

	@Column(name = "emi")
	private float emi;

	/**
	 * Stored as given; this class does not fix whether the value is a percentage or a fraction.
	 */
	@Column(name = "curr_int_rate")
	private float currIntRate;

	/**
	 * A plain column holding the owning account number, with no association object; 0 is written
	 * if it is never set.
	 */
	@Column(name = "account_no")
	private long accountNo;

	/**
	 * Not null; as a primitive it is written as 0 when never set.
	 */
	@Column(name = "insert_by_user", nullable = false)
	private int insertByUser;

	/**
	 * Stamped with the construction time, so new loans get a creation time automatically; loaded
	 * rows replace it.
	 */
	@Column(name = "insert_time", nullable = false)
	private Date insertTime = new Date();

	/**
	 * The field name has a capital S in outStandingLoansDocument, but the column is
	 * outstanding_loans_document; the accessors follow the field name.
	 */
	@Column(name = "outstanding_loans_document")
	private String outStandingLoansDocument;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getLoanType() {
		return loanType;
	}

	public void setLoanType(String loanType) {
		this.loanType = loanType;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public float getOutstandingAmount() {
		return outstandingAmount;
	}

	public void setOutstandingAmount(float outstandingAmount) {
		this.outstandingAmount = outstandingAmount;
	}

	public float getEmi() {
		return emi;
	}

	public void setEmi(float emi) {
		this.emi = emi;
	}

	public float getCurrIntRate() {
		return currIntRate;
	}

	public void setCurrIntRate(float currIntRate) {
		this.currIntRate = currIntRate;
	}

	public long getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(long accountNo) {
		this.accountNo = accountNo;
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

	public String getOutStandingLoansDocument() {
		return outStandingLoansDocument;
	}

	public void setOutStandingLoansDocument(String outStandingLoansDocument) {
		this.outStandingLoansDocument = outStandingLoansDocument;
	}

}
