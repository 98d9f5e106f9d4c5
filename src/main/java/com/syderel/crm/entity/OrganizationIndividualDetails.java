/*
 * Maps one row of organization_individual_details: applicant identity fields, two parallel sets of
 * address and contact columns, registration numbers, and who last updated the row and when. The
 * tid column is mapped twice, as a writable Long and as a read-only TID association loaded from
 * the same column, so code must set tId to change the link. Nothing here fills the update fields
 * or checks values, and every setter stores its argument as given.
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
@Table(name = "organization_individual_details")
public class OrganizationIndividualDetails {

	/**
	 * The database generates this on insert, so it stays null on a new object until persisted.
	 * Because the annotations sit on fields, the underscore name used by the getter and setter
	 * does not affect the column.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "organization_individual_details_id")
	private Long organization_individual_details_id;

	/**
	 * The writable side of the tid link; a null here stores NULL and leaves the TID association
	 * below empty after a reload.
	 */
	@Column(name = "tid")
	private Long tId;

	/**
	 * insertable and updatable false make this read-only: setTid does not change the stored tid,
	 * and the object returned reflects tId as of the last load rather than later calls to settId.
	 */
	@ManyToOne
	@JoinColumn(name = "tid", insertable = false, updatable = false)
	private TID tid;

	@Column(name = "branch_code")
	private String branchCode;

	@Column(name = "aof_number")
	private String aofNumber;

	@Column(name = "applicant_name")
	private String applicantName;

	@Column(name = "incorporation_registration_dob")
	private Date incorporationRegistrationDob;

	@Column(name = "pan_no")
	private String panNo;

	/**
	 * Column uin is exposed through getUIN and setUIN; the different case affects only the names
	 * of the accessors, not the column mapping, which comes from this field.
	 */
	@Column(name = "uin")
	private String uin;

	@Column(name = "address")
	private String address;

	@Column(name = "city")
	private String city;

	/**
	 * Kept as text like the other number fields here, so leading zeros are preserved and no
	 * numeric range applies.
	 */
	@Column(name = "pin")
	private String pin;

	@Column(name = "mobile_number")
	private String mobileNumber;

	@Column(name = "telephone_no")
	private String telephoneNo;

	@Column(name = "email_id")
	private String emailId;

	/**
	 * First of the m-prefixed columns (ma_address, m_city, m_pin, m_mobile_number,
	 * m_telephone_no), which parallel address, city, pin, mobile and telephone above; each pair is
	 * stored independently and nothing copies one into the other.
	 */
	@Column(name = "ma_address")
	private String maAddress;

	@Column(name = "m_city")
	private String mCity;

	@Column(name = "m_pin")
	private String mPin;

	@Column(name = "m_mobile_number")
	private String mMobileNumber;

	@Column(name = "m_telephone_no")
	private String mTelephoneNo;

	@Column(name = "whats_app_no")
	private String whatsAppNo;

	@Column(name = "aadhaar_no")
	private String aadhaarNo;

	@Column(name = "tasc_no")
	private String tascNo;

	@Column(name = "tan_no")
	private String tanNo;

	@Column(name = "gst_no")
	private String gstNo;

	@Column(name = "pt_no")
	private String ptNo;

	/**
	 * Primitive int with no association in this class, so an unset value stores 0 and nothing here
	 * ties it to an employee row.
	 */
	@Column(name = "master_employee_id")
	private int masterEmpoyeeId;

	/**
	 * Neither update field is set automatically; callers must assign both before saving, otherwise
	 * updateByUser stores 0 and updateTime stores NULL.
	 */
	@Column(name = "update_by_user")
	private int updateByUser;

	@Column(name = "update_time")
	private Date updateTime;

	public Long getOrganization_individual_details_id() {
		return organization_individual_details_id;
	}

	public void setOrganization_individual_details_id(Long organization_individual_details_id) {
		this.organization_individual_details_id = organization_individual_details_id;
	}

	public Long gettId() {
		return tId;
	}

	public void settId(Long tId) {
		this.tId = tId;
	}

	public TID getTid() {
		return tid;
	}

	public void setTid(TID tid) {
		this.tid = tid;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public String getAofNumber() {
		return aofNumber;
	}

	public void setAofNumber(String aofNumber) {
		this.aofNumber = aofNumber;
	}

	public String getApplicantName() {
		return applicantName;
	}

	public void setApplicantName(String applicantName) {
		this.applicantName = applicantName;
	}

	public Date getIncorporationRegistrationDob() {
		return incorporationRegistrationDob;
	}

	public void setIncorporationRegistrationDob(Date incorporationRegistrationDob) {
		this.incorporationRegistrationDob = incorporationRegistrationDob;
	}

	public String getPanNo() {
		return panNo;
	}

	public void setPanNo(String panNo) {
		this.panNo = panNo;
	}

	public String getUIN() {
		return uin;
	}

	public void setUIN(String uin) {
		this.uin = uin;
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

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public String getTelephoneNo() {
		return telephoneNo;
	}

	public void setTelephoneNo(String telephoneNo) {
		this.telephoneNo = telephoneNo;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getMaAddress() {
		return maAddress;
	}

	public void setMaAddress(String maAddress) {
		this.maAddress = maAddress;
	}

	public String getmCity() {
		return mCity;
	}

	public void setmCity(String mCity) {
		this.mCity = mCity;
	}

	public String getmPin() {
		return mPin;
	}

	public void setmPin(String mPin) {
		this.mPin = mPin;
	}

	public String getmMobileNumber() {
		return mMobileNumber;
	}

	public void setmMobileNumber(String mMobileNumber) {
		this.mMobileNumber = mMobileNumber;
	}

	public String getmTelephoneNo() {
		return mTelephoneNo;
	}

	public void setmTelephoneNo(String mTelephoneNo) {
		this.mTelephoneNo = mTelephoneNo;
	}

	public String getWhatsAppNo() {
		return whatsAppNo;
	}

	public void setWhatsAppNo(String whatsAppNo) {
		this.whatsAppNo = whatsAppNo;
	}

	public String getAadhaarNo() {
		return aadhaarNo;
	}

	public void setAadhaarNo(String aadhaarNo) {
		this.aadhaarNo = aadhaarNo;
	}

	public String getTascNo() {
		return tascNo;
	}

	public void setTascNo(String tascNo) {
		this.tascNo = tascNo;
	}

	public String getTanNo() {
		return tanNo;
	}

	public void setTanNo(String tanNo) {
		this.tanNo = tanNo;
	}

	public String getGstNo() {
		return gstNo;
	}

	public void setGstNo(String gstNo) {
		this.gstNo = gstNo;
	}

	public String getPtNo() {
		return ptNo;
	}

	public void setPtNo(String ptNo) {
		this.ptNo = ptNo;
	}

	public int getMasterEmpoyeeId() {
		return masterEmpoyeeId;
	}

	public void setMasterEmpoyeeId(int masterEmpoyeeId) {
		this.masterEmpoyeeId = masterEmpoyeeId;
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
