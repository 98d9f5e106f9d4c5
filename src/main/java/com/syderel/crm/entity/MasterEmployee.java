/*
 * Maps one employee row, which also holds the login credentials: username, password, and a reset
 * token with its expiry. LoginUserDetails copies the id, branch, names, credentials and photo from
 * it at sign-in. Three keys (branch_id, main_dep_id, depId) are each mapped twice: a writable
 * scalar field, and a read-only ManyToOne to Branch, MainDepartment or Department loaded from the
 * same column. To reassign an employee, set the scalar id; the association object reflects the
 * change only after the row is loaded again.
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
@Table(name = "master_employee")
public class MasterEmployee {

	/**
	 * Generated by the database on insert; it becomes LoginUserDetails.empid.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "emp_id")
	private int empId;

	/**
	 * A separate string column, independent of the generated empId key.
	 */
	@Column(name = "employee_id")
	private String employeeId;

	@Column(name = "first_name")
	private String firstName;

	@Column(name = "middle_name")
	private String middleName;

	@Column(name = "last_name")
	private String lastName;

	@Column(name = "username")
	private String username;

	/**
	 * Stored and returned exactly as set; this class neither encodes nor compares it.
	 * LoginUserDetails hands it to Spring Security.
	 */
	@Column(name = "password")
	private String password;

	/**
	 * The token and its expiry are separate nullable columns; no code here clears the token or
	 * compares the expiry with the current time.
	 */
	@Column(name = "reset_password_token")
	private String resetPasswordToken;

	@Column(name = "reset_password_expires")
	private Date resetPasswordExpires;

	@Column(name = "joining_date")
	private Date joiningDate;

	@Column(name = "dob")
	private Date dob;

	@Column(name = "contact_no")
	private String contactNo;

	/**
	 * This writable string is the value saved for branch_id; LoginUserDetails exposes it as
	 * branchCode.
	 */
	@Column(name = "branch_id")
	private String branchId;

	/**
	 * Not insertable or updatable, so setBranch never changes the saved branch_id.
	 */
	@ManyToOne
	@JoinColumn(name = "branch_id", insertable = false, updatable = false)
	private Branch branch;

	/**
	 * Primitive, so 0 is written when no department is set.
	 */
	@Column(name = "main_dep_id")
	private int mainDepId;

	/**
	 * Read-only view of main_dep_id; setMainDepartment does not change the saved column.
	 */
	@ManyToOne
	@JoinColumn(name = "main_dep_id", insertable = false, updatable = false)
	private MainDepartment mainDepartment;

	/**
	 * The column is literally named depId, unlike the snake_case names used elsewhere in this
	 * table.
	 */
	@Column(name = "depId")
	private int depId;

	/**
	 * Read-only view of depId; change the department through setDepId.
	 */
	@ManyToOne
	@JoinColumn(name = "depId", insertable = false, updatable = false)
	private Department department;

	@Column(name = "assigned_branch")
	private String assignedBranch;

	@Column(name = "rm_code")
	private String rmCode;

	@Column(name = "profile_user_id")
	private String profileUserId;

	@Column(name = "photo")
	private String photo;

	/**
	 * Not null; the primitive defaults to false, so new employees are stored as not deleted.
	 */
	@Column(name = "is_deleted", nullable = false)
	private boolean isDeleted;

	@Column(name = "insert_by_user", nullable = false)
	private int insertByUser;

	/**
	 * Stamped at construction, so new employees get a creation time without a setter call.
	 */
	@Column(name = "insert_time", nullable = false)
	private Date insertTime = new Date();

	/**
	 * Declared not null, so a new employee is written with 0 unless a caller sets it, while
	 * updateTime may stay null.
	 */
	@Column(name = "update_by_user", nullable = false)
	private int updateByUser;

	@Column(name = "update_time")
	private Date updateTime;

	/**
	 * JPA requires this no-argument constructor to create instances when it loads rows.
	 */
	public MasterEmployee() {
		super();
	}

	public int getEmpId() {
		return empId;
	}

	public void setEmpId(int empId) {
		this.empId = empId;
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getResetPasswordToken() {
		return resetPasswordToken;
	}

	public void setResetPasswordToken(String resetPasswordToken) {
		this.resetPasswordToken = resetPasswordToken;
	}

	public Date getResetPasswordExpires() {
		return resetPasswordExpires;
	}

	public void setResetPasswordExpires(Date resetPasswordExpires) {
		this.resetPasswordExpires = resetPasswordExpires;
	}

	public Date getJoiningDate() {
		return joiningDate;
	}

	public void setJoiningDate(Date joiningDate) {
		this.joiningDate = joiningDate;
	}

	public Date getDob() {
		return dob;
	}

	public void setDob(Date dob) {
		this.dob = dob;
	}

	public String getContactNo() {
		return contactNo;
	}

	public void setContactNo(String contactNo) {
		this.contactNo = contactNo;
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

	public int getMainDepId() {
		return mainDepId;
	}

	public void setMainDepId(int mainDepId) {
		this.mainDepId = mainDepId;
	}

	public MainDepartment getMainDepartment() {
		return mainDepartment;
	}

	public void setMainDepartment(MainDepartment mainDepartment) {
		this.mainDepartment = mainDepartment;
	}

	public int getDepId() {
		return depId;
	}

	public void setDepId(int depId) {
		this.depId = depId;
	}

	public Department getDepartment() {
		return department;
	}

	public void setDepartment(Department department) {
		this.department = department;
	}

	public String getAssignedBranch() {
		return assignedBranch;
	}

	public void setAssignedBranch(String assignedBranch) {
		this.assignedBranch = assignedBranch;
	}

	public String getRmCode() {
		return rmCode;
	}

	public void setRmCode(String rmCode) {
		this.rmCode = rmCode;
	}

	/**
	 * JPA maps the field, so the lower-case id in this getter's name does not affect the
	 * profile_user_id column.
	 */
	public String getProfileUserid() {
		return profileUserId;
	}

	public void setProfileUserId(String profileUserId) {
		this.profileUserId = profileUserId;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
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
