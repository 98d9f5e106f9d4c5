/*
 * Maps one row of account_writing: a dated entry with a description and a document reference, tied
 * to a customer account number and carrying soft-delete and audit columns. The class holds plain
 * getters and setters, and nothing here checks that fromDate comes before toDate.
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
@Table(name = "account_writing")
public class AccountWriting {

	/**
	 * Assigned by the database on insert; it stays 0 on a new object until the object is saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private int id;

	/**
	 * A plain number column; no association to an account entity is mapped for it.
	 */
	@Column(name = "account_no")
	private long accountNo;

	@Column(name = "from_date")
	private Date fromDate;

	@Column(name = "to_date")
	private Date toDate;

	@Column(name = "description")
	private String description;

	@Column(name = "document")
	private String document;

	@Column(name = "is_deleted", nullable = false)
	private boolean isDeleted;

	/**
	 * This is the writable copy of insert_by_user. The masterEmployee association below reads the
	 * same column but never writes it, so callers must set this id rather than the employee
	 * object.
	 */
	@Column(name = "insert_by_user", nullable = false)
	private int insertByUser;

	@ManyToOne
	@JoinColumn(name = "insert_by_user", insertable = false, updatable = false)
	private MasterEmployee masterEmployee;

	/**
	 * Set when the object is constructed; Hibernate replaces it with the stored value when it
	 * loads a row.
	 */
	@Column(name = "insert_time", nullable = false)
	private Date insertTime = new Date();

	/**
	 * Primitive, so an entry that was never updated writes 0 rather than NULL.
	 */
	@Column(name = "update_by_user")
	private int updateByUser;

	@Column(name = "update_time")
	private Date updateTime;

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

	public String getDocument() {
		return document;
	}

	public void setDocument(String document) {
		this.document = document;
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

	public MasterEmployee getMasterEmployee() {
		return masterEmployee;
	}

	public void setMasterEmployee(MasterEmployee masterEmployee) {
		this.masterEmployee = masterEmployee;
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
