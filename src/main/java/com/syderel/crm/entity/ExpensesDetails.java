/*
 * Maps one row of doc_expenses_details: a date range, a description, the account number it belongs
 * to, the inserting user, the insert time and a stored document string. The account number is a
 * plain column with no mapped association, so callers must look up the owning account themselves.
 * The other document entities follow the same pattern: Loan, InvestmentDetails.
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
@Table(name = "doc_expenses_details")
public class ExpensesDetails {

	/**
	 * The key is generated by the database, so id is 0 until the row is inserted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private int id;

	/**
	 * Both dates are nullable, and this class does not require fromDate to come before toDate.
	 */
	@Column(name = "from_date")
	private Date fromDate;

	@Column(name = "to_date")
	private Date toDate;

	@Column(name = "description")
	private String description;

	@Column(name = "account_no")
	private long accountNo;

	/**
	 * Declared not null; a primitive int is always written, as 0 if no setter was called.
	 */
	@Column(name = "insert_by_user", nullable = false)
	private int insertByUser;

	/**
	 * Set when the object is constructed, so a new record carries its creation time without a
	 * setter call; when JPA loads a row, the stored value replaces it.
	 */
	@Column(name = "insert_time", nullable = false)
	private Date insertTime = new Date();

	@Column(name = "expenses_details_document")
	private String expensesDetailsDocument;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public String getExpensesDetailsDocument() {
		return expensesDetailsDocument;
	}

	public void setExpensesDetailsDocument(String expensesDetailsDocument) {
		this.expensesDetailsDocument = expensesDetailsDocument;
	}

}
