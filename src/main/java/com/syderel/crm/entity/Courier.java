/*
 * Maps one courier row: name, address, email, fax and phone text, a soft-delete flag, and the
 * last-update user and time. There are no insert audit columns here, only update ones, and the
 * database generates the id.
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
@Table(name = "courier")
public class Courier {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "courier_id")
	private int courierId;

	@Column(name = "name")
	private String name;

	@Column(name = "address")
	private String address;

	@Column(name = "email_id")
	private String emailId;

	@Column(name = "fax")
	private String fax;

	/**
	 * Phone and fax are strings, so formatting and leading zeros survive as entered.
	 */
	@Column(name = "phone_no")
	private String phoneNo;

	/**
	 * Soft delete: set this to true instead of removing the row; it is false on a new courier.
	 */
	@Column(name = "is_deleted", nullable = false)
	private boolean isDeleted;

	/**
	 * A primitive int, so a courier that was never updated stores 0 rather than NULL in this
	 * nullable column.
	 */
	@Column(name = "update_by_user")
	private int updateByUser;

	/**
	 * Stays null until a caller sets it; nothing in the entity stamps it automatically.
	 */
	@Column(name = "update_time")
	private Date updateTime;

	public int getCourierId() {
		return courierId;
	}

	public void setCourierId(int courierId) {
		this.courierId = courierId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public boolean isDeleted() {
		return isDeleted;
	}

	public void setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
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
