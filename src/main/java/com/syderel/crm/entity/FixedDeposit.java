/*
 * Maps a row of fixed_deposit, a record of fixed-deposit fields: rate, interest payment, tenure,
 * amount, providers, insurance and schemes. Every one of these is stored as a String, so any
 * arithmetic needs the caller to parse the values first. The entity has no cache annotations.
 */
package com.syderel.crm.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "fixed_deposit")
public class FixedDeposit {

	@Id
	@Column(name = "id")
	private int id;

	/**
	 * Free text with no numeric type or format check, so any string the database column accepts is
	 * stored as given.
	 */
	@Column(name = "roi")
	private String roi;

	@Column(name = "interest_payment")
	private String interestPayment;

	@Column(name = "tenure")
	private String tenure;

	@Column(name = "deposit_amount")
	private String depositAmount;

	@Column(name = "top_providers")
	private String topProviders;

	@Column(name = "deposit_insurance")
	private String depositInsurance;
	
	/**
	 * The column name is used as written, in camel case, unlike the snake_case names above.
	 */
	@Column(name = "popularFDSchemes")
	private String popularFDSchemes;

	/**
	 * JPA needs this no-argument constructor to create instances when loading rows.
	 */
	public FixedDeposit() {
		super();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getRoi() {
		return roi;
	}

	public void setRoi(String roi) {
		this.roi = roi;
	}

	public String getInterestPayment() {
		return interestPayment;
	}

	public void setInterestPayment(String interestPayment) {
		this.interestPayment = interestPayment;
	}

	public String getTenure() {
		return tenure;
	}

	public void setTenure(String tenure) {
		this.tenure = tenure;
	}

	public String getDepositAmount() {
		return depositAmount;
	}

	public void setDepositAmount(String depositAmount) {
		this.depositAmount = depositAmount;
	}

	public String getTopProviders() {
		return topProviders;
	}

	public void setTopProviders(String topProviders) {
		this.topProviders = topProviders;
	}

	public String getDepositInsurance() {
		return depositInsurance;
	}

	public void setDepositInsurance(String depositInsurance) {
		this.depositInsurance = depositInsurance;
	}

	public String getPopularFDSchemes() {
		return popularFDSchemes;
	}

	public void setPopularFDSchemes(String popularFDSchemes) {
		this.popularFDSchemes = popularFDSchemes;
	}

}
