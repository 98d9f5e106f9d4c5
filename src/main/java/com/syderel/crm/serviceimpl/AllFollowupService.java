/*
 * Turns CustomerFollowup rows from the follow-up DAO into lists of string-keyed maps, one map per
 * follow-up, in the order the DAO returns them. The five public methods differ only in which DAO
 * query supplies the rows: by employee, all, by branch, by branch and date range, and by employee
 * and date range. Each loop fills the same keys with the account number, customer name, type,
 * formatted date and next date, status, description, who followed up and the employee's username.
 * The related customer account and master employee are reached through each follow-up inside the
 * method's transaction.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.IAllFollowupDao;
import com.syderel.crm.entity.CustomerFollowup;
import com.syderel.crm.service.IAllFollowupService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * This service provides followup data as lists of maps
 */

@Service
public class AllFollowupService implements IAllFollowupService
{
	/**
	 * Source of all follow-up rows; getFollowup is overloaded on int, no argument and String, and
	 * the overload called sets the filter.
	 */
	@Autowired
	IAllFollowupDao allFollowupDao;

	/**
	 * Rows come from the int overload of the DAO query, selected by employee id; an empty DAO
	 * result gives an empty list.
	 */
	@Override
	@Transactional
	public List<Map<String, Object>> getFollowup(int empid) 
	{
		List<CustomerFollowup> followup =allFollowupDao.getFollowup(empid);
		List<Map<String, Object>> mapList = new ArrayList<>();
		for (CustomerFollowup custFollowup : followup) 
		{
			Map<String, Object> map = new HashMap<>();
			map.put("accountNo", custFollowup.getAccountNo());
			map.put("custName", custFollowup.getCustomerAccount().getCustomerFullName());
			map.put("followupType", custFollowup.getFollowupType());
			// Dates are turned into text with the pattern dd-MMM-yyyy in the default locale, so
			// callers receive display strings rather than Date objects.
			SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy"); 
			String date = formatter.format(custFollowup.getDate());
			map.put("date", date);
			map.put("status", custFollowup.getStatus());
			map.put("accountNo",custFollowup.getAccountNo());
			String nxtDate = formatter.format(custFollowup.getNextDate());
			map.put("nextDate", nxtDate);
			map.put("desc", custFollowup.getDiscription());
			map.put("followupByWhom", custFollowup.getFollowupByWhom());
			// empName holds the master employee's username, while followupByWhom is copied exactly
			// as stored on the follow-up.
			map.put("empName", custFollowup.getMasterEmployee().getUsername());

			mapList.add(map);
		}
		return mapList;
	}

	/**
	 * Uses the no-argument DAO query, so neither an employee filter nor a branch filter is applied
	 * here.
	 */
	@Override
	@Transactional
	public List<Map<String, Object>> getAllFollowup() 
	{
		List<CustomerFollowup> followup =allFollowupDao.getFollowup();
		List<Map<String, Object>> mapList = new ArrayList<>();
		for (CustomerFollowup custFollowup : followup) 
		{
			Map<String, Object> map = new HashMap<>();
			map.put("accountNo", custFollowup.getAccountNo());
			map.put("custName", custFollowup.getCustomerAccount().getCustomerFullName());
			map.put("followupType", custFollowup.getFollowupType());
			SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy"); 
			String date = formatter.format(custFollowup.getDate());
			map.put("date", date);
			map.put("status", custFollowup.getStatus());
			map.put("accountNo",custFollowup.getAccountNo());
			String nxtDate = formatter.format(custFollowup.getNextDate());
			map.put("nextDate", nxtDate);
			map.put("desc", custFollowup.getDiscription());
			map.put("followupByWhom", custFollowup.getFollowupByWhom());
			map.put("empName", custFollowup.getMasterEmployee().getUsername());

			mapList.add(map);
		}
		return mapList;
	}
	
