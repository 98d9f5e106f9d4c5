/*
 * Handles two customer services, account-writing records and tax planning with attached documents,
 * by relaying writes to ICustomerServiceDao and converting read results into string-keyed maps.
 * Each listing method treats a null DAO result as an empty list and formats dates as
 * year-month-day text. Where the entity has an employee, its id is exposed under insertBy. Updates
 * load the stored row by id and copy selected fields onto it, skipping silently when it is
 * missing. Account writings and tax plannings are removed by setting a deleted flag, whereas tax
 * documents are removed through a DAO call.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.ICustomerServiceDao;
import com.syderel.crm.entity.AccountWriting;
import com.syderel.crm.entity.TaxPlanning;
import com.syderel.crm.entity.TaxPlanningDocument;
import com.syderel.crm.service.ICustomerServiceService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CustomerServiceService implements ICustomerServiceService {
	
	@Autowired
	ICustomerServiceDao customerServiceDao;
	
	@Override
	@Transactional
	public void saveAccWriting(AccountWriting accWriting) {
		customerServiceDao.saveAccWriting(accWriting);
		
	}

	/**
	 * A null list from the DAO yields an empty list rather than an error. Each row needs its
	 * employee set, because insertBy reads that employee's id.
	 */
	@Override
	@Transactional
	public List<Map<String, Object>> getAccWriting(Long accountNo) {
		List<AccountWriting> accWriting = customerServiceDao.getAccWriting(accountNo);
		List<Map<String, Object>> mapList = new ArrayList<Map<String,Object>>();
		if(accWriting != null) {
		for (AccountWriting aw : accWriting) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("id", aw.getId());
			map.put("accountNo", aw.getAccountNo());
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			String fromDate = formatter.format(aw.getFromDate());
			map.put("fromDate", fromDate);
			String todate = formatter.format(aw.getToDate());
			map.put("toDate", todate);
			map.put("description", aw.getDescription());
			map.put("document", aw.getDocument());
			map.put("insertBy", aw.getMasterEmployee().getEmployeeId());
			mapList.add(map);
		}
		}
		return mapList;
	}

	/**
	 * Soft delete through the private by-id lookup: the flag is set on the loaded object and no
	 * separate DAO update is made, so the id must match an existing row.
	 */
	@Override
	@Transactional
	public void deteteAccWriting(int id) {
		getAccWriting(id).setDeleted(true);
		
	}

	@Transactional
	private AccountWriting getAccWriting(int id) {
		return customerServiceDao.getAccWritingById(id);
	}

	/**
	 * Copies the dates, description, document and update audit fields onto the stored row; the
	 * account number and the original insert data stay as stored.
	 */
	@Override
	@Transactional
	public void updateAccWriting(AccountWriting accWriting) {
		AccountWriting aw = customerServiceDao.getAccWritingById(accWriting.getId());
		if(aw != null) {
			aw.setFromDate(accWriting.getFromDate());
			aw.setToDate(accWriting.getToDate());
			aw.setDescription(accWriting.getDescription());
			aw.setDocument(accWriting.getDocument());
			aw.setUpdateByUser(accWriting.getUpdateByUser());
			aw.setUpdateTime(accWriting.getUpdateTime());
		}
		
	}

	/**
	 * The int the DAO returns is handed back unchanged. Documents are stored in a separate step
	 * through saveTaxPlanningDoc.
	 */
	@Override
	@Transactional
	public int saveTaxPalnning(TaxPlanning taxPaln) {
		return customerServiceDao.saveTaxPlanning(taxPaln);
	}

	@Override
	@Transactional
	public void saveTaxPlanningDoc(TaxPlanningDocument taxPlanDoc) {
		customerServiceDao.saveTaxPlanningDoc(taxPlanDoc);
	}

	/**
	 * The DAO filters by both account and tax name. Besides the date range, each row also carries
	 * paidDate, formatted like the other dates, and paidAmount.
	 */
	@Override
	@Transactional
	public List<Map<String, Object>> getTaxPlanning(Long accountNo, String taxName) {
		List<TaxPlanning> taxplanning = customerServiceDao.getTaxPlanning(accountNo, taxName);
		List<Map<String, Object>> mapList = new ArrayList<Map<String,Object>>();
		if(taxplanning != null) {
		for (TaxPlanning tx : taxplanning) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("taxPlanningId", tx.getTaxPlanningId());
			map.put("accountNo", tx.getAccountNo());
			map.put("taxName", tx.getTaxName());
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			String fromDate = formatter.format(tx.getFromDate());
			map.put("fromDate", fromDate);
			String todate = formatter.format(tx.getToDate());
			map.put("toDate", todate);
			String paidDate = formatter.format(tx.getPaidDate());
			map.put("paidDate", paidDate);
			map.put("description", tx.getDescription());
			map.put("paidAmount", tx.getPaidAmount());
			map.put("insertBy", tx.getMasterEmployee().getEmployeeId());
			mapList.add(map);
		}
		}
		return mapList;
	}

	/**
	 * Lists the documents of one tax planning; getTaxPlanningDoc below builds identical maps but
	 * selects by account number instead.
	 */
	@Override
	@Transactional
	public List<Map<String, Object>> getTaxPlanningDocByID(int taxPlanningId) {
		List<TaxPlanningDocument> taxPlanningDoc = customerServiceDao.getTaxPlanningDocByID(taxPlanningId);
		List<Map<String, Object>> mapList = new ArrayList<Map<String,Object>>();
		if(taxPlanningDoc != null) {
		for (TaxPlanningDocument txdoc : taxPlanningDoc) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("docId", txdoc.getId());
			map.put("taxPlanningId", txdoc.getTaxPlanningId());
			map.put("document",txdoc.getDocument());
			map.put("type",txdoc.getType());
			mapList.add(map);
		}
		}
		return mapList;
	}
	
	@Override
	@Transactional
	public List<Map<String, Object>> getTaxPlanningDoc(Long accountNo) {
		List<TaxPlanningDocument> taxPlanningDoc = customerServiceDao.getTaxPlanningDoc(accountNo);
		List<Map<String, Object>> mapList = new ArrayList<Map<String,Object>>();
		if(taxPlanningDoc != null) {
		for (TaxPlanningDocument txdoc : taxPlanningDoc) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("docId", txdoc.getId());
			map.put("taxPlanningId", txdoc.getTaxPlanningId());
			map.put("document",txdoc.getDocument());
			map.put("type",txdoc.getType());
			mapList.add(map);
		}
		}
		return mapList;
	}

	/**
	 * Removal is delegated entirely to the DAO, unlike deleteTaxPlanning, which only sets a flag.
	 */
	@Override
	@Transactional
	public void deleteTaxDocument(int docId) {
		customerServiceDao.deleteTaxDocument(docId);
		
	}
	
	/**
	 * Sets the deleted flag on the plan found by id; its documents are not touched here.
	 */
	@Override
	@Transactional
	public void deleteTaxPlanning(int taxPlanningId) {
		getTaxPlanning(taxPlanningId).setDeleted(true);
		
	}

	private TaxPlanning getTaxPlanning(int taxPlanningId) {
		return customerServiceDao.getTaxPlanning1(taxPlanningId);
	}

	@Override
	@Transactional
	public void updateTaxPlanning(TaxPlanning taxPlan) {
		// Unlike updateAccWriting, this also copies the account number and tax name, so an update
		// can move a plan to another account or tax.
		TaxPlanning tx = customerServiceDao.getTaxPlanning1(taxPlan.getTaxPlanningId());
		if(tx != null) {
			tx.setAccountNo(taxPlan.getAccountNo());
			tx.setTaxName(taxPlan.getTaxName());
			tx.setFromDate(taxPlan.getFromDate());
			tx.setToDate(taxPlan.getToDate());
			tx.setPaidDate(taxPlan.getPaidDate());
			tx.setDescription(taxPlan.getDescription());
			tx.setPaidAmount(taxPlan.getPaidAmount());
			tx.setUpdateByUser(taxPlan.getUpdateByUser());
			tx.setUpdateTime(taxPlan.getUpdateTime());
		}
		
	}

}
