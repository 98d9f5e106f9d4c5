/*
 * Maps one row of customercare to a JPA entity: a customer-care contact entry with a description,
 * a city, an extension and a contact number. It also carries a soft-delete flag and audit columns.
 * It holds no relations to other entities, and each field has one plain getter and setter.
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
@Table(name = "customercare")
public class CustomerCare {
	/**
	 * IDENTITY takes the key from the database's auto-increment column, so the primitive id reads
	 * 0 until the insert has run.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private int id;
	
	@Column(name = "customercaredesc")
	private String customercaredesc;
	
	@Column(name = "city")
	private String city;
	
	@Column(name = "extension")
	private String extension;
	
	@Column(name = "contactno")
	private String contactno;
	
	/**
	 * This soft-delete flag is a primitive, so a new entry starts as not deleted (false).
	 */
	@Column(name = "is_deleted", nullable = false)
	private boolean isDeleted;

	@Column(name = "insert_by_user", nullable = false)
	private int insertByUser;

	/**
	 * Set to the time of construction by default; loading a stored row overwrites it.
	 */
	@Column(name = "insert_time", nullable = false)
	private Date insertTime = new Date();

	@Column(name = "update_by_user", nullable = false)
	private int updateByUser;

	/**
	 * Unlike insertTime, this has no default, so it stays null until set, even though the column
	 * is declared nullable=false.
	 */
	@Column(name = "update_time", nullable = false)
	private Date updateTime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCustomercaredesc() {
		return customercaredesc;
	}

	public void setCustomercaredesc(String customercaredesc) {
		this.customercaredesc = customercaredesc;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getContactno() {
		return contactno;
	}

	public void setContactno(String contactno) {
		this.contactno = contactno;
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
