/*
 * Maps one bulk_upload row: an account number, the time of the upload and a document reference,
 * under an id generated by the database.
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
@Table(name = "bulk_upload")
public class BulkUpload {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private int id;

	/**
	 * A plain number column, with no mapped link to an account entity.
	 */
	@Column(name = "account_no")
	private long accountNo;

	/**
	 * Defaults to the moment the object is built; loading a stored row overwrites it with the
	 * saved value.
	 */
	@Column(name = "insert_time", nullable = false)
	private Date insertTime = new Date();

	@Column(name = "bulk_document")
	private String bulkDocument;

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

	public Date getInsertTime() {
		return insertTime;
	}

	public void setInsertTime(Date insertTime) {
		this.insertTime = insertTime;
	}

	public String getBulkDocument() {
		return bulkDocument;
	}

	public void setBulkDocument(String bulkDocument) {
		this.bulkDocument = bulkDocument;
	}

}
