/*
 * Maps one row of doc_investment_details: investor and company names, premium amount, policy
 * number, mode, maturity date and the owning account number, plus insert audit fields and a stored
 * document string. As in the other document tables, the account is held as a plain number with no
 * association, and the row key comes from the database on insert.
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
@Table(name = "doc_investment_details")
public class InvestmentDetails {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private int id;

	@Column(name = "name_of_investor")
	private String nameOfInvestor;

	@Column(name = "investment_company")
	private String investmentCompany;

	/**
	 * Stored as a float exactly as given; no rounding or validation happens here, and 0 is written
	 * when the value is never set.
	 */
	@Column(name = "premium_amount")
	private float premiumAmount;

	@Column(name = "policy_no")
	private String policyNo;

	/**
	 * A free-form string; this class enforces no fixed set of values.
	 */
	@Column(name = "mode")
	private String mode;

	/**
	 * Nullable, and no check ties it to the insert time or to any other date.
	 */
	@Column(name = "date_of_maturity")
	private Date dateOfMaturity;

	@Column(name = "account_no")
	private long accountNo;

	/**
	 * Not null; as a primitive it defaults to 0 when no setter is called.
	 */
	@Column(name = "insert_by_user", nullable = false)
	private int insertByUser;

	/**
	 * Initialised at construction, so a new row gets its creation time automatically; the value
	 * loaded from the database replaces it for existing rows.
	 */
	@Column(name = "insert_time", nullable = false)
	private Date insertTime = new Date();

	/**
	 * Stored as a plain string column; whatever it refers to is resolved outside this class.
	 */
	@Column(name = "investment_details_document")
	private String investmentDetailsDocument;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getNameOfInvestor() {
		return nameOfInvestor;
	}

	public void setNameOfInvestor(String nameOfInvestor) {
		this.nameOfInvestor = nameOfInvestor;
	}

	public String getInvestmentCompany() {
		return investmentCompany;
	}

	public void setInvestmentCompany(String investmentCompany) {
		this.investmentCompany = investmentCompany;
	}

	public float getPremiumAmount() {
		return premiumAmount;
	}

	public void setPremiumAmount(float premiumAmount) {
		this.premiumAmount = premiumAmount;
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public Date getDateOfMaturity() {
		return dateOfMaturity;
	}

	public void setDateOfMaturity(Date dateOfMaturity) {
		this.dateOfMaturity = dateOfMaturity;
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

	public String getInvestmentDetailsDocument() {
		return investmentDetailsDocument;
	}

	public void setInvestmentDetailsDocument(String investmentDetailsDocument) {
		this.investmentDetailsDocument = investmentDetailsDocument;
	}

}
