/*
 * Wraps temporary-customer (lead) storage for the application, mostly passing calls straight to
 * the DAO inside a transaction. The other methods turn DAO lists into string-keyed maps for
 * reports, or count records by insert date. Each report family uses its own key set, and the keys
 * differ slightly between the all, branch and employee variants, so views depend on the exact
 * names. Delete and status change load the entity and set one field on it instead of calling a DAO
 * update.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.ITempCustomerDao;
import com.syderel.crm.entity.BusinessNature;
import com.syderel.crm.entity.Product;
import com.syderel.crm.entity.Segment;
import com.syderel.crm.entity.TempCustomer;
import com.syderel.crm.service.IProductService;
import com.syderel.crm.service.ITempCustomerService;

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
public class TempCustomerService implements ITempCustomerService {

	@Autowired
	private ITempCustomerDao tempCustomerDao;

	/**
	 * Injected but not used by any method here.
	 */
	@Autowired
	private IProductService productService;

	@Override
	@Transactional
	public long saveTempCustomer(TempCustomer tempCustomer) {
		return tempCustomerDao.saveTempCustomer(tempCustomer);

	}

	@Override
	@Transactional
	public TempCustomer getTempCust(long custId) {
		return tempCustomerDao.getTempCust(custId);

	}

	@Override
	@Transactional
	public void updateTempCustomer(TempCustomer tempCustomer) {
		tempCustomerDao.updateTempCust(tempCustomer);
	}

	@Override
	@Transactional
	public void deleteTempCustomer(long tempCustId) {
		// No DAO update is called here. The flag reaches storage only if the object returned is
		// one the open transaction tracks, and a missing id makes this throw on null.
		getTempCustomerId(tempCustId).setDeleted(true);
	}

	@Override
	@Transactional
	public List<TempCustomer> getTempCustomer() {
		return tempCustomerDao.getTempCustomer();
	}

	@Override
	@Transactional
	public TempCustomer getTempCustomerId(long tempCustomerId) {
		return tempCustomerDao.getTempCustomerId(tempCustomerId);
	}

	@Override
	@Transactional
	public List<TempCustomer> getBranchTempCustomers(String branchId) {
		return tempCustomerDao.getBranchTempCustomers(branchId);
	}

	@Override
	@Transactional
	public List<Product> getProducts() {
		return tempCustomerDao.getProducts();
	}

	@Override
	@Transactional
	public List<TempCustomer> getTempCustomers(String branchId) {
		return tempCustomerDao.getTempCustomers(branchId);
	}

	@Override
	@Transactional
	public void updateTmpCustStatus(TempCustomer tempCustomer) {
		// Unlike updateTempCustomerStatus(), this hands the whole entity to the DAO.
		tempCustomerDao.updateTmpCustStatus(tempCustomer);
	}

	@Override
	@Transactional
	public int getSegmentId(String segment) {
		return tempCustomerDao.getSegmentId(segment);
	}

	@Override
	@Transactional
	public List<Segment> getSegments() {
		return tempCustomerDao.getSegments();
	}

	@Override
	@Transactional
	public List<BusinessNature> getBusinessNature(int id) {
		return tempCustomerDao.getBusinessNature(id);
	}

	@Transactional
	@Override
	public List<TempCustomer> getTempCustomersByEmp(int empid) {
		return tempCustomerDao.getTempCustomersByEmp(empid);
	}

	@Override
	@Transactional
	public List<Map<String, Object>> getAllTempCustomerDailyVisit() {
		// A null DAO result is treated like an empty one, and both give an empty list. Each
		// customer must have a branch and an employee, since their names are read.
		List<TempCustomer> custList = tempCustomerDao.getAllTempCustomerDailyVisit();
		List<Map<String, Object>> map = new ArrayList<Map<String, Object>>();
		if (custList != null) {
			for (TempCustomer tempCust : custList) {
				Map<String, Object> m = new HashMap<String, Object>();
				// The getter is spelled getCustomertId, and customer_id holds its value.
				m.put("customer_id", tempCust.getCustomertId());
				m.put("cust_name", tempCust.getCustomerFullName());
				m.put("company_name", tempCust.getCompanyName());
				m.put("email", tempCust.getEmailId());
				m.put("contact_no", tempCust.getContactNo());
				// The product key holds the product id, not the product name.
				m.put("product", tempCust.getProductId());
				m.put("segment", tempCust.getSegment());
				m.put("bussiness_nature", tempCust.getNatureOfBussiness());
				m.put("branch", tempCust.getBranch().getName());
				m.put("attendedByFN", tempCust.getMasterEmployee().getFirstName());
				m.put("attendedByLN", tempCust.getMasterEmployee().getLastName());
				map.add(m);
			}
		}
		return map;
	}

	@Override
	@Transactional
	public List<Map<String, Object>> getEmpTempCustomerDailyVisit(int empid) {
		// For one employee the map leaves out the branch and attendedBy keys, which the
		// all-customer variant includes.
		List<TempCustomer> custList = tempCustomerDao.getEmpTempCustomerDailyVisit(empid);
		List<Map<String, Object>> map = new ArrayList<Map<String, Object>>();
		if (custList != null) {
			for (TempCustomer tempCust : custList) {
				Map<String, Object> m = new HashMap<String, Object>();
				m.put("customer_id", tempCust.getCustomertId());
				m.put("cust_name", tempCust.getCustomerFullName());
				m.put("company_name", tempCust.getCompanyName());
				m.put("email", tempCust.getEmailId());
				m.put("contact_no", tempCust.getContactNo());
				m.put("product", tempCust.getProductId());
				m.put("segment", tempCust.getSegment());
				m.put("bussiness_nature", tempCust.getNatureOfBussiness());
				map.add(m);
			}
		}
		return map;
	}

	@Override
	@Transactional
	public List<Map<String, Object>> getBranchTempCustomerDailyVisit(String branchCode) {
		// For one branch the branch name is left out, but the employee's first and last name are
		// kept.
		List<TempCustomer> custList = tempCustomerDao.getBranchTempCustomerDailyVisit(branchCode);
		List<Map<String, Object>> map = new ArrayList<Map<String, Object>>();
		if (custList != null) {
			for (TempCustomer tempCust : custList) {
				Map<String, Object> m = new HashMap<String, Object>();
				m.put("customer_id", tempCust.getCustomertId());
				m.put("cust_name", tempCust.getCustomerFullName());
				m.put("company_name", tempCust.getCompanyName());
				m.put("email", tempCust.getEmailId());
				m.put("contact_no", tempCust.getContactNo());
				m.put("product", tempCust.getProductId());
				m.put("segment", tempCust.getSegment());
				m.put("bussiness_nature", tempCust.getNatureOfBussiness());
				m.put("attendedByFN", tempCust.getMasterEmployee().getFirstName());
				m.put("attendedByLN", tempCust.getMasterEmployee().getLastName());
				map.add(m);
			}
		}
		return map;
	}

	@Override
	@Transactional
	public List<Map<String, Object>> getAllTempCustomerDailyLead() {
		// Same key set as getAllTempCustomerDailyVisit(). Only the DAO query that selects the rows
		// differs.
		List<TempCustomer> custList = tempCustomerDao.getAllTempCustomerDailyLead();
		List<Map<String, Object>> map = new ArrayList<Map<String, Object>>();
		if (custList != null) {
			for (TempCustomer tempCust : custList) {
				Map<String, Object> m = new HashMap<String, Object>();
				m.put("customer_id", tempCust.getCustomertId());
				m.put("cust_name", tempCust.getCustomerFullName());
				m.put("company_name", tempCust.getCompanyName());
				m.put("email", tempCust.getEmailId());
				m.put("contact_no", tempCust.getContactNo());
				m.put("product", tempCust.getProductId());
				m.put("segment", tempCust.getSegment());
				m.put("bussiness_nature", tempCust.getNatureOfBussiness());
				m.put("branch", tempCust.getBranch().getName());
				m.put("attendedByFN", tempCust.getMasterEmployee().getFirstName());
				m.put("attendedByLN", tempCust.getMasterEmployee().getLastName());

				map.add(m);
			}
		}
		return map;
	}

	@Override
	@Transactional
	public List<Map<String, Object>> getBranchTempCustomerDailyLead(String branchCode) {
		List<TempCustomer> custList = tempCustomerDao.getBranchTempCustomerDailyLead(branchCode);
		List<Map<String, Object>> map = new ArrayList<Map<String, Object>>();
		if (custList != null) {
			for (TempCustomer tempCust : custList) {
				Map<String, Object> m = new HashMap<String, Object>();
				m.put("customer_id", tempCust.getCustomertId());
				m.put("cust_name", tempCust.getCustomerFullName());
				m.put("company_name", tempCust.getCompanyName());
				m.put("email", tempCust.getEmailId());
				m.put("contact_no", tempCust.getContactNo());
				m.put("product", tempCust.getProductId());
				m.put("segment", tempCust.getSegment());
				m.put("bussiness_nature", tempCust.getNatureOfBussiness());
				m.put("attendedByFN", tempCust.getMasterEmployee().getFirstName());
				m.put("attendedByLN", tempCust.getMasterEmployee().getLastName());
				map.add(m);
			}
		}
		return map;
	}

	@Override
	@Transactional
	public List<Map<String, Object>> getEmpTempCustomerDailyLeaad(int empid) {
		// Only the method name is spelled Leaad. The DAO method it calls is
		// getEmpTempCustomerDailyLead.
		List<TempCustomer> custList = tempCustomerDao.getEmpTempCustomerDailyLead(empid);
		List<Map<String, Object>> map = new ArrayList<Map<String, Object>>();
		if (custList != null) {
			for (TempCustomer tempCust : custList) {
				Map<String, Object> m = new HashMap<String, Object>();
				m.put("customer_id", tempCust.getCustomertId());
				m.put("cust_name", tempCust.getCustomerFullName());
				m.put("company_name", tempCust.getCompanyName());
				m.put("email", tempCust.getEmailId());
				m.put("contact_no", tempCust.getContactNo());
				m.put("product", tempCust.getProductId());
				m.put("segment", tempCust.getSegment());
				m.put("bussiness_nature", tempCust.getNatureOfBussiness());
				map.add(m);
			}
		}
		return map;
	}

	@Override
	@Transactional
	public void updateTempCustomerStatus(TempCustomer tempCustomer) {
		// The status is copied into the leadStatus field of a freshly loaded entity. Nothing is
		// passed to the DAO, so storage sees the change only if that entity is tracked by the
		// transaction. An unknown id throws on null.
		getTempCust(tempCustomer.getCustomertId()).setLeadStatus(tempCustomer.getStatus());
	}

	@Override
	@Transactional
	public Map<String, Object> getEmpTempCustomerCount(String today, String month, String year, int empId) {
		Map<String, Object> map = new HashMap<String, Object>();
		List<TempCustomer> custList = tempCustomerDao.getTempCustomersByEmp(empId);
		int todayTempCust = 0;
		int monthTempCust = 0;
		int yearTempCust = 0;
		int allTempCust = 0;
		// If the DAO returns null the map comes back with no keys at all. An empty list gives all
		// four counters as 0.
		if (custList != null) {
			for (TempCustomer tc : custList) {
				allTempCust++;
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				// Every record must have an insert time, since format() is called on it.
				// Formatting uses the JVM default time zone.
				String tdate = formatter.format(tc.getInsertTime());
				SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
				String tYear = yearFormat.format(tc.getInsertTime());
				SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
				String tMonth = monthFormat.format(tc.getInsertTime());
				if (tdate.equals(today)) {
					todayTempCust++;
				}
				// The month counter checks the year as well. So month "03" with year "2023" counts
				// only March of that year, not March of every year.
				if (tYear.equals(year) && tMonth.equals(month)) {
					monthTempCust++;
				}
				// The counters overlap: a record inserted today also adds to the month, year and
				// all counts. For example, 5 records with 2 from today, 3 this month and 4 this
				// year give 2, 3, 4 and 5.
				if (tYear.equals(year)) {
					yearTempCust++;
				}
			}
			map.put("todayTempCust", todayTempCust);
			map.put("monthTempCust", monthTempCust);
			map.put("yearTempCust", yearTempCust);
			map.put("allTempCust", allTempCust);
		}
		return map;
	}

	@Override
	@Transactional
	public Map<String, Object> getBranchTempCustomerCount(Date today, String month, String year, String branchId) {
		Map<String, Object> map = new HashMap<String, Object>();
		List<TempCustomer> custList = tempCustomerDao.getTempCustomers(branchId);
		int todayTempCust = 0;
		int monthTempCust = 0;
		int yearTempCust = 0;
		int allTempCust = 0;
		if (custList != null) {
			for (TempCustomer tc : custList) {
				allTempCust++;
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				String tdate = formatter.format(tc.getInsertTime());
				SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
				String tYear = yearFormat.format(tc.getInsertTime());
				SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
				String tMonth = monthFormat.format(tc.getInsertTime());
				// Here today is a Date and is formatted with the same yyyy-MM-dd pattern as the
				// insert time, so only the calendar day matters. A null today leaves todayTempCust
				// at 0 while the other counters still run.
				if (today != null && tdate.equals(formatter.format(today))) {
					todayTempCust++;
				}
				if (tYear.equals(year) && tMonth.equals(month)) {
					monthTempCust++;
				}
				if (tYear.equals(year)) {
					yearTempCust++;
				}
			}
			map.put("todayTempCust", todayTempCust);
			map.put("monthTempCust", monthTempCust);
			map.put("yearTempCust", yearTempCust);
			map.put("allTempCust", allTempCust);
		}
		return map;
	}

	@Override
	@Transactional
	public Map<String, Object> getBranchTempCustomerCount(Date today, String month, String year) {
		Map<String, Object> map = new HashMap<String, Object>();
		// The same counting as the branch overload, but over every temporary customer, with no
		// branch filter.
		List<TempCustomer> custList = tempCustomerDao.getTempCustomer();
		int todayTempCust = 0;
		int monthTempCust = 0;
		int yearTempCust = 0;
		int allTempCust = 0;
		if (custList != null) {
			for (TempCustomer tc : custList) {
				allTempCust++;
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				String tdate = formatter.format(tc.getInsertTime());
				SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
				String tYear = yearFormat.format(tc.getInsertTime());
				SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
				String tMonth = monthFormat.format(tc.getInsertTime());
				if (today != null && tdate.equals(formatter.format(today))) {
					todayTempCust++;
				}
				if (tYear.equals(year) && tMonth.equals(month)) {
					monthTempCust++;
				}
				if (tYear.equals(year)) {
					yearTempCust++;
				}
			}
			map.put("todayTempCust", todayTempCust);
			map.put("monthTempCust", monthTempCust);
			map.put("yearTempCust", yearTempCust);
			map.put("allTempCust", allTempCust);
		}
		return map;
	}

	/**
	 * The range limits are passed unchanged to the DAO, which decides whether they are inclusive.
	 */
	@Transactional
	@Override
	public List<Map<String, Object>> getAllTempCust(String branch, Date fromDate, Date toDate) {
		// This report needs a product, a branch and an employee on each record, as well as an
		// insert time.
		List<TempCustomer> tempCustList = tempCustomerDao.getAllTempCust(branch, fromDate, toDate);
		List<Map<String, Object>> map = new ArrayList<Map<String, Object>>();
		if (tempCustList != null) {
			for (TempCustomer tempCust : tempCustList) {
				Map<String, Object> m = new HashMap<String, Object>();
				m.put("tempCustId", tempCust.getCustomertId());
				m.put("tempCustCompanyName", tempCust.getCompanyName());
				m.put("tempCustFullName", tempCust.getCustomerFullName());
				m.put("tempCustEmailId", tempCust.getEmailId());
				m.put("tempCustContactNo", tempCust.getContactNo());
				m.put("tempCustAltContactNo", tempCust.getAltContactNo());
				// The key is spelled tempCustAddesss, and tempCustcity below is lower-case. Views
				// must use these exact names.
				m.put("tempCustAddesss", tempCust.getAddress());
				m.put("tempCustcity", tempCust.getCity());
				m.put("tempCustPinCode", tempCust.getPinCode());
				m.put("tempCustProductId", tempCust.getProductId());
				// Both the product id and the product name are exported, under tempCustProductId
				// and tempCustproduct.
				m.put("tempCustproduct", tempCust.getProduct().getProductName());
				m.put("tempCustConstitution", tempCust.getConstitution());
				m.put("tempCustSegment", tempCust.getSegment());
				m.put("tempCustBussiNature", tempCust.getNatureOfBussiness());
				m.put("tempCustMaintITR", tempCust.getMaintainingITR());
				m.put("tempCustLeadType", tempCust.getLeadType());
				m.put("tempCustLeadStatus", tempCust.getLeadStatus());
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				String cdate = formatter.format(tempCust.getInsertTime());
				m.put("tempCustCreationDate", cdate);
				m.put("tempCustBranchId", tempCust.getBranchId());
				m.put("tempCustBranchName", tempCust.getBranch().getName());
				m.put("attendedByFN", tempCust.getMasterEmployee().getFirstName());
				m.put("attendedByLN", tempCust.getMasterEmployee().getLastName());
				map.add(m);
			}
		}
		return map;
	}

	@Transactional
	@Override
	public List<Map<String, Object>> getEmpTempCust(int empId, Date fromDate, Date toDate) {

		// Produces the same key set as getAllTempCust(), filtered by employee instead of branch.
		List<TempCustomer> tempCustList = tempCustomerDao.getEmpTempCust(empId, fromDate, toDate);
		List<Map<String, Object>> map = new ArrayList<Map<String, Object>>();
		if (tempCustList != null) {
			for (TempCustomer tempCust : tempCustList) {
				Map<String, Object> m = new HashMap<String, Object>();
				m.put("tempCustId", tempCust.getCustomertId());
				m.put("tempCustCompanyName", tempCust.getCompanyName());
				m.put("tempCustFullName", tempCust.getCustomerFullName());
				m.put("tempCustEmailId", tempCust.getEmailId());
				m.put("tempCustContactNo", tempCust.getContactNo());
				m.put("tempCustAltContactNo", tempCust.getAltContactNo());
				m.put("tempCustAddesss", tempCust.getAddress());
				m.put("tempCustcity", tempCust.getCity());
				m.put("tempCustPinCode", tempCust.getPinCode());
				m.put("tempCustProductId", tempCust.getProductId());
				m.put("tempCustproduct", tempCust.getProduct().getProductName());
				m.put("tempCustConstitution", tempCust.getConstitution());
				m.put("tempCustSegment", tempCust.getSegment());
				m.put("tempCustBussiNature", tempCust.getNatureOfBussiness());
				m.put("tempCustMaintITR", tempCust.getMaintainingITR());
				m.put("tempCustLeadType", tempCust.getLeadType());
				m.put("tempCustLeadStatus", tempCust.getLeadStatus());
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				String cdate = formatter.format(tempCust.getInsertTime());
				m.put("tempCustCreationDate", cdate);
				m.put("tempCustBranchId", tempCust.getBranchId());
				m.put("tempCustBranchName", tempCust.getBranch().getName());
				m.put("attendedByFN", tempCust.getMasterEmployee().getFirstName());
				m.put("attendedByLN", tempCust.getMasterEmployee().getLastName());
				map.add(m);
			}
		}
		return map;

	}

	@Override
	@Transactional
	public List<Map<String, Object>> getAllTempCustomerDailyVisit1(String branch) {
		// Same keys as getAllTempCustomerDailyVisit(), but the DAO query is given a branch.
		List<TempCustomer> custList = tempCustomerDao.getAllTempCustomerDailyVisit1(branch);
		List<Map<String, Object>> map = new ArrayList<Map<String, Object>>();
		if (custList != null) {
			for (TempCustomer tempCust : custList) {
				Map<String, Object> m = new HashMap<String, Object>();
				m.put("customer_id", tempCust.getCustomertId());
				m.put("cust_name", tempCust.getCustomerFullName());
				m.put("company_name", tempCust.getCompanyName());
				m.put("email", tempCust.getEmailId());
				m.put("contact_no", tempCust.getContactNo());
				m.put("product", tempCust.getProductId());
				m.put("segment", tempCust.getSegment());
				m.put("bussiness_nature", tempCust.getNatureOfBussiness());
				m.put("branch", tempCust.getBranch().getName());
				m.put("attendedByFN", tempCust.getMasterEmployee().getFirstName());
				m.put("attendedByLN", tempCust.getMasterEmployee().getLastName());
				map.add(m);
			}
		}
		return map;
	}

	@Override
	@Transactional
	public List<Map<String, Object>> getAllTempCustomerDailyLeads1(String branch) {
		// Unlike the visit variant, this lead list has no attendedBy keys, so a missing employee
		// does not matter here. A branch is still required.
		List<TempCustomer> custList = tempCustomerDao.getAllTempCustomerDailyLeads1(branch);
		List<Map<String, Object>> map = new ArrayList<Map<String, Object>>();
		if (custList != null) {
			for (TempCustomer tempCust : custList) {
				Map<String, Object> m = new HashMap<String, Object>();
				m.put("customer_id", tempCust.getCustomertId());
				m.put("cust_name", tempCust.getCustomerFullName());
				m.put("company_name", tempCust.getCompanyName());
				m.put("email", tempCust.getEmailId());
				m.put("contact_no", tempCust.getContactNo());
				m.put("product", tempCust.getProductId());
				m.put("segment", tempCust.getSegment());
				m.put("bussiness_nature", tempCust.getNatureOfBussiness());
				m.put("branch", tempCust.getBranch().getName());
				map.add(m);
			}
		}
		return map;
	}

}
