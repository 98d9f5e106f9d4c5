/*
 * Maps one row of temp_customer: contact and address details, business descriptors, lead fields,
 * and who created and last changed the record, with a soft-delete flag. Each of three links
 * (product, branch and employee) is kept twice, as a writable id column that is what gets stored
 * and as a read-only association loaded from that column. To change a link, set the id field; the
 * matching object field reflects the id only as of the last load. insertTime is filled when the
 * object is constructed, and the update fields are never filled here.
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
@Table(name = "temp_customer")
public class TempCustomer {

	/**
	 * Primitive long key assigned by the database on insert, 0 until then. The accessors are named
	 * getCustomertId and setCustomertId, and since the mapping follows the fields, that spelling
	 * does not affect the column.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "customer_id")
	private long customerId;

	@Column(name = "company_name")
	private String companyName;

	@Column(name = "customer_full_name")
	private String customerFullName;

	@Column(name = "email_id")
	private String emailId;

	@Column(name = "contact_no")
	private String contactNo;

	@Column(name = "alt_contact_no")
	private String altContactNo;

	@Column(name = "address")
	private String address;

	@Column(name = "city")
	private String city;

	@Column(name = "pin_code")
	private String pinCode;

	/**
	 * Primitive int, so a customer saved without a product stores 0 rather than NULL.
	 */
	@Column(name = "product_id")
	private int productId;

	@ManyToOne
	@JoinColumn(name = "product_id", insertable = false, updatable = false)
	private Product product;

	@Column(name = "constitution")
	private String constitution;

	@Column(name = "segment")
	private String segment;

	@Column(name = "nature_of_bussiness")
	private String natureOfBussiness;

	/**
	 * Kept as text, not a boolean, so whatever string the caller supplies is stored unchanged.
	 */
	@Column(name = "maintaining_itr")
	private String maintainingITR;

	/**
	 * leadType, leadStatus and status are three separate free-text columns; nothing here keeps
	 * them consistent with one another.
	 */
	@Column(name = "lead_type")
	private String leadType;

	@Column(name = "lead_status")
	private String leadStatus;

	@Column(name = "status")
	private String status;

	/**
	 * Unlike the int product and employee ids, this one is a String, so it can be null; it then
	 * stores NULL and leaves the Branch association empty on reload.
	 */
	@Column(name = "branch_id")
	private String branchId;

	@ManyToOne
	@JoinColumn(name = "branch_id", insertable = false, updatable = false)
	private Branch branch;

	@Column(name = "master_emp_id")
	private int masterEmpId;

	@ManyToOne
	@JoinColumn(name = "master_emp_id", insertable = false, updatable = false)
	private MasterEmployee masterEmployee;

	/**
	 * A primitive defaulting to false, so new customers are saved as not deleted.
	 */
	@Column(name = "is_deleted", nullable = false)
	private boolean isDeleted;

	/**
	 * Declared not null, which the primitive always satisfies: an unset creator is stored as 0,
	 * not rejected.
	 */
	@Column(name = "insert_by_user", nullable = false)
	private int insertByUser;

	/**
	 * Set to the moment the object is constructed, not the moment of insert. When a row is loaded,
	 * the stored value replaces it, and setInsertTime can overwrite it before saving.
	 */
	@Column(name = "insert_time", nullable = false)
	private Date insertTime = new Date();

	/**
	 * Not filled automatically: callers set both before an update, otherwise 0 and NULL are
	 * stored.
	 */
	@Column(name = "update_by_user")
	private int updateByUser;

	@Column(name = "update_time")
	private Date updateTime;

	public long getCustomertId() {
		return customerId;
	}

	public void setCustomertId(long customerId) {
		this.customerId = customerId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCustomerFullName() {
		return customerFullName;
	}

	public void setCustomerFullName(String customerFullName) {
		this.customerFullName = customerFullName;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getContactNo() {
		return contactNo;
	}

	public void setContactNo(String contactNo) {
		this.contactNo = contactNo;
	}

	public String getAltContactNo() {
		return altContactNo;
	}

	public void setAltContactNo(String altContactNo) {
		this.altContactNo = altContactNo;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getPinCode() {
		return pinCode;
	}

	public void setPinCode(String pinCode) {
		this.pinCode = pinCode;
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

	public String getConstitution() {
		return constitution;
	}

	public void setConstitution(String constitution) {
		this.constitution = constitution;
	}

	public String getSegment() {
		return segment;
	}

	public void setSegment(String segment) {
		this.segment = segment;
	}

	public String getNatureOfBussiness() {
		return natureOfBussiness;
	}

	public void setNatureOfBussiness(String natureOfBussiness) {
		this.natureOfBussiness = natureOfBussiness;
	}

	public String getMaintainingITR() {
		return maintainingITR;
	}

	public void setMaintainingITR(String maintainingITR) {
		this.maintainingITR = maintainingITR;
	}

	public String getLeadType() {
		return leadType;
	}

	public void setLeadType(String leadType) {
		this.leadType = leadType;
	}

	public String getLeadStatus() {
		return leadStatus;
	}

	public void setLeadStatus(String leadStatus) {
		this.leadStatus = leadStatus;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public Branch getBranch() {
		return branch;
	}

	public void setBranch(Branch branch) {
		this.branch = branch;
	}

	public int getMasterEmpId() {
		return masterEmpId;
	}

	public void setMasterEmpId(int masterEmpId) {
		this.masterEmpId = masterEmpId;
	}

	public MasterEmployee getMasterEmployee() {
		return masterEmployee;
	}

	public void setMasterEmployee(MasterEmployee masterEmployee) {
		this.masterEmployee = masterEmployee;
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
