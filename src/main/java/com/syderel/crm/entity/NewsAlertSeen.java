/*
 * Records that an employee saw a news alert: the alert id, the employee id with a read-only
 * MasterEmployee association on the same column, and a date.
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
@Table(name = "news_alert_seen")
public class NewsAlertSeen {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private int id;

	/**
	 * A plain int with no association; nothing in this class prevents two rows for the same alert
	 * and employee.
	 */
	@Column(name = "news_alert_id")
	private int newsAlertId;

	@Column(name = "emp_id")
	private int empId;

	/**
	 * Read-only view of emp_id; set empId to change which employee the row records.
	 */
	@ManyToOne
	@JoinColumn(name = "emp_id", insertable = false, updatable = false)
	private MasterEmployee masterEmployee;

	/**
	 * No default is set, so the date stays null unless the caller sets it.
	 */
	@Column(name = "date")
	private Date date;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getNewsAlertId() {
		return newsAlertId;
	}

	public void setNewsAlertId(int newsAlertId) {
		this.newsAlertId = newsAlertId;
	}

	public int getEmpId() {
		return empId;
	}

	public void setEmpId(int empId) {
		this.empId = empId;
	}

	public MasterEmployee getMasterEmployee() {
		return masterEmployee;
	}

	public void setMasterEmployee(MasterEmployee masterEmployee) {
		this.masterEmployee = masterEmployee;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

}
