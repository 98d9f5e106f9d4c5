/*
 * Maps one customer_product row: which product an account holds, its status and billing cycle, its
 * assign, due, expiry and next-invoice dates, and an optional invoice id. The product is stored
 * through productId and exposed read-only through the Product association on the same column.
 */
package com.syderel.crm.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "customer_product")
public class CustomerProduct {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private int id;

	/**
	 * A plain number, not a mapped association.
	 */
	@Column(name = "account_no")
	private long accountNo;

	/**
	 * Set this id to change the product; the product association below never writes the column.
	 */
	@Column(name = "product_id")
	private int productId;

	@ManyToOne
	@JoinColumn(name = "product_id", insertable = false, updatable = false)
	private Product product;

	/**
	 * status and billingCycle are free strings, so no set of allowed values is enforced here.
	 */
	@Column(name = "status")
	private String status;

	@Column(name = "billing_cycle")
	private String billingCycle;

	@Column(name = "assign_date")
	private Date assignDate;

	@Column(name = "due_date")
	private Date dueDate;

	@Column(name = "expiry_date")
	private Date expiryDate;

	@Column(name = "next_invoice_date")
	private Date nextInvoiceDate;

	/**
	 * A Long, so a product with no invoice yet stores NULL; callers must check for null before
	 * unboxing.
	 */
	@Column(name = "invoice_id")
	private Long invoiceId;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public long getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(long accountNo) {
		this.accountNo = accountNo;
	}

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getBillingCycle() {
		return billingCycle;
	}

	public void setBillingCycle(String billingCycle) {
		this.billingCycle = billingCycle;
	}

	public Date getAssignDate() {
		return assignDate;
	}

	public void setAssignDate(Date assignDate) {
		this.assignDate = assignDate;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public Date getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(Date expiryDate) {
		this.expiryDate = expiryDate;
	}

	public Date getNextInvoiceDate() {
		return nextInvoiceDate;
	}

	public void setNextInvoiceDate(Date nextInvoiceDate) {
		this.nextInvoiceDate = nextInvoiceDate;
	}

	public Long getInvoiceId() {
		return invoiceId;
	}

	public void setInvoiceId(Long invoiceId) {
		this.invoiceId = invoiceId;
	}

}
