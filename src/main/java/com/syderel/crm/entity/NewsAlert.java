/*
 * Maps one news alert: date, subject, description, the posting employee and a deleted flag. The
 * poster is stored as the writable insertById column and also exposed as a read-only
 * MasterEmployee association on the same column. NewsAlertSeen rows record which employees have
 * viewed an alert by holding its newsAlertId.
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
@Table(name = "news_alert")
public class NewsAlert {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "news_alert_id")
	private int newsAlertId;

	/**
	 * Unlike the insert times elsewhere, this date has no default and stays null until a caller
	 * sets it.
	 */
	@Column(name = "date")
	private Date date;

	@Column(name = "subject")
	private String subject;

	@Column(name = "description")
	private String description;

	/**
	 * Writable poster id; to change the poster, set this value rather than masterEmployee.
	 */
	@Column(name = "insert_by_id")
	private int insertById;

	/**
	 * Not insertable or updatable, so setMasterEmployee does not change insert_by_id on save.
	 */
	@ManyToOne
	@JoinColumn(name = "insert_by_id", insertable = false, updatable = false)
	private MasterEmployee masterEmployee;

	/**
	 * The primitive boolean defaults to false, so new alerts are stored as not deleted.
	 */
	@Column(name = "is_deleted", nullable = false)
	private boolean isDeleted;

	public int getNewsAlertId() {
		return newsAlertId;
	}

	public void setNewsAlertId(int newsAlertId) {
		this.newsAlertId = newsAlertId;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public boolean isDeleted() {
		return isDeleted;
	}

	public void setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

}
