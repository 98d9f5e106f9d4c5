/*
 * Maps one row of tax_planning_document, a document string with a type attached to one TaxPlanning
 * row. The parent is held both as a writable int column and as a read-only TaxPlanning association
 * on the same column, so changing the parent means calling setTaxPlanningId.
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
@Table(name = "tax_planning_document")
public class TaxPlanningDocument {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private int id;

	/**
	 * Primitive int, so an unset parent is stored as 0 rather than NULL.
	 */
	@Column(name = "tax_planning_id")
	private int taxPlanningId;

	@ManyToOne
	@JoinColumn(name = "tax_planning_id", insertable = false, updatable = false)
	private TaxPlanning taxPlanning;

	/**
	 * Stored as a plain string column; this class does not interpret it.
	 */
	@Column(name = "document")
	private String document;

	@Column(name = "type")
	private String type;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getTaxPlanningId() {
		return taxPlanningId;
	}

	public void setTaxPlanningId(int taxPlanningId) {
		this.taxPlanningId = taxPlanningId;
	}

	public TaxPlanning getTaxPlanning() {
		return taxPlanning;
	}

	public void setTaxPlanning(TaxPlanning taxPlanning) {
		this.taxPlanning = taxPlanning;
	}

	public String getDocument() {
		return document;
	}

	public void setDocument(String document) {
		this.document = document;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
