/*
 * Maps one row of the tid_courier table, which links a TID record to a courier and a master
 * employee under a generated id, cached in a read-write second-level region. Each link is a plain
 * column written by JPA plus a read-only many-to-one association on the same column. Callers
 * therefore set TId, courierId and masterEmployeeId to change what is stored.
 */
package com.syderel.crm.entity;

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
@Table(name = "tid_courier")
@Cacheable
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "tidCourier")
public class TidCourier {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private int id;
	
	@Column(name = "masterEmployee_id")
	private int masterEmployeeId;
	@ManyToOne(optional = false)
    @JoinColumn(name = "masterEmployee_id", insertable = false, updatable = false)
	private MasterEmployee masterEmployee;
	
	/**
	 * A Long so it matches the Long key, column tid, that the tID association joins on.
	 */
	@Column(name = "tid")
	private Long TId;
	@ManyToOne(optional = false)
    @JoinColumn(name = "tid", insertable = false, updatable = false)
	private TID tID;

	@Column(name = "courier_id")
	private int courierId;
	@ManyToOne(optional = false)
    @JoinColumn(name = "courier_id", insertable = false, updatable = false)
	private Courier courier;
	
	public Long getTId() {
		return TId;
	}
	
	public void setTId(Long tId) {
		this.TId = tId;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	/**
	 * Accessors for the TID association are named gettID and settID. Mapping is by field, so these
	 * names affect only callers.
	 */
	public TID gettID() {
		return tID;
	}

	public void settID(TID tID) {
		this.tID = tID;
	}

	public MasterEmployee getMasterEmployee() {
		return masterEmployee;
	}

	public void setMasterEmployee(MasterEmployee masterEmployee) {
		this.masterEmployee = masterEmployee;
	}

	public int getCourierId() {
		return courierId;
	}

	public void setCourierId(int courierId) {
		this.courierId = courierId;
	}

	public Courier getCourier() {
		return courier;
	}

	public void setCourier(Courier courier) {
		this.courier = courier;
	}

	public int getMasterEmployeeId() {
		return masterEmployeeId;
	}

	public void setMasterEmployeeId(int masterEmployeeId) {
		this.masterEmployeeId = masterEmployeeId;
	}
	
}
