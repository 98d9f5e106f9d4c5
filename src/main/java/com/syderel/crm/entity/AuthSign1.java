/*
 * Maps one row of auth_sign1: a person's identity, contact and document details, the employee and
 * tid numbers the row belongs to, and four boolean service flags, with a soft-delete marker. It is
 * a plain bean whose getters and setters copy fields one to one. tid and masterEmployeeId are raw
 * numeric columns with no mapped association, so loading a row pulls in no related entities.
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
@Table(name = "auth_sign1")
public class AuthSign1 {

	/**
	 * A wrapper Long, so it is null on a new object until the database fills it on insert;
	 * IDENTITY makes Hibernate run the INSERT as soon as the entity is persisted, so that it
	 * learns the key.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "auth_id_one")
	private Long authIdOne;

	/**
	 * A nullable wrapper, unlike the primitive ids in the other entities, so an unset value is
	 * stored as NULL.
	 */
	@Column(name = "tid")
	private Long tid;

	@Column(name = "master_employee_id")
	private Long masterEmployeeId;

	@Column(name = "name")
	private String name;

	@Column(name = "short_name")
	private String shortName;

	/**
	 * Kept as text, so leading zeros and any formatting are preserved as given.
	 */
	@Column(name = "aadhar_number")
	private String aadharNumber;

	@Column(name = "date")
	private Date date;

	@Column(name = "gender")
	private String gender;

	@Column(name = "nationality")
	private String nationality;

	@Column(name = "religion")
	private String religion;

	@Column(name = "mother_name")
	private String motherName;

	@Column(name = "designation")
	private String designation;

	@Column(name = "mobile")
	private String mobile;

	@Column(name = "telephone")
	private String telephone;

	@Column(name = "email")
	private String email;

	/**
	 * Both photo and sign are string columns, so this row keeps only a text reference, not image
	 * bytes.
	 */
	@Column(name = "photo")
	private String photo;

	@Column(name = "sign")
	private String sign;

	/**
	 * The four ser flags are primitive, so each is written as false unless it is set. Their
	 * getters use the get prefix, which JavaBeans and JSP EL accept for booleans.
	 */
	@Column(name = "ser_finan_plan")
	private boolean serFinanPlan;

	@Column(name = "ser_acc_write")
	private boolean serAccWrite;

	@Column(name = "ser_invest_plan")
	private boolean serInvestPlan;

	@Column(name = "ser_tax_plan")
	private boolean serTaxPlan;

	/**
	 * Rows are marked deleted rather than removed. The bean property is named deleted
	 * (isDeleted/setDeleted), while the mapping uses the field with its explicit column name.
	 */
	@Column(name = "is_deleted", nullable = false)
	private boolean isDeleted;

	public Long getAuthIdOne() {
		return authIdOne;
	}

	public void setAuthIdOne(Long authIdOne) {
		this.authIdOne = authIdOne;
	}

	public Long getTid() {
		return tid;
	}

	public void setTid(Long tid) {
		this.tid = tid;
	}

	public Long getMasterEmployeeId() {
		return masterEmployeeId;
	}

	public void setMasterEmployeeId(Long masterEmployeeId) {
		this.masterEmployeeId = masterEmployeeId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getAadharNumber() {
		return aadharNumber;
	}

	public void setAadharNumber(String aadharNumber) {
		this.aadharNumber = aadharNumber;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public String getReligion() {
		return religion;
	}

	public void setReligion(String religion) {
		this.religion = religion;
	}

	public String getMotherName() {
		return motherName;
	}

	public void setMotherName(String motherName) {
		this.motherName = motherName;
	}

	public String getDesignation() {
		return designation;
	}

	public void setDesignation(String designation) {
		this.designation = designation;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public boolean getSerFinanPlan() {
		return serFinanPlan;
	}

	public void setSerFinanPlan(boolean serFinanPlan) {
		this.serFinanPlan = serFinanPlan;
	}

	public boolean getSerAccWrite() {
		return serAccWrite;
	}

	public void setSerAccWrite(boolean serAccWrite) {
		this.serAccWrite = serAccWrite;
	}

	public boolean getSerInvestPlan() {
		return serInvestPlan;
	}

	public void setSerInvestPlan(boolean serInvestPlan) {
		this.serInvestPlan = serInvestPlan;
	}

	public boolean getSerTaxPlan() {
		return serTaxPlan;
	}

	public void setSerTaxPlan(boolean serTaxPlan) {
		this.serTaxPlan = serTaxPlan;
	}

	public boolean isDeleted() {
		return isDeleted;
	}

	public void setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

}
