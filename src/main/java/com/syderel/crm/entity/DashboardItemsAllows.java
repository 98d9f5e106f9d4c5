/*
 * Maps one dashboard_items_allows row, pairing an employee id with a dashboard item id under a
 * generated key.
 */
package com.syderel.crm.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "dashboard_items_allows")
public class DashboardItemsAllows {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private int id;

	/**
	 * Both ids are bare ints with no mapped associations, and no unique constraint here stops the
	 * same pair from being stored twice.
	 */
	@Column(name = "emp_id")
	private int empId;

	@Column(name = "item_id")
	private int itemId;

	public DashboardItemsAllows() {
		super();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getEmpId() {
		return empId;
	}

	public void setEmpId(int empId) {
		this.empId = empId;
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

}
