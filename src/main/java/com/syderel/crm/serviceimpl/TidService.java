/*
 * Service for TID records that mostly forwards lookups and saves to the TID DAO inside a
 * transaction, plus a few methods that shape results for display. getTidDetails picks its response
 * map by the record's status. For a running record it reads the TID and its linked branch and
 * temporary customer; for AOF processing it reads the organisation/individual details DAO. The two
 * view methods flatten TIDs from a date-filtered DAO query into lists of string-keyed maps with
 * formatted dates. Status changes and deletion edit a loaded entity in place and issue no save
 * call.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.IOrganizationIndividualDetailsDao;
import com.syderel.crm.dao.ITidDao;
import com.syderel.crm.entity.OrganizationIndividualDetails;
import com.syderel.crm.entity.TID;
import com.syderel.crm.service.ITidService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class TidService implements ITidService {
	@Autowired
	private ITidDao tIdDao;
	@Autowired
	IOrganizationIndividualDetailsDao orgIndDao;

	@Override
	@Transactional
	public void saveTid(TID tID) {

		tIdDao.saveTid(tID);
	}

	@Override
	@Transactional
	public List<TID> getTid() {
		return tIdDao.getTid();
	}

	@Override
	@Transactional
	public void deleteTid(Long tId) {
		// Soft delete: the row is only flagged, and since nothing saves it here, the flag reaches
		// the database only if the DAO returns an entity managed by this transaction.
		getTIDById(tId).setDeleted(true);

	}

	@Override
	@Transactional
	public TID getTIDById(Long tId) {
		return tIdDao.getTIDById(tId);
	}

	@Override
	@Transactional
	public List<TID> getTidWithEmp(int empId) {
		return tIdDao.getTidWithEmp(empId);
	}

	@Override
	@Transactional
	public TID findByTempCustomerId(int id) {
		return tIdDao.findByTempCustomerId(id);

	}

	@Override
	@Transactional
	public boolean isTempCustomerExist(int id) {
		// Reuses the customer lookup, so any non-null TID for that customer id counts as existing.
		return tIdDao.findByTempCustomerId(id) != null;
	}

	@Override
	@Transactional
	public List<TID> getBranchTid(String branchId) {
		return tIdDao.getBranchTid(branchId);
	}

	@Override
	public List<Map<String, Object>> getTidWithStatus() {

		return null;
	}

	@Override
	@Transactional
	public TID getTid(Long tid) {
		return tIdDao.getTID(tid);
	}

	@Override
	@Transactional
	public void updateTidStatus(TID tId) {
		tIdDao.updateTidStatus(tId);

	}

	@Override
	public List<Map<String, Object>> getTIDWithEmp(int empId) {

		return null;
	}

	@Override
	@Transactional
	public Map<String, Object> getTidDetails(Long tId) {
		// A missing record gives a map holding only status noTid. Running gives TID, AOF,
		// customer, branch and contact fields. AOFProcessing gives the organisation/individual
		// details. AOFComplete gives only status and TID.
		Map<String, Object> map;
		TID tid = tIdDao.getTIDById(tId);
		OrganizationIndividualDetails org;
		if (tid == null) {
			map = new HashMap<>();
			map.put("status", "noTid");
			return map;
		}
		// The status comparisons are exact and case-sensitive, so a value such as running in lower
		// case matches none of the branches.
		if (tid.getStatus().equals("Running")) {
			map = new HashMap<>();
			map.put("status", tid.getStatus());
			map.put("tid", tid.getTId());
			map.put("aof", tid.getAofNo());
			map.put("customerId", tid.getCustId());
			map.put("branchId", tid.getBranch().getBranchId());
			map.put("branchName", tid.getBranch().getName());
			map.put("customerFullName", tid.getTempCustomer().getCustomerFullName());
			map.put("companyName", tid.getTempCustomer().getCompanyName());
			map.put("email", tid.getTempCustomer().getEmailId());
			map.put("contactNo", tid.getTempCustomer().getContactNo());
			map.put("address", tid.getTempCustomer().getAddress());
			map.put("companyName", tid.getTempCustomer().getCompanyName());
			return map;
		}
		if (tid.getStatus().equals("AOFProcessing")) {
			// The details row is looked up by the same tId argument the TID itself was loaded
			// with.
			org = orgIndDao.getOrganizationIndividualDetails(tId);
			if (org != null) {
				map = new HashMap<>();
				map.put("status", tid.getStatus());
				map.put("orgIndId", org.getOrganization_individual_details_id());
				map.put("tid", org.gettId());
				map.put("aof", org.getAofNumber());
				map.put("branchId", org.getBranchCode());
				map.put("applicantName", org.getApplicantName());
				// The incorporation/registration/birth date is sent as yyyy-MM-dd text rather than
				// as a Date.
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				String incodate = formatter.format(org.getIncorporationRegistrationDob());
				map.put("incorpRegDob", incodate);
				map.put("panNo", org.getPanNo());
				map.put("uni", org.getUIN());
				map.put("address", org.getAddress());
				map.put("city", org.getCity());
				map.put("pin", org.getPin());
				map.put("email", org.getEmailId());
				map.put("mobile", org.getMobileNumber());
				map.put("telephone", org.getTelephoneNo());
				map.put("mAddress", org.getMaAddress());
				map.put("mCity", org.getmCity());
				map.put("mPin", org.getmPin());
				map.put("mTelephone", org.getmTelephoneNo());
				map.put("mmobile", org.getmMobileNumber());
				return map;
			}
		}
		if (tid.getStatus().equals("AOFComplete")) {
			map = new HashMap<>();
			map.put("status", tid.getStatus());
			map.put("tid", tid.getTId());
			return map;
		}
		// Reached for unrecognised statuses and for AOFProcessing records with no details row, so
		// callers get null in both cases.
		return null;
	}

	@Override
	@Transactional
	public void updateTidStatusAOF(TID tid) {
		// Loads the stored TID by the incoming record's id and copies only its status; an unknown
		// id is skipped without error. With no save call, the change depends on the loaded entity
		// being written back when the transaction commits.
		TID t = tIdDao.getTID(tid.getTId());
		if (t != null)
			t.setStatus(tid.getStatus());

	}

	@Override
	@Transactional
	public void updateTidStatusAOF1(TID tid) {
		// Same steps as updateTidStatusAOF: only the status is copied, and a missing TID is
		// skipped.
		TID t = tIdDao.getTID(tid.getTId());
		if (t != null)
			t.setStatus(tid.getStatus());
	}

	@Override
	@Transactional
	public List<Map<String, Object>> getAllViewTid(String branch, Date fromDate, Date toDate) {
		Map<String, Object> map;
		// Branch and date-range filtering happen in the DAO; this method only turns each returned
		// TID into a map.
		List<TID> tid = tIdDao.getAllViewTid(branch, fromDate, toDate);
		List<Map<String, Object>> mapList = new ArrayList<>();
		for (TID t : tid) {
			map = new HashMap<>();
			map.put("tID", t.getTId());
			// A new formatter per row keeps this off shared state, as SimpleDateFormat is not
			// thread-safe; dates render as day, short month name and year in the default locale.
			SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
			String gendate = formatter.format(t.getDateOfGeneration());
			map.put("dateOfGeneration", gendate);
			map.put("customerId", t.getCustId());
			// Customer name, courier address, branch name and employee id are read through linked
			// entities, so each row follows its customer, courier, branch and master employee
			// associations.
			map.put("customerName", t.getTempCustomer().getCustomerFullName());
			map.put("aofNo", t.getAofNo());
			map.put("status", t.getStatus());
			map.put("courierId", t.getCourierId());
			map.put("courierAdd", t.getCourier().getAddress());
			map.put("branchId", t.getBranchId());
			map.put("branchName", t.getBranch().getName());
			map.put("masterEmpId", t.getMasterEmployeeId());
			map.put("empId", t.getMasterEmployee().getEmployeeId());
			mapList.add(map);
		}
		return mapList;
	}

	@Override
	@Transactional
	public List<Map<String, Object>> getEmpViewTid(int empId, Date fromDate, Date toDate) {
		Map<String, Object> map;
		// Same row layout as getAllViewTid, but the DAO filters by employee id instead of by
		// branch.
		List<TID> tid = tIdDao.getEmpViewTid(empId, fromDate, toDate);
		List<Map<String, Object>> mapList = new ArrayList<>();
		for (TID t : tid) {
			map = new HashMap<>();
			map.put("tID", t.getTId());
			SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
			String gendate = formatter.format(t.getDateOfGeneration());
			map.put("dateOfGeneration", gendate);
			map.put("customerId", t.getCustId());
			map.put("customerName", t.getTempCustomer().getCustomerFullName());
			map.put("aofNo", t.getAofNo());
			map.put("status", t.getStatus());
			map.put("courierId", t.getCourierId());
			map.put("courierAdd", t.getCourier().getAddress());
			map.put("branchId", t.getBranchId());
			map.put("branchName", t.getBranch().getName());
			map.put("masterEmpId", t.getMasterEmployeeId());
			map.put("empId", t.getMasterEmployee().getEmployeeId());
			mapList.add(map);
		}
		return mapList;
	}
}
