/*
 * Maps a product row: a name, a min and max value, a branch, a soft-delete flag, and the user and
 * time of the last change, plus the fee rows that point back at it. The fees side owns the link,
 * so adding to productFeesList alone writes nothing; each ProductFees must be given its product.
 */
package com.syderel.crm.entity;

import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@Entity
@Table(name = "product")
public class Product {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "product_id")
	private int productId;

	@Column(name = "product_name")
	private String productName;

	@Column(name = "min_value")
	private long minValue;

	@Column(name = "max_value")
	private long maxValue;

	@Column(name = "branch_id")
	private String branchId;

	/**
	 * When Jackson writes this list, it skips each fee's product property, which keeps the
	 * product-fees-product cycle out of the JSON. On a new object the list is null until it is
	 * set.
	 */
	@OneToMany(mappedBy = "product")
	@JsonIgnoreProperties("product")
	private List<ProductFees> productFeesList;

	/**
	 * A primitive flag for the NOT NULL column, so a new product starts as false.
	 */
	@Column(name = "is_deleted", nullable = false)
	private boolean isDeleted;

	/**
	 * A primitive int, so it is 0 when no user has been set; updateTime has no default and stays
	 * null.
	 */
	@Column(name = "update_by_user")
	private int updateByUser;

	@Column(name = "update_time")
	private Date updateTime;

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public long getMinValue() {
		return minValue;
	}

	public void setMinValue(long minValue) {
		this.minValue = minValue;
	}

	public long getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(long maxValue) {
		this.maxValue = maxValue;
	}

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public List<ProductFees> getProductFeesList() {
		return productFeesList;
	}

	public void setProductFeesList(List<ProductFees> productFeesList) {
		this.productFeesList = productFeesList;
	}

	/**
	 * Because of the names isDeleted() and setDeleted(), bean tools see a property called deleted.
	 */
	public boolean isDeleted() {
		return isDeleted;
	}

	public void setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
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
