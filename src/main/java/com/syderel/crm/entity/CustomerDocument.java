/*
 * Maps a row of customer_document to a JPA entity: metadata for a customer document, with a name,
 * type, category id, description and tid. It has insert audit columns only; no update or
 * soft-delete columns are mapped. The category is held as a plain int rather than as a relation.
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
@Table(name = "customer_document")
public class CustomerDocument {
	
	/**
	 * A Long key filled from the database's identity column at insert; it is null before that.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "customer_document_id")
	private Long customerDocumentId;

	/**
	 * unique=true only shapes generated DDL. A duplicate name is rejected by the database at
	 * flush, not by this class.
	 */
	@Column(name = "customer_document_name", unique = true)
	private String customerDocumentName;

	@Column(name = "customer_document_type")
	private String customerDocumentType;
	
	@Column(name = "customer_document_category")
	private int customerDocumentCategoryId;

	@Column(name = "description")
	private String description;
	
	@Column(name = "tid")
	private Long tId;
	
	@Column(name = "insert_by_user", nullable = false)
	private int insertByUser;
	
	@Column(name = "insert_time", nullable = false)
	private Date insertTime =new Date();

	public Long getCustomerDocumentId() {
		return customerDocumentId;
	}

	public void setCustomerDocumentId(Long customerDocumentId) {
		this.customerDocumentId = customerDocumentId;
	}

	public String getCustomerDocumentName() {
		return customerDocumentName;
	}

	public void setCustomerDocumentName(String customerDocumentName) {
		this.customerDocumentName = customerDocumentName;
	}

	public String getCustomerDocumentType() {
		return customerDocumentType;
	}

	public void setCustomerDocumentType(String customerDocumentType) {
		this.customerDocumentType = customerDocumentType;
	}

	public int getDocumentCategoryId() {
		return customerDocumentCategoryId;
	}

	public void setDocumentCategoryId(int customerDocumentCategoryId) {
		this.customerDocumentCategoryId = customerDocumentCategoryId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getInsertByUser() {
		return insertByUser;
	}

	public void setInsertByUser(int insertByUser) {
		this.insertByUser = insertByUser;
	}

	public Long gettId() {
		return tId;
	}

	public void settId(Long tId) {
		this.tId = tId;
	}

	public Date getInsertTime() {
		return insertTime;
	}

	public void setInsertTime(Date insertTime) {
		this.insertTime = insertTime;
	}

}
