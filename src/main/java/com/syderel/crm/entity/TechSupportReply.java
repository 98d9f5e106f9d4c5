/*
 * Maps one row of tech_support_reply: reply text with a date, a ticket number and the replying
 * employee. The replier is held as the writable reply_by_id int plus a read-only MasterEmployee on
 * the same column, so setReplyById is what changes the stored replier.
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
@Table(name = "tech_support_reply")
public class TechSupportReply {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "reply_id")
	private int replyId;

	/**
	 * Plain int with no mapped association, so nothing loads or checks a ticket from this value,
	 * and an unset value stores 0.
	 */
	@Column(name = "ticket_id")
	private int ticketId;

	@Column(name = "reply")
	private String reply;

	@Column(name = "date")
	private Date date;

	@Column(name = "reply_by_id")
	private int replyById;

	/**
	 * Reflects reply_by_id as of the last load; setMasterEmployee does not change the stored
	 * value.
	 */
	@ManyToOne
	@JoinColumn(name = "reply_by_id", insertable = false, updatable = false)
	private MasterEmployee masterEmployee;

	public int getReplyId() {
		return replyId;
	}

	public void setReplyId(int replyId) {
		this.replyId = replyId;
	}

	public int getTicketId() {
		return ticketId;
	}

	public void setTicketId(int ticketId) {
		this.ticketId = ticketId;
	}

	public String getReply() {
		return reply;
	}

	public void setReply(String reply) {
		this.reply = reply;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public int getReplyById() {
		return replyById;
	}

	public void setReplyById(int replyById) {
		this.replyById = replyById;
	}

	public MasterEmployee getMasterEmployee() {
		return masterEmployee;
	}

	public void setMasterEmployee(MasterEmployee masterEmployee) {
		this.masterEmployee = masterEmployee;
	}

}
