/*
 * Maps one row of doc_bank_statement, tying a statement document and its date range to a bank
 * account and a customer account. Each link is held twice: a plain id field that Hibernate writes,
 * and a lazily loaded association on the same column marked insertable and updatable false. Only
 * the id field therefore decides the stored value. Because @Id sits on a field, Hibernate uses
 * field access, and queries must use field names such as fromdate.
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
@Table(name = "doc_bank_statement")

public class BankStatement {
	
	/**
	 * IDENTITY leaves the key to the database, so id stays 0 until the row is saved.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name = "id")
	private int id;
	
	@Column(name = "bank_details_id")
	private int bankDetailsId;

	/**
	 * Read-only view of bank_details_id; setting bankAccount alone does not change the stored
	 * link, so bankDetailsId must be set.
	 */
	@ManyToOne(fetch=FetchType.LAZY, optional=false)
	@JoinColumn(name = "bank_details_id",insertable=false,updatable=false)
	private BankAccount bankAccount;
	
	@Column(name="from_date")
	private Date fromdate;
	
	@Column(name="to_date")
	private Date toDate;
	
	@Column(name="description")
	private String description;
	
	@Column(name="account_no")
	private long accountNo;
	
	@ManyToOne(fetch=FetchType.LAZY, optional=false)
	@JoinColumn(name = "account_no",insertable=false,updatable=false)
	private CustomerAccount customerAccount;
	
	@Column(name="insert_by_user",nullable=false)
	private int insertByUser;
	
	/**
	 * Defaults to the moment the object is built, so a new statement has an insert time without
	 * the caller setting one.
	 */
	@Column(name="insert_time",nullable=false)
	private Date insertTime=new Date();
	
	@Column(name="bank_statement_document")
	private String bankStatementDocument;

	public String getBankStatementDocument() {
		return bankStatementDocument;
	}

	public void setBankStatementDocument(String bankStatementDocument) {
		this.bankStatementDocument = bankStatementDocument;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getBankDetailsId() {
		return bankDetailsId;
	}

	public void setBankDetailsId(int bankDetailsId) {
		this.bankDetailsId = bankDetailsId;
	}

	public BankAccount getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(BankAccount bankAccount) {
		this.bankAccount = bankAccount;
	}

	public Date getFromDate() {
		return fromdate;
	}

	public void setFromDate(Date fromdate) {
		this.fromdate = fromdate;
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

	/**
	 * The long field is boxed on read; passing null to the setter throws NullPointerException on
	 * unboxing.
	 */
	public Long getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(Long accountNo) {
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

	
}
