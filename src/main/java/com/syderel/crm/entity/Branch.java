/*
 * Maps one row of branch: a branch's name, short code, location text and coordinates, a
 * classification id, and soft-delete and audit fields. Unlike most entities here, its key is a
 * string the caller supplies. The classification is held both as a writable id and as a read-only
 * BranchClassification association over the same column.
 */
package com.syderel.crm.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "branch")
public class Branch {

	@Id
	@Column(name = "branch_id")
	private String branchId;

	@Column(name = "name")
	private String name;

	@Column(name = "shortcode")
	private String shortcode;

	@Column(name = "city")
	private String city;

	@Column(name = "area")
	private String area;

	@Column(name = "address")
	private String address;

	/**
	 * Coordinates are stored as text, so no numeric range or format is checked on save.
	 */
	@Column(name = "latitude")
	private String latitude;

	@Column(name = "longitude")
	private String longitude;

	/**
	 * Write this id to change the classification; the association below only reads it and loads
	 * the matching BranchClassification row.
	 */
	@Column(name = "branch_classification_id")
	private int branchClassificationId;

	@ManyToOne
	@JoinColumn(name = "branch_classification_id", insertable = false, updatable = false)
	private BranchClassification branchClassification;

	@Column(name = "is_deleted", nullable = false)
	private boolean isDeleted;

	@Column(name = "insert_by_user", nullable = false)
	private int insertByUser;

	/**
	 * The column is nullable = false and the field is a primitive int, so a branch that was never
	 * updated carries 0 here.
	 */
	@Column(name = "update_by_user", nullable = false)
	private int updateByUser;

	/**
	 * The no-argument constructor that JPA requires to create instances when it loads rows.
	 */
	public Branch() {
		super();
	}

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getShortcode() {
		return shortcode;
	}

	public void setShortcode(String shortcode) {
		this.shortcode = shortcode;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public int getBranchClassificationId() {
		return branchClassificationId;
	}

	public void setBranchClassificationId(int branchClassificationId) {
		this.branchClassificationId = branchClassificationId;
	}

	public BranchClassification getBranchClassification() {
		return branchClassification;
	}

	public void setBranchClassification(BranchClassification branchClassification) {
		this.branchClassification = branchClassification;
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

	public int getUpdateByUser() {
		return updateByUser;
	}

	public void setUpdateByUser(int updateByUser) {
		this.updateByUser = updateByUser;
	}

}
