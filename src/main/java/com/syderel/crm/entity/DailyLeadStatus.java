/*
 * Maps a row of daily_lead_status, a status entry tied to one DailyLead through daily_lead_id and
 * to one employee through masterEmployee_id. As in DailyLead, each link is a writable id field
 * paired with a read-only association on the same column. The database generates the key on
 * insert. Cached copies live in the read-write Hibernate second-level region dailyLeadStatus.
 * compareTo orders entries by parent lead id only.
 */
package com.syderel.crm.entity;

import java.util.Date;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Table(name = "daily_lead_status")
@Cacheable
@Cache(region = "dailyLeadStatus", usage = CacheConcurrencyStrategy.READ_WRITE)
public class DailyLeadStatus implements Comparable<DailyLeadStatus> {

	/**
	 * IDENTITY means the database assigns this value on insert. Until then the field stays 0.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "lead_status_id")
	private int leadStatusId;
	
	/**
	 * Writing this field is the only way to set daily_lead_id, because the dailyLead association
	 * below is read-only.
	 */
	@Column(name = "daily_lead_id")
	private long dailyLeadId;

	@ManyToOne(optional = false)
	@JoinColumn(name = "daily_lead_id", insertable = false, updatable = false)
	private DailyLead dailyLead;

	@Column(name = "visit_date")
	private Date visitDate;

	/**
	 * Mapped as TINYINT of length 1, like is_next in DailyLead. The column name is used exactly as
	 * written.
	 */
	@Column(name = "isVisited", columnDefinition = "TINYINT", length=1)
	private boolean isVisited;

	@Column(name = "next_visit_date")
	private Date nextVisitDate;

	@Column(name = "description")
	private String description;

	/**
	 * Primitive int, so it cannot be null, and a status whose employee id is never set writes 0.
	 */
	@Column(name = "masterEmployee_id")
	private int masterEmployeeId;

	@ManyToOne(optional = false)
	@JoinColumn(name = "masterEmployee_id", insertable = false, updatable = false)
	private MasterEmployee masterEmployee;

	public DailyLeadStatus() {
		super();
	}

	public int getLeadStatusId() {
		return leadStatusId;
	}

	public void setLeadStatusId(int leadStatusId) {
		this.leadStatusId = leadStatusId;
	}

	public long getDailyLeadId() {
		return dailyLeadId;
	}

	public void setDailyLeadId(long dailyLeadId) {
		this.dailyLeadId = dailyLeadId;
	}

	public DailyLead getDailyLead() {
		return dailyLead;
	}

	public void setDailyLead(DailyLead dailyLead) {
		this.dailyLead = dailyLead;
	}

	public Date getVisitDate() {
		return visitDate;
	}

	public void setVisitDate(Date visitDate) {
		this.visitDate = visitDate;
	}

	public boolean isVisited() {
		return isVisited;
	}

	public void setVisited(boolean isVisited) {
		this.isVisited = isVisited;
	}

	public Date getNextVisitDate() {
		return nextVisitDate;
	}

	public void setNextVisitDate(Date nextVisitDate) {
		this.nextVisitDate = nextVisitDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public MasterEmployee getMasterEmployee() {
		return masterEmployee;
	}

	public void setMasterEmployee(MasterEmployee masterEmployee) {
		this.masterEmployee = masterEmployee;
	}

	/**
	 * Compares only the parent lead ids, in ascending order. Lead ids 5 and 9 give a negative
	 * result. Two statuses of lead 5 return 0, so a sorted collection treats them as equal.
	 */
	@Override
	public int compareTo(DailyLeadStatus o) {
		return Long.compare(dailyLeadId, o.getDailyLeadId());
	}

	public int getMasterEmployeeId() {
		return masterEmployeeId;
	}

	public void setMasterEmployeeId(int masterEmployeeId) {
		this.masterEmployeeId = masterEmployeeId;
	}

}