	/**
	 * This method is used to get branch followup data
	 * @param branchCode
	 * @return
	 */
	@Override
	@Transactional
	public List<Map<String, Object>> getBranchFollowup(String branchCode)
	{
		// Calls the String overload of getFollowup, so the branch code alone selects the rows.
		List<CustomerFollowup> followup =allFollowupDao.getFollowup(branchCode);
		List<Map<String, Object>> mapList = new ArrayList<>();
		for (CustomerFollowup custFollowup : followup) 
		{
			Map<String, Object> map = new HashMap<>();
			map.put("accountNo", custFollowup.getAccountNo());
			map.put("custName", custFollowup.getCustomerAccount().getCustomerFullName());
			map.put("followupType", custFollowup.getFollowupType());
			SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy"); 
			String date = formatter.format(custFollowup.getDate());
			map.put("date", date);
			map.put("status", custFollowup.getStatus());
			map.put("accountNo",custFollowup.getAccountNo());
			String nxtDate = formatter.format(custFollowup.getNextDate());
			map.put("nextDate", nxtDate);
			map.put("desc", custFollowup.getDiscription());
			map.put("followupByWhom", custFollowup.getFollowupByWhom());
			map.put("empName", custFollowup.getMasterEmployee().getUsername());
			mapList.add(map);
		}
		return mapList;
	}

	/**
	 * branch, fromDate and toDate go straight to the DAO, so whether the range bounds are
	 * inclusive is decided by that query.
	 */
	@Override
	@Transactional
	public List<Map<String, Object>> getFollowupReport(String branch, Date fromDate, Date toDate) 
	{
		List<CustomerFollowup> followup =allFollowupDao.getFollowupReport(branch,fromDate,toDate);
		List<Map<String, Object>> mapList = new ArrayList<>();
		for (CustomerFollowup custFollowup : followup) 
		{
			Map<String, Object> map = new HashMap<>();
			map.put("accountNo", custFollowup.getAccountNo());
			map.put("custName", custFollowup.getCustomerAccount().getCustomerFullName());
			map.put("followupType", custFollowup.getFollowupType());
			SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy"); 
			String date = formatter.format(custFollowup.getDate());
			map.put("date", date);
			map.put("status", custFollowup.getStatus());
			map.put("accountNo",custFollowup.getAccountNo());
			String nxtDate = formatter.format(custFollowup.getNextDate());
			map.put("nextDate", nxtDate);
			map.put("desc", custFollowup.getDiscription());
			map.put("followupByWhom", custFollowup.getFollowupByWhom());
			map.put("empName", custFollowup.getMasterEmployee().getUsername());

			mapList.add(map);
		}
		return mapList;
	}
	
	/**
	 * Rows are selected by employee id and date range, and each map gets the same keys as in every
	 * other method here.
	 */
	@Override
	@Transactional
	public List<Map<String, Object>> getEmpFollowupReport(int empId, Date fromDate, Date toDate) 
	{
		List<CustomerFollowup> followup =allFollowupDao.getEmpFollowupReport(empId,fromDate,toDate);
		List<Map<String, Object>> mapList = new ArrayList<>();
		for (CustomerFollowup custFollowup : followup) 
		{
			Map<String, Object> map = new HashMap<>();
			map.put("accountNo", custFollowup.getAccountNo());
			map.put("custName", custFollowup.getCustomerAccount().getCustomerFullName());
			map.put("followupType", custFollowup.getFollowupType());
			SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy"); 
			String date = formatter.format(custFollowup.getDate());
			map.put("date", date);
			map.put("status", custFollowup.getStatus());
			map.put("accountNo",custFollowup.getAccountNo());
			String nxtDate = formatter.format(custFollowup.getNextDate());
			map.put("nextDate", nxtDate);
			map.put("desc", custFollowup.getDiscription());
			map.put("followupByWhom", custFollowup.getFollowupByWhom());
			map.put("empName", custFollowup.getMasterEmployee().getUsername());

			mapList.add(map);
		}
		return mapList;
	}

}
