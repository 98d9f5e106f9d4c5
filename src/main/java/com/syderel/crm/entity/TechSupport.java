/*
 * Maps one row of tech_support, a subject with a date and branch text, raised by one employee. The
 * raiser is kept both as the writable insert_by_id int and as a read-only MasterEmployee loaded
 * from that column, so only setInsertById changes who is stored.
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
@Table(name = "tech_support")
public class TechSupport {

	/**
	 * The database assigns ticket_id on insert; a new object holds 0 until then.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ticket_id")
	private int ticketId;

	@Column(name = "subject")
	private String subject;

	@Column(name = "date")
	private Date date;

	@Column(name = "insert_by_id")
	private int insertById;

	@ManyToOne
	@JoinColumn(name = "insert_by_id", insertable = false, updatable = false)
	private MasterEmployee masterEmployee;

	/**
	 * Branch is free text here, not an association like the branch link in TempCustomer, so
	 * nothing checks it against a branch row.
	 */
	@Column(name = "branch")
	private String branch;

	public int getTicketId() {
		return ticketId;
	}

	public void setTicketId(int ticketId) {
		this.ticketId = ticketId;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public int getInsertById() {
		return insertById;
	}

	public void setInsertById(int insertById) {
		this.insertById = insertById;
	}

	public MasterEmployee getMasterEmployee() {
		return masterEmployee;
	}

	public void setMasterEmployee(MasterEmployee masterEmployee) {
		this.masterEmployee = masterEmployee;
	}

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

}
