/*
 * Spring service that passes daily-visit reads and writes to the injected DAO, each inside a
 * transaction, and also turns visits and their status records into maps of display fields. The two
 * map-building methods walk each visit's status list and emit one map per status, so a visit shows
 * up once per status row and a visit with no statuses adds nothing. Deletion sets a flag on the
 * loaded entity rather than removing the row, and the surrounding transaction writes the change
 * back.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.IDailyVisitDao;
import com.syderel.crm.entity.DailyVisit;
import com.syderel.crm.entity.DailyVisitStatus;
import com.syderel.crm.service.IDailyVisitService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DailyVisitService implements IDailyVisitService{

	@Autowired
	private IDailyVisitDao dailyVisitDao;
	
	@Override
	@Transactional
	public void saveDailyVisit(DailyVisit dailyVisit) {
		dailyVisitDao.saveDailyVisit(dailyVisit);		
	}

	@Override
	@Transactional
	public List<DailyVisit> getDailyVisits() {
		return dailyVisitDao.getDailyVisits();
	}

	@Override
	@Transactional
	public DailyVisit getDailyVisitId(long dailyVisitId) {
		return dailyVisitDao.getDailyVisitId(dailyVisitId);
	}

	@Override
	@Transactional
	public List<DailyVisit> getDailyVisitCustomer(int tmpCustId) {
		return dailyVisitDao.getDailyVisitCustomer(tmpCustId);
	}

	/**
	 * Builds one map per visit and status pair. For example, a visit with three status rows yields
	 * three maps that share visitId, customer, employee and branch values but differ in visitDate
	 * and status. A null list from the DAO gives a null result rather than an empty list.
	 */
	@Override
	@Transactional
	public List<Map<String, Object>> getDailyVisitWithStatus() {
		
		List<DailyVisit> dvList=dailyVisitDao.getDailyVisits();
		System.out.println(dvList);
		List<Map<String, Object>> list = null;
		if (dvList != null) {
			list=new ArrayList<Map<String, Object>>();
			for (DailyVisit p : dvList) {
				for (DailyVisitStatus visitStatus : p.getDailyVisitStatusList()) {
				Map<String, Object> map = new HashMap<String, Object>();
				// Dates are written as a two-digit day, an abbreviated month name and a four-digit
				// year joined by hyphens. The month name follows the JVM default locale.
				SimpleDateFormat formatter=new SimpleDateFormat("dd-MMM-yyyy");

				
			    map.put("visitId", p.getDailyVisitId());
			    // Each visit must have a temp customer, and that customer must have a product,
			    // because these getters are chained with no null checks.
			    map.put("tmpCName", p.getTempCustomer().getCompanyName());
			    map.put("tmpBusiAddress",p.getTempCustomer().getAddress());
			    map.put("tmpContactNo", p.getTempCustomer().getContactNo());
			    map.put("tmpMainITR", p.getTempCustomer().getMaintainingITR());
			    map.put("tmpProduct", p.getTempCustomer().getProduct().getProductId());
			    map.put("tEmployeeID", p.getMasterEmployee().getEmployeeId());	
			    map.put("branch",p.getBranchId());
			    
			    // Null visit dates and statuses become empty strings, so each map always holds
			    // both keys with non-null values.
			    if(visitStatus.getVisitDate() == null) 
			    	map.put("visitDate","");
			    else
			    map.put("visitDate", formatter.format(visitStatus.getVisitDate()));
			    
			    if(visitStatus.getStatus()==null) 
			    	map.put("status","");
			    else
			    map.put("status", visitStatus.getStatus());
				    
				list.add(map);
			}
		}
		}
		return list;
	}

	@Override
	@Transactional
	public List<DailyVisit> getDailyVisitsWithEmp(int empId) {
		return dailyVisitDao.getDailyVisitsWithEmp(empId);
	}

	/**
	 * Uses the same mapping as getDailyVisitWithStatus but only for one employee's visits, and it
	 * leaves out the tEmployeeID and branch keys.
	 */
	@Override
	@Transactional
	public List<Map<String, Object>> getDailyVisitStatusWithEmp(int empId) {
		
		
		List<DailyVisit> dvList=dailyVisitDao.getDailyVisitsWithEmp(empId);
		List<Map<String, Object>> list = null;
		if (dvList != null) {
			list=new ArrayList<Map<String, Object>>();
			for (DailyVisit p : dvList) {
				for (DailyVisitStatus visitStatus : p.getDailyVisitStatusList()) {
				Map<String, Object> map = new HashMap<String, Object>();
				SimpleDateFormat formatter=new SimpleDateFormat("dd-MMM-yyyy");

				
			    map.put("visitId", p.getDailyVisitId());
			    map.put("tmpCName", p.getTempCustomer().getCompanyName());
			    map.put("tmpBusiAddress",p.getTempCustomer().getAddress());
			    map.put("tmpContactNo", p.getTempCustomer().getContactNo());
			    map.put("tmpMainITR", p.getTempCustomer().getMaintainingITR());
			    map.put("tmpProduct", p.getTempCustomer().getProduct().getProductId());
			    
			    if(visitStatus.getVisitDate() == null) 
			    	map.put("visitDate","");
			    else
			    map.put("visitDate", formatter.format(visitStatus.getVisitDate()));
			    
			    if(visitStatus.getStatus()==null) 
			    	map.put("status","");
			    else
			    map.put("status", visitStatus.getStatus());
				    
				list.add(map);
			}
		}
		}
		return list;
	
	}

	@Override
	@Transactional
	public DailyVisit findByTempCustomerId(int id) {	
		return dailyVisitDao.findByTempCustomerId(id);
	}
	
	/**
	 * Returns true when findByTempCustomerId returns any visit for that customer id.
	 */
	@Override
	@Transactional
	public boolean isTempCustomerExist(int id) {		
		return dailyVisitDao.findByTempCustomerId(id)!=null;
	}

	@Override
	@Transactional
	public List<DailyVisit> getBranchDailyVisits(String branchId) {
		
		return dailyVisitDao.getBranchDailyVisits(branchId);
	}

	/**
	 * Soft delete: sets the deleted flag on the managed entity, and the transaction commit
	 * persists it with no explicit save. The id must exist, since the lookup result is used
	 * directly.
	 */
	@Override
	@Transactional
	public void deleteDailyVisit(long dailyVisitId) {
		getDailyVisitId(dailyVisitId).setDeleted(true);	
		
	}
	
	

}
