/*
 * Carries a logged-in employee for Spring Security. It is built from a MasterEmployee plus granted
 * authorities, exposes username, password and authorities through UserDetails, and adds employee
 * id, branch, name parts and photo for the application. It is not a JPA entity: the constructor
 * copies values once, so later changes to the MasterEmployee do not reach an existing instance.
 */
package com.syderel.crm.entity;

import java.util.Collection;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

public class LoginUserDetails implements UserDetails {

	/**
	 * UserDetails extends Serializable, so the class declares a fixed serialVersionUID for its
	 * serialized form.
	 */
	private static final long serialVersionUID = 1L;

	private int empid;

	private String branchCode;

	private String userName;

	private String password;

	private String firstName;

	private String middleName;

	private String lastName;

	private String photo;

	private Collection<? extends GrantedAuthority> authorities;

	public LoginUserDetails() {
		super();
	}

	/**
	 * Dereferences emp immediately, so a null employee throws NullPointerException. branchCode
	 * takes the value of emp.getBranchId(), and the authorities collection reference is kept as
	 * passed.
	 */
	public LoginUserDetails(MasterEmployee emp, Collection<? extends GrantedAuthority> authorities) {
		super();
		this.empid = emp.getEmpId();
		this.branchCode = emp.getBranchId();
		this.userName = emp.getUsername();
		this.password = emp.getPassword();
		this.firstName = emp.getFirstName();
		this.middleName = emp.getMiddleName();
		this.lastName = emp.getLastName();
		this.photo = emp.getPhoto();
		this.authorities = authorities;
	}

	public int getEmpid() {
		return empid;
	}

	public void setEmpid(int empid) {
		this.empid = empid;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	/**
	 * getUserName and the overridden getUsername return the same field; Spring Security calls
	 * getUsername.
	 */
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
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

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setAuthorities(Collection<? extends GrantedAuthority> authorities) {
		this.authorities = authorities;
	}

	@Override
	public Collection<? extends GrantedAuthority> getAuthorities() {
		return authorities;
	}

	@Override
	public String getPassword() {
		return password;
	}

	@Override
	public String getUsername() {
		return userName;
	}

	/**
	 * All four status checks return true unconditionally, so expiry, locking, credential expiry
	 * and enabled checks always pass for this object.
	 */
	@Override
	public boolean isAccountNonExpired() {
		return true;
	}

	@Override
	public boolean isAccountNonLocked() {
		return true;
	}

	@Override
	public boolean isCredentialsNonExpired() {
		return true;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

}
