/*
 * Maps one row of customer_authentication to a JPA entity holding a customer's login data: a
 * password, an alternate login id, a contact number, a one-time code with its validity time, an
 * enabled flag, a soft-delete flag and audit columns. The customer link is mapped twice. custRefId
 * is the writable cust_ref_id column, and customer is a read-only many-to-one view of the same
 * column. Instances sit in Hibernate's second-level cache region customerAuthentication with
 * read-write concurrency.
 */
package com.syderel.crm.entity;

import java.io.Serializable;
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
@Table(name="customer_authentication")
@Cacheable
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region="customerAuthentication")
public class CustomerAuthentication implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * AUTO leaves the key strategy to the provider and its dialect; the Integer key stays null
	 * until the entity is persisted.
	 */
	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name="custauth_id", nullable=false)
	private Integer custauthId;
	
	@Column(name="password")
	private String password;
	
	/**
	 * optional=false marks the customer as required, which lets the provider use an inner join.
	 * insertable and updatable false make this link read-only, so cust_ref_id is written only from
	 * custRefId.
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name="cust_ref_id", insertable = false, updatable = false)
	private TempCustomer customer;
	
	@Column(name="cust_ref_id")
	private Long custRefId;
	
	@Column(name="alternate_login_id")
	private String altLoginId;
	
	/**
	 * This is a primitive, so a newly built row is disabled (false) until setEnabled(true) is
	 * called.
	 */
	@Column(name="enabled")
	private boolean enabled;

	@Column(name = "insert_by_user", nullable = false)
	private int insertByUser;

	/**
	 * Defaults to the time of construction; when a row is loaded, the stored value replaces it.
	 */
	@Column(name = "insert_time", nullable = false)
	private Date insertTime = new Date();

	@Column(name = "update_by_user", nullable = false)
	private int updateByUser;

	@Column(name = "update_time", nullable = false)
	private Date updateTime;

	@Column(name = "is_deleted", nullable = false)
	private boolean isDeleted;
	
	@Column(name="contact_no")
	private String ContactNo;
	
	@Column(name="otp")
	private String otp;
	@Column(name="otp_validity")
	private Date otp_validity;
	
	
	public Long getCustRefId() {
		return custRefId;
	}

	public void setCustRefId(Long custRefId) {
		this.custRefId = custRefId;
	}

	public TempCustomer getCustomer() {
		return customer;
	}

	/**
	 * Changes only the in-memory reference. To point the row at another customer, also call
	 * setCustRefId, or the old cust_ref_id is the one saved.
	 */
	public void setCustomer(TempCustomer customer) {
		this.customer = customer;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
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

	public boolean isDeleted() {
		return isDeleted;
	}

	public void setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

	public Integer getCustauthId() {
		return custauthId;
	}

	public void setCustauthId(Integer custauthId) {
		this.custauthId = custauthId;
	}

	public String getAltLoginId() {
		return altLoginId;
	}

	public void setAltLoginId(String altLoginId) {
		this.altLoginId = altLoginId;
	}

	public String getContactNo() {
		return ContactNo;
	}

	public void setContactNo(String contactNo) {
		ContactNo = contactNo;
	}

	public String getOtp() {
		return otp;
	}

	public void setOtp(String otp) {
		this.otp = otp;
	}

	public Date getOtp_validity() {
		return otp_validity;
	}

	public void setOtp_validity(Date otp_validity) {
		this.otp_validity = otp_validity;
	}

	
}
