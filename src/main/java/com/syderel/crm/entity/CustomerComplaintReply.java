/*
 * Maps a row of customer_complaint_reply, a reply attached to a CustomerComplaint, to a JPA entity
 * with soft-delete and audit columns. complaint_id and reply_by each appear twice over the same
 * column: once as a writable scalar (complaintId, replyBy) and once as a read-only lazy
 * many-to-one (customerComplaint, masterEmployee). Writes use the scalars, and the objects are for
 * reading. replyBy is a separate column from insertByUser, so the two can hold different
 * employees.
 */
package com.syderel.crm.entity;

import java.util.Date;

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
@Table(name = "customer_complaint_reply")
public class CustomerComplaintReply {
	/**
	 * IDENTITY fills replyId from the database at insert, so it reads 0 before then.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "reply_id")
	private int replyId;
	@Column(name = "complaint_id")
	private int complaintId;
	
	/**
	 * A lazy proxy, loaded on first access inside an open session. setComplaintId moves a reply to
	 * another complaint; setCustomerComplaint does not.
	 */
	@ManyToOne(fetch = FetchType.LAZY, optional = false)
	@JoinColumn(name="complaint_id", insertable = false, updatable = false)
	private CustomerComplaint customerComplaint;
	
	@Column(name = "reply")
	private String reply;

	/**
	 * Kept apart from insertTime and has no default, so it stays null unless set.
	 */
	@Column(name = "date")
	private Date date;

	/**
	 * A primitive with nullable=false, so an unset value is written as 0 rather than null.
	 */
	@Column(name = "reply_by", nullable = false)
	private int replyBy;
	
	@ManyToOne(fetch = FetchType.LAZY, optional = false)
	@JoinColumn(name="reply_by", insertable = false, updatable = false)
	private MasterEmployee masterEmployee;

	@Column(name = "is_deleted", nullable = false)
	private boolean isDeleted;

	@Column(name = "insert_by_user", nullable = false)
	private int insertByUser;

	/**
	 * Defaults to construction time; loading a row overwrites it.
	 */
	@Column(name = "insert_time", nullable = false)
	private Date insertTime = new Date();

	@Column(name = "update_by_user", nullable = false)
	private int updateByUser;

	@Column(name = "update_time", nullable = false)
	private Date updateTime;

	public int getReplyId() {
		return replyId;
	}

	public void setReplyId(int replyId) {
		this.replyId = replyId;
	}

	public int getComplaintId() {
		return complaintId;
	}

	public void setComplaintId(int complaintId) {
		this.complaintId = complaintId;
	}

	public String getReply() {
		return reply;
	}

	public void setReply(String reply) {
		this.reply = reply;
	}

	public MasterEmployee getMasterEmployee() {
		return masterEmployee;
	}

	public void setMasterEmployee(MasterEmployee masterEmployee) {
		this.masterEmployee = masterEmployee;
	}

	public CustomerComplaint getCustomerComplaint() {
		return customerComplaint;
	}

	public void setCustomerComplaint(CustomerComplaint customerComplaint) {
		this.customerComplaint = customerComplaint;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public int getReplyBy() {
		return replyBy;
	}

	public void setReplyBy(int replyBy) {
		this.replyBy = replyBy;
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
