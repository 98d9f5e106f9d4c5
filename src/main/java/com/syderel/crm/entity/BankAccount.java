/*
 * Maps one row of bank_account: a bank's name, account number, title and type plus an optional
 * document reference, linked to a customer account by account_no. The account number is written
 * through the plain accountNo field, while the customerAccount association only reads that same
 * column.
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
@Table(name = "bank_account")
public class BankAccount {

	/**
	 * Generated by the database on insert, and 0 before then.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "bank_details_id")
	private int bankDetailsId;

	@Column(name = "bank_name")
	private String bankName;

	/**
	 * Stored as a long, so any leading zeros in a bank account number are not kept.
	 */
	@Column(name = "bank_account_no")
	private long bankAccountNo;

	@Column(name = "account_title")
	private String accountTitle;

	@Column(name = "account_type")
	private String accountType;

	@Column(name = "account_no")
	private long accountNo;

	/**
	 * A read-only view of account_no. With no referencedColumnName it joins to CustomerAccount's
	 * primary key, and setting it changes nothing in the database.
	 */
	@ManyToOne
	@JoinColumn(name = "account_no", insertable = false, updatable = false)
	private CustomerAccount customerAccount;

	@Column(name = "insert_by_user", nullable = false)
	private int insertByUser;

	@Column(name = "insert_time", nullable = false)
	private Date insertTime = new Date();

	@Column(name = "bank_details_document")
	private String bankDetailsDocument;

	public int getBankDetailsId() {
		return bankDetailsId;
	}

	public void setBankDetailsId(int bankDetailsId) {
		this.bankDetailsId = bankDetailsId;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public long getBankAccountNo() {
		return bankAccountNo;
	}

	public void setBankAcountNo(long bankAccountNo) {
		this.bankAccountNo = bankAccountNo;
	}

	public String getAccountTitle() {
		return accountTitle;
	}

	public void setAccountTitle(String accountTitle) {
		this.accountTitle = accountTitle;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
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

	public String getBankDetailsDocument() {
		return bankDetailsDocument;
	}

	public void setBankDetailsDocument(String bankDetailsDocument) {
		this.bankDetailsDocument = bankDetailsDocument;
	}

}
