/*
 * Maps one compliance_master row: a compliance name, its due date, a tax link string and a
 * soft-delete flag, under a database-generated id.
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
@Table(name = "compliance_master")
public class ComplianceMaster {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private int id;

	@Column(name = "compliance_name")
	private String complianceName;

	@Column(name = "compliance_due_date")
	private Date complianceDueDate;

	/**
	 * Kept as a plain string; nothing here checks its form.
	 */
	@Column(name = "tax_link")
	private String taxLink;

	/**
	 * Deletion is a flag. The field is primitive, so a new record starts as not deleted (false).
	 */
	@Column(name = "is_deleted", nullable = false)
	private boolean isDeleted;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getComplianceName() {
		return complianceName;
	}

	public void setComplianceName(String complianceName) {
		this.complianceName = complianceName;
	}

	public Date getComplianceDueDate() {
		return complianceDueDate;
	}

	public void setComplianceDueDate(Date complianceDueDate) {
		this.complianceDueDate = complianceDueDate;
	}

	public String getTaxLink() {
		return taxLink;
	}

	public void setTaxLink(String taxLink) {
		this.taxLink = taxLink;
	}

	public boolean isDeleted() {
		return isDeleted;
	}

	public void setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

}
