/*
 * Maps one row of the transaction table: an account number, date, description, a year string, and
 * amount, discount, tax, credit, debit and balance figures. Every figure is stored exactly as set.
 * Nothing here derives the balance from credits and debits or the amount from discount and tax, so
 * callers must compute them and keep them consistent.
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
@Table(name = "transaction")
public class Transaction {

	/**
	 * The key is a primitive long assigned by the database on insert, so a new object holds 0
	 * until it is saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "trans_id")
	private long transId;

	/**
	 * A plain Long column with no mapped account association; a null stores NULL.
	 */
	@Column(name = "account_no")
	private Long accountNo;

	@Column(name = "date")
	private Date date;

	@Column(name = "description")
	private String description;

	@Column(name = "ass_year")
	private String assYear;

	/**
	 * The figures use Double wrappers, so each may be null and is then stored as NULL rather than
	 * 0.
	 */
	@Column(name = "amount")
	private Double amount;

	@Column(name = "discount")
	private Double discount;

	@Column(name = "tax")
	private Double tax;

	@Column(name = "cr_amount")
	private Double crAmount;

	@Column(name = "dr_amount")
	private Double drAmount;

	@Column(name = "balance")
	private Double balance;

	/**
	 * JPA creates loaded rows through this no-argument constructor.
	 */
	public Transaction() {
		super();
	}

	public long getTransId() {
		return transId;
	}

	public void setTransId(long transId) {
		this.transId = transId;
	}

	public Long getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(Long accountNo) {
		this.accountNo = accountNo;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAssYear() {
		return assYear;
	}

	public void setAssYear(String assYear) {
		this.assYear = assYear;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public Double getDiscount() {
		return discount;
	}

	public void setDiscount(Double discount) {
		this.discount = discount;
	}

	public Double getTax() {
		return tax;
	}

	public void setTax(Double tax) {
		this.tax = tax;
	}

	public Double getCrAmount() {
		return crAmount;
	}

	public void setCrAmount(Double crAmount) {
		this.crAmount = crAmount;
	}

	public Double getDrAmount() {
		return drAmount;
	}

	public void setDrAmount(Double drAmount) {
		this.drAmount = drAmount;
	}

	public Double getBalance() {
		return balance;
	}

	public void setBalance(Double balance) {
		this.balance = balance;
	}

}
