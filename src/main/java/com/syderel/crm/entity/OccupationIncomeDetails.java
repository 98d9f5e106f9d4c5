/*
 * Maps one row of the occupation_income_details table to an object whose getters and setters read
 * and write the fields directly. The employee link is held twice: the int column field is what
 * gets written, and the MasterEmployee field is loaded from that same column but never written.
 */
package com.syderel.crm.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "occupation_income_details")
public class OccupationIncomeDetails {

	/**
	 * The database assigns the key on insert, so a new object keeps null here until it is
	 * persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	/**
	 * Plain Long column with no mapped association, so a null writes NULL and nothing checks the
	 * value against another table.
	 */
	@Column(name = "tid")
	private Long tId;

	@Column(name = "type")
	private String type;

	@Column(name = "name")
	private String name;

	@Column(name = "business_nature")
	private String businessNature;

	@Column(name = "industry_sector")
	private String industrySector;

	@Column(name = "compliances")
	private String compliances;

	/**
	 * As a primitive int, an unset value is written as 0 rather than NULL; changing this field,
	 * not the association below, is what changes the stored link.
	 */
	@Column(name = "master_employee_id")
	private int masterEmpoyeeId;

	/**
	 * Read-only copy of master_employee_id: setMasterEmployee changes only the in-memory object,
	 * and the loaded employee matches the int column as of the last load.
	 */
	@ManyToOne
	@JoinColumn(name = "master_employee_id", insertable = false, updatable = false)
	private MasterEmployee masterEmployee;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long gettId() {
		return tId;
	}

	public void settId(Long tId) {
		this.tId = tId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBusinessNature() {
		return businessNature;
	}

	public void setBusinessNature(String businessNature) {
		this.businessNature = businessNature;
	}

	public String getIndustrySector() {
		return industrySector;
	}

	public void setIndustrySector(String industrySector) {
		this.industrySector = industrySector;
	}

	public String getCompliances() {
		return compliances;
	}

	public void setCompliances(String compliances) {
		this.compliances = compliances;
	}

	public int getMasterEmpoyeeId() {
		return masterEmpoyeeId;
	}

	public void setMasterEmpoyeeId(int masterEmpoyeeId) {
		this.masterEmpoyeeId = masterEmpoyeeId;
	}

	public MasterEmployee getMasterEmployee() {
		return masterEmployee;
	}

	public void setMasterEmployee(MasterEmployee masterEmployee) {
		this.masterEmployee = masterEmployee;
	}

}
