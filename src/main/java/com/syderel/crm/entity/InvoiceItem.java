/*
 * Maps one line of an invoice: the product or service reference, description, fee, discount, tax,
 * line total, assessment year and insert/update audit fields. The line links to its invoice only
 * through the invoiceId column, which has no mapped association. All monetary values are stored as
 * given, and none is computed here from the others.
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
@Table(name = "invoice_items")
public class InvoiceItem {

	/**
	 * Database-generated int key; it is 0 until insert. Note that invoiceId below is a long.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "item_id")
	private int itemId;

	/**
	 * Holds the key of the Invoice this line belongs to; it has the same long type as
	 * Invoice.invoiceId, but no foreign-key object is mapped.
	 */
	@Column(name = "invoice_id")
	private long invoiceId;

	@Column(name = "prd_srv_desc")
	private String prdSrvDesc;

	@Column(name = "prd_srv_id")
	private int prdSrvId;

	/**
	 * A boolean column that is false unless set; it is read through isProduct.
	 */
	@Column(name = "product")
	private boolean product;

	/**
	 * The column is spelled discription and is separate from prdSrvDesc; renaming the Java field
	 * leaves the column intact, but changing the annotation would point the mapping at a different
	 * column.
	 */
	@Column(name = "discription")
	private String discription;

	/**
	 * None of the amount fields recalculate one another. For example, changing itemFees from 100
	 * to 200 leaves discountAmount, taxAmount and itemTotal at their previous values until a
	 * caller sets them too.
	 */
	@Column(name = "item_fees")
	private float itemFees;

	@Column(name = "discount_rate")
	private float discountRate;

	@Column(name = "discount_amount")
	private float discountAmount;

	@Column(name = "tax_rate")
	private float taxRate;

	@Column(name = "tax_amount")
	private float taxAmount;

	@Column(name = "item_total")
	private float itemTotal;

	/**
	 * Stored as a string in column ass_year; this class applies no format check.
	 */
	@Column(name = "ass_year")
	private String assesmentYear;

	@Column(name = "master_emp_id")
	private int masterEmpId;

	@Column(name = "insert_by_user")
	private int insertByUser;

	@Column(name = "insert_time")
	private Date insertTime = new Date();

	/**
	 * Neither update field is filled automatically: updateByUser defaults to 0 and updateTime
	 * stays null until a caller sets them.
	 */
	@Column(name = "update_by_user")
	private int updateByUser;

	@Column(name = "update_time")
	private Date updateTime;

	/**
	 * The no-argument constructor lets JPA create the object; field initialisers such as
	 * insertTime still run.
	 */
	public InvoiceItem() {
		super();
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public long getInvoiceId() {
		return invoiceId;
	}

	public void setInvoiceId(long invoiceId) {
		this.invoiceId = invoiceId;
	}

	public String getPrdSrvDesc() {
		return prdSrvDesc;
	}

	public void setPrdSrvDesc(String prdSrvDesc) {
		this.prdSrvDesc = prdSrvDesc;
	}

	public int getPrdSrvId() {
		return prdSrvId;
	}

	public void setPrdSrvId(int prdSrvId) {
		this.prdSrvId = prdSrvId;
	}

	public boolean isProduct() {
		return product;
	}

	public void setProduct(boolean product) {
		this.product = product;
	}

	public String getDiscription() {
		return discription;
	}

	public void setDiscription(String discription) {
		this.discription = discription;
	}

	public float getItemFees() {
		return itemFees;
	}

	public void setItemFees(float itemFees) {
		this.itemFees = itemFees;
	}

	public float getDiscountRate() {
		return discountRate;
	}

	public void setDiscountRate(float discountRate) {
		this.discountRate = discountRate;
	}

	public float getDiscountAmount() {
		return discountAmount;
	}

	public void setDiscountAmount(float discountAmount) {
		this.discountAmount = discountAmount;
	}

	public float getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(float taxRate) {
		this.taxRate = taxRate;
	}

	public float getTaxAmount() {
		return taxAmount;
	}

	public void setTaxAmount(float taxAmount) {
		this.taxAmount = taxAmount;
	}

	public float getItemTotal() {
		return itemTotal;
	}

	public void setItemTotal(float itemTotal) {
		this.itemTotal = itemTotal;
	}

	public String getAssesmentYear() {
		return assesmentYear;
	}

	public void setAssesmentYear(String assesmentYear) {
		this.assesmentYear = assesmentYear;
	}

	public int getMasterEmpId() {
		return masterEmpId;
	}

	public void setMasterEmpId(int masterEmpId) {
		this.masterEmpId = masterEmpId;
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
