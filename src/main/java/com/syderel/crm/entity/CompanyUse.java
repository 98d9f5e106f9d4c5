/*
 * Maps one row of comapny_use: a set of staff and source codes, service flags and an operation
 * mode, linked to a TID row by the tid column. The tid value is held twice, as a writable Long and
 * as a lazily loaded TID association marked insertable and updatable false, so only the Long field
 * is stored. With @Id on a field, Hibernate uses field access, and queries must name fields as
 * spelled here, for example Branch, account_Sourcing_Date and RMCode. Each accessor reads or
 * writes one field without checks.
 */
package com.syderel.crm.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "comapny_use")
public class CompanyUse {
	
	/**
	 * Generated by the database on insert; it stays null on a new object until it is saved.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	
	@Column(name="Branch")
	private String Branch;
	
	/**
	 * Kept as a String column, so this mapping does no date parsing or checking.
	 */
	@Column(name="account_sourcing_date")
	private String account_Sourcing_Date;
	
	@Column(name = "source_code")
	private String sourceCode;
	
	@Column(name = "lead_generator_code")
	private String leadGeneratorCode;
	
	@Column(name = "lead_convertor_code")
	private String leadConvertorCode;
	
	@Column(name = "rm_code")
	private String RMCode;
	
	@Column(name = "rm_emp_code")
	private String RMEmpCode;
	
	@Column(name="compliance_manager_code")
	private String complianceManagerCode;
	
	@Column(name="accounts_manager_code")
	private String accountsManagerCode;
	
	@Column(name="collection_manager_code")
	private String collectionManagerCode;
	
	@Column(name="approved_by")
	private String approvedBy;
	
	@Column(name="operation_mode")
	private String operationMode;
	
	@Column(name="acc_freq_statement")
	private String accFreqStatement;
	
	/**
	 * The four service flags are Boolean wrappers, so each can be null as well as true or false.
	 */
	@Column(name="ser_finan_plan")
	private Boolean serFinanPlan;
	
	@Column(name="ser_acc_write")
	private Boolean serAccWrite;
	
	@Column(name="ser_invest_plan")
	private Boolean serInvestPlan;
	
	@Column(name="ser_tax_plan")
	private Boolean serTaxPlan;
	
	@Column(name="employee_code")
	private String employeeCode;
	
	/**
	 * Writable copy of the tid column; set this to change the linked TID, since tID is read-only.
	 */
	@Column(name="tid")
	private Long tid;
	
	/**
	 * Primitive long, so it is never null and reads as 0 when nothing was set.
	 */
	@Column(name="master_employee_id")
	private long masterEmployeeId;
	
	/**
	 * Lazy fetching means the TID row is loaded only when gettID is first used inside an open
	 * session.
	 */
	@ManyToOne(fetch=FetchType.LAZY, optional=false)
	@JoinColumn(name = "tid",insertable=false,updatable=false)
	private TID tID;
	

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getBranch() {
		return Branch;
	}
	public void setBranch(String branch) {
		// The parameter differs from the field Branch only by case, so this plain assignment
		// reaches the field without this.
		Branch = branch;
	}
	public String getAccount_Sourcing_Date() {
		return account_Sourcing_Date;
	}
	public void setAccount_Sourcing_Date(String account_Sourcing_Date) {
		this.account_Sourcing_Date = account_Sourcing_Date;
	}
	public String getSourceCode() {
		return sourceCode;
	}
	public void setSourceCode(String sourceCode) {
		this.sourceCode = sourceCode;
	}
	public String getLeadGeneratorCode() {
		return leadGeneratorCode;
	}
	public void setLeadGeneratorCode(String leadGeneratorCode) {
		this.leadGeneratorCode = leadGeneratorCode;
	}
	public String getRMCode() {
		return RMCode;
	}
	public void setRMCode(String rMCode) {
		RMCode = rMCode;
	}
	public String getRMEmpCode() {
		return RMEmpCode;
	}
	public void setRMEmpCode(String rMEmpCode) {
		RMEmpCode = rMEmpCode;
	}
	public String getComplianceManagerCode() {
		return complianceManagerCode;
	}
	public void setComplianceManagerCode(String complianceManagerCode) {
		this.complianceManagerCode = complianceManagerCode;
	}
	public String getAccountsManagerCode() {
		return accountsManagerCode;
	}
	public void setAccountsManagerCode(String accountsManagerCode) {
		this.accountsManagerCode = accountsManagerCode;
	}
	public String getCollectionManagerCode() {
		return collectionManagerCode;
	}
	public void setCollectionManagerCode(String collectionManagerCode) {
		this.collectionManagerCode = collectionManagerCode;
	}
	public String getApprovedBy() {
		return approvedBy;
	}
	public void setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
	}
	public String getEmployeeCode() {
		return employeeCode;
	}
	public void setEmployeeCode(String employeeCode) {
		this.employeeCode = employeeCode;
	}
	public Long getTid() {
		return tid;
	}
	public void setTid(Long tid) {
		this.tid = tid;
	}
	/**
	 * Accessor names follow the field tID as it stands, alongside getTid for the tid column.
	 */
	public TID gettID() {
		return tID;
	}
	public void settID(TID tID) {
		this.tID = tID;
	}
	public String getLeadConvertorCode() {
		return leadConvertorCode;
	}
	public void setLeadConvertorCode(String leadConvertorCode) {
		this.leadConvertorCode = leadConvertorCode;
	}
	public String getOperationMode() {
		return operationMode;
	}
	public void setOperationMode(String operationMode) {
		this.operationMode = operationMode;
	}
	public String getAccFreqStatement() {
		return accFreqStatement;
	}
	public void setAccFreqStatement(String accFreqStatement) {
		this.accFreqStatement = accFreqStatement;
	}
	public Boolean getSerFinanPlan() {
		return serFinanPlan;
	}
	public void setSerFinanPlan(Boolean serFinanPlan) {
		this.serFinanPlan = serFinanPlan;
	}
	public Boolean getSerAccWrite() {
		return serAccWrite;
	}
	public void setSerAccWrite(Boolean serAccWrite) {
		this.serAccWrite = serAccWrite;
	}
	public Boolean getSerInvestPlan() {
		return serInvestPlan;
	}
	public void setSerInvestPlan(Boolean serInvestPlan) {
		this.serInvestPlan = serInvestPlan;
	}
	public Boolean getSerTaxPlan() {
		return serTaxPlan;
	}
	public void setSerTaxPlan(Boolean serTaxPlan) {
		this.serTaxPlan = serTaxPlan;
	}
	public long getMasterEmployeeId() {
		return masterEmployeeId;
	}
	public void setMasterEmployeeId(long masterEmployeeId) {
		this.masterEmployeeId = masterEmployeeId;
	}
	
	
}
