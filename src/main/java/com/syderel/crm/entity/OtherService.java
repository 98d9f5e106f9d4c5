/*
 * Maps one row of other_service, a named service with a fee that is marked deleted through a flag
 * rather than by removing the row.
 */
package com.syderel.crm.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "other_service")
public class OtherService {

	/**
	 * IDENTITY generation with a primitive int means a new object holds 0 until the database
	 * assigns the key on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "service_id")
	private int serviceId;

	@Column(name = "service_name")
	private String serviceName;

	@Column(name = "fees")
	private float fees;

	/**
	 * A primitive boolean defaults to false, so new services are stored as not deleted and always
	 * satisfy the non-null column.
	 */
	@Column(name = "is_deleted", nullable = false)
	private boolean isDeleted;

	public int getServiceId() {
		return serviceId;
	}

	public void setServiceId(int serviceId) {
		this.serviceId = serviceId;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public float getFees() {
		return fees;
	}

	public void setFees(float fees) {
		this.fees = fees;
	}

	public boolean isDeleted() {
		return isDeleted;
	}

	public void setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

}
