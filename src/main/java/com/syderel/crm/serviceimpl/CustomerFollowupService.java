/*
 * Turns customer follow-up records fetched through ICustomerFollowupDao into lists of string-keyed
 * maps, and passes saves, updates and by-id lookups straight to that DAO. Each listing method asks
 * the DAO for a filtered list, then builds one HashMap per row, formatting dates as text and
 * reading names or ids from the linked customer account and employee. The account-wide and latest
 * listings add the customer's full name, while the employee and branch listings leave it out. The
 * latest listings show the employee's first and last names instead of the id. Every public method
 * is @Transactional, so the DAO call and the mapping that follows run in the same transaction.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.ICustomerFollowupDao;
import com.syderel.crm.entity.CustomerFollowup;
import com.syderel.crm.service.ICustomerFollowupService;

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
public class CustomerFollowupService  implements ICustomerFollowupService{

    /**
     * Injected by Spring; every method in this class delegates its reads and writes to this DAO.
     */
    @Autowired
    private ICustomerFollowupDao customerFollowupDao;

    /**
     * Hands the follow-up to the DAO unchanged; no field is filled in or checked here.
     */
    @Override
    @Transactional
    public void saveFollowup(CustomerFollowup followup) {
        customerFollowupDao.saveCustomerFollowup(followup);
    }

    /**
     * Lists follow-ups for one account number as maps, one per row in the order the DAO returns
     * them; an empty DAO result gives an empty list. Each row must have a customer account and an
     * employee, since their name and id are read without a null check.
     */
    @Override
    @Transactional
    public List<Map<String, Object>> getFollowup(Long accountNumber) {
    	List<CustomerFollowup> followup = customerFollowupDao.getFollowup(accountNumber);
    	List<Map<String, Object>> mapList = new ArrayList<Map<String,Object>>();
    	for (CustomerFollowup custFollowup : followup) {
    		Map<String, Object> map = new HashMap<String, Object>();
			map.put("followupId", custFollowup.getFollowupId());
			map.put("accountNo", custFollowup.getAccountNo());
			map.put("branchId", custFollowup.getBranchId());
			map.put("custName", custFollowup.getCustomerAccount().getCustomerFullName());
			map.put("followupType", custFollowup.getFollowupType());
			// Pattern gives a four-digit year, two-digit month and two-digit day joined by
			// hyphens; the same formatter serves both the date and the next date.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			String date = formatter.format(custFollowup.getDate());
			map.put("date", date);
			map.put("status", custFollowup.getStatus());
			map.put("accountNo", custFollowup.getAccountNo());
			String nxtDate = formatter.format(custFollowup.getNextDate());
			map.put("nextDate", nxtDate);
			map.put("desc", custFollowup.getDiscription());
			map.put("followupByWhom", custFollowup.getFollowupByWhom());
			map.put("employeeId", custFollowup.getMasterEmployee().getEmployeeId());
			mapList.add(map);
    	}
		return mapList;
    }
    
    /**
     * Same mapping as the single-argument overload, but the DAO also filters on the employee id,
     * and the custName key is not added, so callers of this overload get no customer name.
     */
    @Override
	@Transactional
	public List<Map<String, Object>> getFollowup(Long accountNumber,int empid) {
		List<CustomerFollowup> followup = customerFollowupDao.getFollowup(accountNumber,empid);
    	List<Map<String, Object>> mapList = new ArrayList<Map<String,Object>>();
    	for (CustomerFollowup custFollowup : followup) {
    		Map<String, Object> map = new HashMap<String, Object>();
			map.put("followupId", custFollowup.getFollowupId());
			map.put("accountNo", custFollowup.getAccountNo());
			map.put("branchId", custFollowup.getBranchId());
			map.put("followupType", custFollowup.getFollowupType());
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			String date = formatter.format(custFollowup.getDate());
			map.put("date", date);
			map.put("status", custFollowup.getStatus());
			String nxtDate = formatter.format(custFollowup.getNextDate());
			map.put("nextDate", nxtDate);
			map.put("desc", custFollowup.getDiscription());
			map.put("followupByWhom", custFollowup.getFollowupByWhom());
			map.put("employeeId", custFollowup.getMasterEmployee().getEmployeeId());
			mapList.add(map);
    	}
		return mapList;
	}
    
    /**
     * Filters by branch code instead of employee; the row keys match the employee-filtered
     * overload, again without custName.
     */
    @Override
	@Transactional
	public List<Map<String, Object>> getBranchFollowup(Long accountNumber,String branchCode) {
		List<CustomerFollowup> followup = customerFollowupDao.getBranchFollowup(accountNumber,branchCode);
    	List<Map<String, Object>> mapList = new ArrayList<Map<String,Object>>();
    	for (CustomerFollowup custFollowup : followup) {
    		Map<String, Object> map = new HashMap<String, Object>();
			map.put("followupId", custFollowup.getFollowupId());
			map.put("accountNo", custFollowup.getAccountNo());
			map.put("branchId", custFollowup.getBranchId());
			map.put("followupType", custFollowup.getFollowupType());
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			String date = formatter.format(custFollowup.getDate());
			map.put("date", date);
			map.put("status", custFollowup.getStatus());
			String nxtDate = formatter.format(custFollowup.getNextDate());
			map.put("nextDate", nxtDate);
			map.put("desc", custFollowup.getDiscription());
			map.put("followupByWhom", custFollowup.getFollowupByWhom());
			map.put("employeeId", custFollowup.getMasterEmployee().getEmployeeId());
			mapList.add(map);
    	}
		return mapList;
	}

    /**
     * Soft delete: the row fetched by id gets its deleted flag set, and no DAO delete or update
     * call follows; the change is made on that object inside this method's transaction. The id
     * must match an existing row.
     */
    @Override
    @Transactional
    public void deleteFollowup(int followupId) {
        getCustFollowupById(followupId).setDeleted(true);
    }

    /**
     * Also used by deleteFollowup, so both share the DAO's by-id lookup.
     */
    @Override
    @Transactional
    public CustomerFollowup getCustFollowupById(int followupId) {
        return customerFollowupDao.getCustFollowupById(followupId);
    }

    /**
     * Passes the whole object to the DAO; unlike deleteFollowup, it does not load the stored row
     * first.
     */
    @Override
    @Transactional
    public void updateFollowup(CustomerFollowup followup) {
        customerFollowupDao.updateCustFollowup(followup);
    }

    /**
     * Lists the follow-ups the DAO selects for the given date, shaped for display. There are no
     * followupId, branchId or employeeId keys, but the customer's full name and the employee's
     * first and last names are included.
     */
    @Override
	@Transactional
	public List<Map<String, Object>> getLatestFollowup(Date today) {
		List<CustomerFollowup> followup = customerFollowupDao.getLatestFollowup(today);
    	List<Map<String, Object>> mapList = new ArrayList<Map<String,Object>>();
    	for (CustomerFollowup custFollowup : followup) {
    		Map<String, Object> map = new HashMap<String, Object>();
			map.put("accountNo", custFollowup.getAccountNo());
			map.put("custName", custFollowup.getCustomerAccount().getCustomerFullName());
			map.put("followupType", custFollowup.getFollowupType());
			// Day, abbreviated month name in the default locale, then year, unlike the all-numeric
			// pattern of the other listings.
			SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
			String date = formatter.format(custFollowup.getDate());
			map.put("date", date);
			map.put("status", custFollowup.getStatus());
			map.put("accountNo", custFollowup.getAccountNo());
			String nxtDate = formatter.format(custFollowup.getNextDate());
			map.put("nextDate", nxtDate);
			map.put("desc", custFollowup.getDiscription());
			map.put("followupByWhom", custFollowup.getFollowupByWhom());
			map.put("empFName", custFollowup.getMasterEmployee().getFirstName());
			map.put("empLName", custFollowup.getMasterEmployee().getLastName());
			mapList.add(map);
    	}
		return mapList;
	}

	/**
	 * Branch-restricted form of getLatestFollowup: the DAO also filters on branchId, and each row
	 * is mapped with the same keys and date pattern.
	 */
	@Override
	@Transactional
	public List<Map<String, Object>> getBranchLatestFollowup(Date today, String branchId) {
		List<CustomerFollowup> followup = customerFollowupDao.getBranchLatestFollowup(today,branchId);
    	List<Map<String, Object>> mapList = new ArrayList<Map<String,Object>>();
    	for (CustomerFollowup custFollowup : followup) {
    		Map<String, Object> map = new HashMap<String, Object>();
			map.put("accountNo", custFollowup.getAccountNo());
			map.put("custName", custFollowup.getCustomerAccount().getCustomerFullName());
			map.put("followupType", custFollowup.getFollowupType());
			SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
			String date = formatter.format(custFollowup.getDate());
			map.put("date", date);
			map.put("status", custFollowup.getStatus());
			map.put("accountNo", custFollowup.getAccountNo());
			String nxtDate = formatter.format(custFollowup.getNextDate());
			map.put("nextDate", nxtDate);
			map.put("desc", custFollowup.getDiscription());
			map.put("followupByWhom", custFollowup.getFollowupByWhom());
			map.put("empFName", custFollowup.getMasterEmployee().getFirstName());
			map.put("empLName", custFollowup.getMasterEmployee().getLastName());
			mapList.add(map);
    	}
		return mapList;
	}
}
