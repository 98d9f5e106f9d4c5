/*
 * Maps one row of the task table: a description with task and due dates, a free-text status, the
 * assigned user and the creating user, plus a soft-delete flag. The creator is stored twice, as
 * the writable insert_by_user int and as a read-only MasterEmployee loaded from that column, while
 * the assigned user has no association.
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
@Table(name = "task")
public class Task {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "task_id")
	private int taskId;

	@Column(name = "description")
	private String description;

	@Column(name = "task_date")
	private Date taskDate;

	@Column(name = "due_date")
	private Date dueDate;

	/**
	 * Status is free text; nothing here limits it to a set of values or ties it to the dates.
	 */
	@Column(name = "status")
	private String status;

	/**
	 * Plain int with no mapping to an employee, so an unset value stores 0 and callers must
	 * resolve it themselves.
	 */
	@Column(name = "assigned_user")
	private int assignedUser;

	@Column(name = "insert_by_user")
	private int insertByUser;

	/**
	 * Read-only: setMasterEmployeeInsert changes only the in-memory object, and the stored creator
	 * changes only through setInsertByUser.
	 */
	@ManyToOne
	@JoinColumn(name = "insert_by_user", insertable = false, updatable = false)
	private MasterEmployee masterEmployeeInsert;

	/**
	 * Defaults to false, so new tasks are saved as not deleted.
	 */
	@Column(name = "is_deleted", nullable = false)
	private boolean isDeleted;

	public int getTaskId() {
		return taskId;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getTaskDate() {
		return taskDate;
	}

	public void setTaskDate(Date taskDate) {
		this.taskDate = taskDate;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getAssignedUser() {
		return assignedUser;
	}

	public void setAssignedUser(int assignedUser) {
		this.assignedUser = assignedUser;
	}

	public int getInsertByUser() {
		return insertByUser;
	}

	public void setInsertByUser(int insertByUser) {
		this.insertByUser = insertByUser;
	}

	public MasterEmployee getMasterEmployeeInsert() {
		return masterEmployeeInsert;
	}

	public void setMasterEmployeeInsert(MasterEmployee masterEmployeeInsert) {
		this.masterEmployeeInsert = masterEmployeeInsert;
	}

	public boolean isDeleted() {
		return isDeleted;
	}

	public void setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

}
