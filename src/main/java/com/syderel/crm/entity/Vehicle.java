/*
 * Persists one row of doc_vehicle: a vehicle's type, description, insurance, current value,
 * purpose and goal, tied to an account number, plus a vehicle document string and who inserted the
 * row and when. Only plain getters and setters are defined, so every value is whatever a caller or
 * the persistence provider last set.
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
@Table(name = "doc_vehicle")
public class Vehicle {

	/**
	 * Assigned by the database on insert (IDENTITY); a new, unsaved object holds 0.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private int id;

	@Column(name = "vehicle_type")
	private String vehicleType;

	@Column(name = "description")
	private String description;

	@Column(name = "insurance")
	private String insurance;

	/**
	 * A float keeps about seven significant digits, so larger values with paise may not be held
	 * exactly.
	 */
	@Column(name = "current_value")
	private float currentValue;

	@Column(name = "purpose")
	private String purpose;

	@Column(name = "goal")
	private String goal;

	/**
	 * Primitive long, so an unset account number is 0, never null.
	 */
	@Column(name = "account_no")
	private long accountNo;

	/**
	 * The column forbids null, but as a primitive int an unset value is written as 0 and passes
	 * that rule.
	 */
	@Column(name = "insert_by_user", nullable = false)
	private int insertByUser;

	/**
	 * Starts as the moment the object is constructed, so a new row gets an insert time without a
	 * setter call; loading a stored row replaces it.
	 */
	@Column(name = "insert_time", nullable = false)
	private Date insertTime = new Date();

	@Column(name = "vehicle_document")
	private String vehicleDocument;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getVehicleType() {
		return vehicleType;
	}

	public void setVehicleType(String vehicleType) {
		this.vehicleType = vehicleType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getInsurance() {
		return insurance;
	}

	public void setInsurance(String insurance) {
		this.insurance = insurance;
	}

	public float getCurrentValue() {
		return currentValue;
	}

	public void setCurrentValue(float currentValue) {
		this.currentValue = currentValue;
	}

	public String getPurpose() {
		return purpose;
	}

	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	public String getGoal() {
		return goal;
	}

	public void setGoal(String goal) {
		this.goal = goal;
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

	public String getVehicleDocument() {
		return vehicleDocument;
	}

	public void setVehicleDocument(String vehicleDocument) {
		this.vehicleDocument = vehicleDocument;
	}

}
