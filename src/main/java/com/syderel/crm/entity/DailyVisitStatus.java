/*
 * Maps a row of daily_visit_status: one entry in a DailyVisit's history, holding a status string,
 * a visited flag, visit dates, a description and the employee who recorded it. The parent link is
 * written through dailyVisitId. The dailyVisit association on the same column is read-only, and it
 * is the side that DailyVisit's collection is mapped by. The database generates the id. compareTo
 * sorts by id in descending order, so the parent's SortedSet lists the newest entry first. Cached
 * copies use the read-write region dailyVisitStatus.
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
@Table(name = "daily_visit_status")
@Cacheable
@Cache(region = "dailyVisitStatus", usage = CacheConcurrencyStrategy.READ_WRITE)
public class DailyVisitStatus implements Comparable<DailyVisitStatus> {

	/**
	 * Assigned by the database on insert and 0 before that, so compareTo treats every unsaved
	 * status as equal to any other unsaved one.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "visit_status_id")
	private int visitStatusId;

	/**
	 * Must equal the parent DailyVisit's dailyVisitId for the row to link to it, because the
	 * association below never writes this column.
	 */
	@Column(name = "daily_visit_id")
	private long dailyVisitId;

	@ManyToOne(optional = false)
	@JoinColumn(name = "daily_visit_id", insertable = false, updatable = false)
	private DailyVisit dailyVisit;

	@Column(name = "visit_date")
	private Date visitDate;

	@Column(name = "status")
	private String status;

	/**
	 * A TINYINT(1) column whose name is used exactly as written, matching the same column in
	 * DailyLeadStatus.
	 */
	@Column(name = "isVisited", columnDefinition = "TINYINT", length=1)
	private boolean isVisited;

	@Column(name = "next_visit_date")
	private Date nextVisitDate;

	@Column(name = "description")
	private String description;

	@Column(name = "masterEmployee_id")
	private int masterEmployeeId;

	/**
	 * This is a read-only view of masterEmployee_id, loaded from the value written through
	 * masterEmployeeId.
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name = "masterEmployee_id", insertable = false, updatable = false)
	private MasterEmployee masterEmployee;

	public DailyVisitStatus() {
		super();
	}

	public int getVisitStatusId() {
		return visitStatusId;
	}

	public void setVisitStatusId(int visitStatusId) {
		this.visitStatusId = visitStatusId;
	}

	public long getDailyVisitId() {
		return dailyVisitId;
	}

	public void setDailyVisitId(long dailyVisitId) {
		this.dailyVisitId = dailyVisitId;
	}
	
	public DailyVisit getDailyVisit() {
		return dailyVisit;
	}

	public void setDailyVisit(DailyVisit dailyVisit) {
		this.dailyVisit = dailyVisit;
	}

	public Date getVisitDate() {
		return visitDate;
	}

	public void setVisitDate(Date visitDate) {
		this.visitDate = visitDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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
	 * The arguments are reversed to give descending order. With this id 7 and the other id 12,
	 * Integer.compare(12, 7) is positive, so 7 sorts after 12. Integer.compare avoids the overflow
	 * that subtracting the ids could cause.
	 */
	@Override
	public int compareTo(DailyVisitStatus o) {
		return Integer.compare(o.getVisitStatusId(), visitStatusId);
	}

	public int getMasterEmployeeId() {
		return masterEmployeeId;
	}

	public void setMasterEmployeeId(int masterEmployeeId) {
		this.masterEmployeeId = masterEmployeeId;
	}

}
