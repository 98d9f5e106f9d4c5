/*
 * Maps a row of customer_otp to a JPA entity holding a numeric one-time code, its expiry time and
 * a customer_id. The customer is kept as a plain Long with no relation mapping, and nothing in
 * this class compares expireTime with the current time.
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
@Table(name = "customer_otp")
public class CustomerOTP {
	/**
	 * Generated by the database's identity column, so it reads 0 until the row is inserted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "idcustomer_otp")
	private int idcustomerOtp;
	@Column(name = "expire_time")
	private Date expireTime;
	@Column(name = "otp")
	private Long otp;
	@Column(name = "customer_id")
	private Long customerId;

	public int getIdcustomerOtp() {
		return idcustomerOtp;
	}

	public void setIdcustomerOtp(int idcustomerOtp) {
		this.idcustomerOtp = idcustomerOtp;
	}

	public Long getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Long customerId) {
		this.customerId = customerId;
	}

	public Long getOtp() {
		return otp;
	}

	public void setOtp(Long otp) {
		this.otp = otp;
	}

	public Date getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(Date expireTime) {
		this.expireTime = expireTime;
	}
}
