/*
 * Maps one row of the product_fees table. Each row holds a fee, stored as a long, for a pairing of
 * a product and a branch classification, along with audit columns and an is_deleted flag. Each
 * foreign key is mapped twice: JPA writes the plain int column, and a read-only many-to-one
 * association on the same column is only loaded. Instances live in a read-write second-level cache
 * region, so lookups by id can be answered from the cache.
 */
package com.syderel.crm.entity;

import java.util.Date;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Table(name = "product_fees")
@Cacheable
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "productFees")
public class ProductFees {
	
	/**
	 * The database assigns this key on insert through an identity column, so it stays 0 on a new
	 * object until it is persisted and flushed.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private int productFeesId;
	
	/**
	 * This int is the value actually written to product_id. Setting only the product association
	 * below leaves the stored column unchanged, so callers must keep the two in step.
	 */
	@Column(name = "product_id")
	private int productId;
	@ManyToOne(optional = false)
    @JoinColumn(name = "product_id", insertable = false, updatable = false)
	private Product product;
	
	@Column(name = "branchClassification_id")
	private int branchClassificationId;
	/**
	 * This association is read-only like product, so change branchClassificationId to move the row
	 * to another classification.
	 */
	@ManyToOne(optional = false)
    @JoinColumn(name = "branchClassification_id", insertable = false, updatable = false)
	private BranchClassification branchClassification;
	
	@Column(name = "fees")
	private long fees;
	
	@Column(name = "is_deleted", nullable = false)
	private boolean isDeleted;
	
	@Column(name = "insert_by_user", nullable = false)
	private int insertByUser;
	
	/**
	 * Defaults to the moment the object is constructed, so a new row gets a timestamp without the
	 * caller setting one.
	 */
	@Column(name = "insert_time", nullable = false)
	private Date insertTime=new Date();
	
	@Column(name = "update_by_user", nullable = false)
	private int updateByUser;

	/**
	 * Unlike insertTime, this has no default and stays null until a caller sets it, even though
	 * the column is declared not null.
	 */
	@Column(name = "update_time", nullable = false)
	private Date updateTime;

	public int getProductFeesId() {
		return productFeesId;
	}

	public void setProductFeesId(int productFeesId) {
		this.productFeesId = productFeesId;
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

	public int getBranchClassificationId() {
		return branchClassificationId;
	}

	public void setBranchClassificationId(int branchClassificationId) {
		this.branchClassificationId = branchClassificationId;
	}

	public BranchClassification getBranchClassification() {
		return branchClassification;
	}

	public void setBranchClassification(BranchClassification branchClassification) {
		this.branchClassification = branchClassification;
	}

	public long getFees() {
		return fees;
	}

	public void setFees(long fees) {
		this.fees = fees;
	}

	public boolean isDeleted() {
		return isDeleted;
	}

	public void setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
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
