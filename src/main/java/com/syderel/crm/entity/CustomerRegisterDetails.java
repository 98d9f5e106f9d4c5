/*
 * Maps one customer_register_details row: a business name, owner name, email, state and city,
 * keyed by a database-generated id.
 */
package com.syderel.crm.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "customer_register_details")
public class CustomerRegisterDetails {

	/**
	 * 0 on a new object until the insert returns the generated key.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private int id;

	@Column(name = "business_name")
	private String businessName;

	@Column(name = "owner_name")
	private String ownerName;

	/**
	 * Email is held as an unchecked string; nothing here validates its format or uniqueness.
	 */
	@Column(name = "email_id")
	private String emailId;

	/**
	 * State and city are plain text rather than references to other tables.
	 */
	@Column(name = "state")
	private String state;

	@Column(name = "city")
	private String city;

	/**
	 * The no-argument constructor that JPA needs to instantiate loaded rows.
	 */
	public CustomerRegisterDetails() {
		super();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getBusinessName() {
		return businessName;
	}

	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

}
