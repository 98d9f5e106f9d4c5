/*
 * Spring service that stores and reads daily lead records through the lead DAO and turns them into
 * plain maps for views: flat lead listings, one customer's visit history, visit and lead counters,
 * and next-visit reminders. Every public method is transactional, so the associations walked
 * inside each loop (temp customer, product, employee, branch) are read while the transaction is
 * open. The counters and reminders take dates as strings and compare them with visit dates
 * formatted by SimpleDateFormat, so callers must pass today as yyyy-MM-dd, month as two digits and
 * year as four. Visit counts follow the NOT INTERESTED status, while lead counts and reminders
 * follow INTERESTED, and both statuses are read from the temp customer rather than the lead.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.IDailyLeadDao;
import com.syderel.crm.dao.ITempCustomerDao;
import com.syderel.crm.entity.DailyLead;
import com.syderel.crm.service.IDailyLeadService;
import com.syderel.crm.service.IDailyLeadStatusService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DailyLeadService implements IDailyLeadService {

	/**
	 * Backs every query and the save in this class.
	 */
	@Autowired
	private IDailyLeadDao dailyLeadDao;

	@Autowired
	IDailyLeadStatusService dailyLeadStatusService;

	@Autowired
	private ITempCustomerDao tempCustomerDao;

	@Override
	@Transactional
	public void saveDailyLead(DailyLead dailyLead) {

		dailyLeadDao.saveDailyLead(dailyLead);
	}

	@Override
	@Transactional
	public List<DailyLead> getDailyLeads() {

		return dailyLeadDao.getDailyLeads();
	}

	@Override
	@Transactional
	public DailyLead getDailyLeadId(long dailyLeadId) {

		return dailyLeadDao.getDailyLeadId(dailyLeadId);
	}

	@Override
	@Transactional
	public List<DailyLead> getDailyLeadCustomer(int tmpCustId) {

		return dailyLeadDao.getDailyLeadCustomer(tmpCustId);
	}

	@Override
	@Transactional
	public List<DailyLead> getDailyLeadsWithEmp(int empId) {
		
		return dailyLeadDao.getDailyLeadsWithEmp(empId);
	}

	@Override
	@Transactional
	public List<Map<String, Object>> getDailyLeadWithStatus() {

		List<Map<String, Object>> list = null;
		List<DailyLead> leadList = dailyLeadDao.getDailyLeads();

		if (leadList != null) {
			list = new ArrayList<Map<String, Object>>();
			for (DailyLead p : leadList) {
				Map<String, Object> map = new HashMap<String, Object>();
				@SuppressWarnings("unused")
				SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
				map.put("leadId", p.getDailyLeadId());
				// The getters are chained with no null checks, so every lead here needs a temp
				// customer with a product, and an employee.
				map.put("tmpCName", p.getTempCustomer().getCompanyName());
				map.put("tmpBusiAddress", p.getTempCustomer().getAddress());
				map.put("tmpContactNo", p.getTempCustomer().getContactNo());
				map.put("tmpMainITR", p.getTempCustomer().getMaintainingITR());
				map.put("tmpProduct", p.getTempCustomer().getProduct().getProductId());
				map.put("tEmployeeID", p.getMasterEmployee().getEmployeeId());
				map.put("branch", p.getBranchId());

				map.put("date", "");
				list.add(map);
			}
		}

		return list;
	}

	@Override
	@Transactional
	public List<Map<String, Object>> getDailyLeadStatusWithEmp(int empId) {

		List<Map<String, Object>> list = null;
		List<DailyLead> leadList = dailyLeadDao.getDailyLeadsWithEmp(empId);
		System.out.println(leadList);

		if (leadList != null) {
			list = new ArrayList<Map<String, Object>>();
			for (DailyLead p : leadList) {
				Map<String, Object> map = new HashMap<String, Object>();
				@SuppressWarnings("unused")
				SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
				map.put("leadId", p.getDailyLeadId());
				map.put("tmpCName", p.getTempCustomer().getCompanyName());
				map.put("tmpBusiAddress", p.getTempCustomer().getAddress());
				map.put("tmpContactNo", p.getTempCustomer().getContactNo());
				map.put("tmpMainITR", p.getTempCustomer().getMaintainingITR());
				map.put("tmpProduct", p.getTempCustomer().getProduct().getProductId());

				map.put("date", "");
				list.add(map);
			}
		}

		return list;
	}

	@Override
	@Transactional
	public DailyLead findByTempCustomerId(int id) {
		
		return dailyLeadDao.findByTempCustomerId(id);
	}

	@Override
	@Transactional
	public boolean isTempCustomerExist(int id) {
		
		DailyLead lead = dailyLeadDao.findByTempCustomerId(id);
		if (lead != null) {
			return true;
		}
		return false;
	}



	@Override
	@Transactional
	public void deleteDailyLead(long dailyLeadId) {
		// Soft delete: the lead is only flagged. No save call follows, so the flag reaches storage
		// only if the loaded entity is managed by this transaction and flushed at commit.
		getDailyLeadId(dailyLeadId).setDeleted(true);

	}

	@Override
	@Transactional
	public List<DailyLead> getBranchDailyLeads(String branchId) {
		
		// Also feeds the per-branch counts in getBranchVisitLeadCount.
		return dailyLeadDao.getBranchDailyLeads(branchId);
	}

	@Override
	@Transactional
	public List<Map<String, Object>> getTempCustomerLeaad(long customerId) {
		
		List<DailyLead> leadList = dailyLeadDao.getTempCustomerLeaad(customerId);
		List<Map<String, Object>> map = new ArrayList<Map<String, Object>>();
		if (leadList != null) {
			for (DailyLead lead : leadList) {
				Map<String, Object> m = new HashMap<String, Object>();

				m.put("lead_id", lead.getDailyLeadId());

				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				String vdate = (lead.getVisitDate() == null) ? "" : formatter.format(lead.getVisitDate());
				
				m.put("visit_date", vdate);
				m.put("description", lead.getDescription());
				// The placeholder check below compares this formatted string, so it depends on the
				// yyyy-MM-dd pattern.
				String nvdate = (lead.getNextVisitDate() == null) ? "" : formatter.format(lead.getNextVisitDate());
				// a placeholder next visit date marks a lead without a next visit
				if(nvdate.equals("0002-11-30")) {
					m.put("next_visit_date", "No Next Visit");
				} else {
					m.put("next_visit_date", nvdate);
				}
				map.add(m);
			}
		}
		return map;
	}

	@Override
	@Transactional
	public Map<String, Object> getAllVisitLeadCount(String today, String month, String year) {
		Map<String,Object> map = new HashMap<String, Object>();
		int allTotalVisit = 0;
		int todayTotalVisit = 0;
		int monthTotalVisit = 0;
		int yearTotalVisit = 0;
		
		int allTotalLead = 0;
		int todayTotalLead = 0;
		int monthTotalLead = 0;
		int yearTotalLead = 0;
		
		// The result is iterated without a null check, so the DAO must return a list, possibly
		// empty.
		List<DailyLead> leadList = dailyLeadDao.getDailyLeads();
		for(DailyLead lead: leadList) {
			// Status comes from the temp customer, so every lead of one customer is counted under
			// that customer's current status.
			String leadStatus = lead.getTempCustomer().getLeadStatus();
			if(lead.getVisitDate() != null) {
				SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
				String ldate = dateformat.format(lead.getVisitDate());
				
				SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
				String lYear = yearFormat.format(lead.getVisitDate());
				
				SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
				// MM gives a zero-padded month, so a month argument without its leading zero never
				// matches.
				String lMonth = monthFormat.format(lead.getVisitDate());
				
				if(leadStatus != null && leadStatus.equals("NOT INTERESTED")) {
					allTotalVisit += 1;
					
					// Day Wise Visit
					if(ldate.equals(today)) {
						todayTotalVisit += 1;
					}
					
					// Month Wise Visit
					if(lYear.equals(year) && lMonth.equals(month)){
						monthTotalVisit +=1;
					}
					
					// Year Wise Visit
					if(lYear.equals(year)) {
						yearTotalVisit +=1;
					}
					
				} else if(leadStatus != null && leadStatus.equals("INTERESTED")) {
					allTotalLead += 1;
					
					// Day Wise Lead
					if(ldate.equals(today)) {
						todayTotalLead += 1;
					}
					
					// Month Wise Lead
					if(lYear.equals(year) && lMonth.equals(month)){
						monthTotalLead +=1;
					}
					
					// Year Wise Lead
					if(lYear.equals(year)) {
						yearTotalLead +=1;
					}
					
				}
			}
		}
		// All eight keys are always present and are zero when nothing matched.
		map.put("allTotalVisit",allTotalVisit);
		map.put("todayTotalVisit",todayTotalVisit);
		map.put("monthTotalVisit",monthTotalVisit);
		map.put("yearTotalVisit",yearTotalVisit);
		
		map.put("allTotalLead",allTotalLead);
		map.put("todayTotalLead",todayTotalLead);
		map.put("monthTotalLead",monthTotalLead);
		map.put("yearTotalLead",yearTotalLead);
		return map;
	}

	@Override
	@Transactional
	public Map<String, Object> getBranchVisitLeadCount(String today, String month, String year, String branchId) {
		Map<String,Object> map = new HashMap<String, Object>();
		int allTotalVisit = 0;
		int todayTotalVisit = 0;
		int monthTotalVisit = 0;
		int yearTotalVisit = 0;
		
		int allTotalLead = 0;
		int todayTotalLead = 0;
		int monthTotalLead = 0;
		int yearTotalLead = 0;
		
		List<DailyLead> leadList = dailyLeadDao.getBranchDailyLeads(branchId);
		for(DailyLead lead: leadList) {
			String leadStatus = lead.getTempCustomer().getLeadStatus();
			
			if(lead.getVisitDate() != null) {
				SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
				String ldate = dateformat.format(lead.getVisitDate());
				
				SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
				String lYear = yearFormat.format(lead.getVisitDate());
				
				SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
				String lMonth = monthFormat.format(lead.getVisitDate());
				
				if(leadStatus != null && leadStatus.equals("NOT INTERESTED")) {
					allTotalVisit += 1;
					
					// Day Wise Visit
					if(ldate.equals(today)) {
						todayTotalVisit += 1;
					}
					
					// Month Wise Visit
					if(lYear.equals(year) && lMonth.equals(month)){
						monthTotalVisit +=1;
					}
					
					// Year Wise Visit
					if(lYear.equals(year)) {
						yearTotalVisit +=1;
					}
					
				} if(leadStatus != null && leadStatus.equals("INTERESTED")) {
					allTotalLead += 1;
					
					// Day Wise Lead
					if(ldate.equals(today)) {
						todayTotalLead += 1;
					}
					
					// Month Wise Lead
					if(lYear.equals(year) && lMonth.equals(month)){
						monthTotalLead +=1;
					}
					
					// Year Wise Lead
					if(lYear.equals(year)) {
						yearTotalLead +=1;
					}
					
				}
			}
		}
		map.put("allTotalVisit",allTotalVisit);
		map.put("todayTotalVisit",todayTotalVisit);
		map.put("monthTotalVisit",monthTotalVisit);
		map.put("yearTotalVisit",yearTotalVisit);
		
		map.put("allTotalLead",allTotalLead);
		map.put("todayTotalLead",todayTotalLead);
		map.put("monthTotalLead",monthTotalLead);
		map.put("yearTotalLead",yearTotalLead);
		return map;
	}

	@Override
	@Transactional
	public Map<String, Object> getEmpVisitLeadCount(String today, String month, String year, int empId) {
		Map<String,Object> map = new HashMap<String, Object>();
		int allTotalVisit = 0;
		int todayTotalVisit = 0;
		int monthTotalVisit = 0;
		int yearTotalVisit = 0;
		
		int allTotalLead = 0;
		int todayTotalLead = 0;
		int monthTotalLead = 0;
		int yearTotalLead = 0;
		
		List<DailyLead> leadList = dailyLeadDao.getEmpDailyLeads(empId);
		for(DailyLead lead: leadList) {
			String leadStatus = lead.getTempCustomer().getLeadStatus();
			if(lead.getVisitDate() != null) {
				SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
				String ldate = dateformat.format(lead.getVisitDate());
				
				SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
				String lYear = yearFormat.format(lead.getVisitDate());
				
				SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
				String lMonth = monthFormat.format(lead.getVisitDate());
				
				if(leadStatus != null && leadStatus.equals("NOT INTERESTED")) {
					allTotalVisit += 1;
					
					// Day Wise Visit
					if(ldate.equals(today)) {
						todayTotalVisit += 1;
					}
					
					// Month Wise Visit
					if(lYear.equals(year) && lMonth.equals(month)){
						monthTotalVisit +=1;
					}
					
					// Year Wise Visit
					if(lYear.equals(year)) {
						yearTotalVisit +=1;
					}
					
				} if(leadStatus != null && leadStatus.equals("INTERESTED")) {
					allTotalLead += 1;
					
					// Day Wise Lead
					if(ldate.equals(today)) {
						todayTotalLead += 1;
					}
					
					// Month Wise Lead
					if(lYear.equals(year) && lMonth.equals(month)){
						monthTotalLead +=1;
					}
					
					// Year Wise Lead
					if(lYear.equals(year)) {
						yearTotalLead +=1;
					}
					
				}
			}
		}
		map.put("allTotalVisit",allTotalVisit);
		map.put("todayTotalVisit",todayTotalVisit);
		map.put("monthTotalVisit",monthTotalVisit);
		map.put("yearTotalVisit",yearTotalVisit);
		
		map.put("allTotalLead",allTotalLead);
		map.put("todayTotalLead",todayTotalLead);
		map.put("monthTotalLead",monthTotalLead);
		map.put("yearTotalLead",yearTotalLead);
		return map;
	}

	@Override
	@Transactional
	public List<Map<String, Object>> getAllDailyLeadNotifToday(String today) {
		
		List<DailyLead> dailyLead = dailyLeadDao.getDailyLeadsIsNext();
		List<Map<String,Object>> mapList = new ArrayList<Map<String,Object>>();
		
		if(dailyLead != null) {
			for(DailyLead d: dailyLead) {
				SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
				String nxtVisitDate = d.getNextVisitDate() == null ? "" : dateformat.format(d.getNextVisitDate()) ;
				
				if(nxtVisitDate.equals(today) && "INTERESTED".equals(d.getTempCustomer().getLeadStatus())) {
					Map<String, Object> m = new HashMap<String, Object>();
					m.put("leadId", d.getDailyLeadId());
					m.put("tempCustName", d.getTempCustomer().getCustomerFullName());
					
					m.put("branchName", d.getBranch().getName());
					m.put("empFName", d.getMasterEmployee().getFirstName());
					m.put("empLName", d.getMasterEmployee().getLastName());
					
					mapList.add(m);
				}
			}
		}
		
		return mapList;
	}

	@Override
	@Transactional
	public List<Map<String, Object>> getAllDailyLeadNotifMonth(String month, String year) {
		List<DailyLead> dailyLead = dailyLeadDao.getDailyLeadsIsNext();
		List<Map<String,Object>> mapList = new ArrayList<Map<String,Object>>();
		
		if(dailyLead != null) {
			for(DailyLead d: dailyLead) {
				SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
				if(d.getNextVisitDate() != null) {
					String nxtVisitYear = yearFormat.format(d.getNextVisitDate());
					
					SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
					String nxtVisitMonth = monthFormat.format(d.getNextVisitDate());
					
					if(nxtVisitYear.equals(year) && nxtVisitMonth.equals(month) && "INTERESTED".equals(d.getTempCustomer().getLeadStatus())) {
						Map<String, Object> m = new HashMap<String, Object>();
						
						m.put("leadId", d.getDailyLeadId());
						m.put("tempCustName", d.getTempCustomer().getCustomerFullName());
						
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
						String vdate = formatter.format(d.getNextVisitDate());
						
						m.put("nxtVisitDate", vdate);
						
						m.put("branchName", d.getBranch().getName());
						m.put("empFName", d.getMasterEmployee().getFirstName());
						m.put("empLName", d.getMasterEmployee().getLastName());
						
						mapList.add(m);
					}
				}
				
			}
		}
		
		return mapList;
	}

	@Override
	@Transactional
	public List<Map<String, Object>> getBranchDailyLeadNotifToday(String today, String branchId) {
		List<DailyLead> dailyLead = dailyLeadDao.getBranchDailyLeadsIsNext(branchId);
		List<Map<String,Object>> mapList = new ArrayList<Map<String,Object>>();
		
		if(dailyLead != null) {
			for(DailyLead d: dailyLead) {
				SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
				String nxtVisitDate = d.getNextVisitDate() == null ? "" : dateformat.format(d.getNextVisitDate()) ;
				
				if(nxtVisitDate.equals(today) && "INTERESTED".equals(d.getTempCustomer().getLeadStatus())) {
					Map<String, Object> m = new HashMap<String, Object>();
					
					m.put("leadId", d.getDailyLeadId());
					m.put("tempCustName", d.getTempCustomer().getCustomerFullName());
					
					m.put("branchName", d.getBranch().getName());
					m.put("empFName", d.getMasterEmployee().getFirstName());
					m.put("empLName", d.getMasterEmployee().getLastName());
					
					mapList.add(m);
				}
			}
		}
		
		return mapList;
	}

	@Override
	@Transactional
	public List<Map<String, Object>> getBranchDailyLeadNotifMonth(String month, String year, String branchId) {
		List<DailyLead> dailyLead = dailyLeadDao.getBranchDailyLeadsIsNext(branchId);
		List<Map<String,Object>> mapList = new ArrayList<Map<String,Object>>();
		
		if(dailyLead != null) {
			for(DailyLead d: dailyLead) {
				SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
				String nxtVisitYear = d.getNextVisitDate() == null ? "" : yearFormat.format(d.getNextVisitDate());
				
				SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
				String nxtVisitMonth = d.getNextVisitDate() == null ? "" : monthFormat.format(d.getNextVisitDate());
				
				if(nxtVisitYear.equals(year) && nxtVisitMonth.equals(month) && "INTERESTED".equals(d.getTempCustomer().getLeadStatus())) {
					Map<String, Object> m = new HashMap<String, Object>();
					
					m.put("leadId", d.getDailyLeadId());
					m.put("tempCustName", d.getTempCustomer().getCustomerFullName());
					
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
					String vdate = d.getNextVisitDate() == null ? "" : formatter.format(d.getNextVisitDate());
					
					m.put("nxtVisitDate", vdate);
					
					m.put("branchName", d.getBranch().getName());
					m.put("empFName", d.getMasterEmployee().getFirstName());
					m.put("empLName", d.getMasterEmployee().getLastName());
					
					mapList.add(m);
				}
			}
		}
		
		return mapList;
	}

	@Override
	@Transactional
	public List<Map<String, Object>> getEmpDailyLeadNotifToday(String today, int empId) {
		List<DailyLead> dailyLead = dailyLeadDao.getEmpDailyLeadsIsNext(empId);
		List<Map<String,Object>> mapList = new ArrayList<Map<String,Object>>();
		
		if(dailyLead != null) {
			for(DailyLead d: dailyLead) {
				SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
				String nxtVisitDate = d.getNextVisitDate() == null ? "" : dateformat.format(d.getNextVisitDate());
				if(nxtVisitDate.equals(today) && "INTERESTED".equals(d.getTempCustomer().getLeadStatus())) {
					Map<String, Object> m = new HashMap<String, Object>();
					
					m.put("leadId", d.getDailyLeadId());
					m.put("tempCustName", d.getTempCustomer().getCustomerFullName());
					
					m.put("branchName", d.getBranch().getName());
					m.put("empFName", d.getMasterEmployee().getFirstName());
					m.put("empLName", d.getMasterEmployee().getLastName());
					
					mapList.add(m);
				}
			}
		}
		
		return mapList;
	}

	@Override
	@Transactional
	public List<Map<String, Object>> getEmpDailyLeadNotifMonth(String month, String year, int empId) {
		List<DailyLead> dailyLead = dailyLeadDao.getEmpDailyLeadsIsNext(empId);
		List<Map<String,Object>> mapList = new ArrayList<Map<String,Object>>();
		
		if(dailyLead != null) {
			for(DailyLead d: dailyLead) {
				SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
				String nxtVisitYear = d.getNextVisitDate() == null ? "" : yearFormat.format(d.getNextVisitDate());
				
				SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
				String nxtVisitMonth = d.getNextVisitDate() == null ? "" : monthFormat.format(d.getNextVisitDate());
				
				if(nxtVisitYear.equals(year) && nxtVisitMonth.equals(month) && "INTERESTED".equals(d.getTempCustomer().getLeadStatus())) {
					Map<String, Object> m = new HashMap<String, Object>();
					
					m.put("leadId", d.getDailyLeadId());
					m.put("tempCustName", d.getTempCustomer().getCustomerFullName());
					
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
					String vdate = d.getNextVisitDate() == null ? "" : formatter.format(d.getNextVisitDate());
					
					m.put("nxtVisitDate", vdate);
					
					m.put("branchName", d.getBranch().getName());
					m.put("empFName", d.getMasterEmployee().getFirstName());
					m.put("empLName", d.getMasterEmployee().getLastName());
					
					mapList.add(m);
				}
			}
		}
		
		return mapList;
	}

}
