/*
 * Service layer for customer accounts that mostly delegates to the account dao, with most methods
 * wrapped in a Spring transaction. Beyond delegation it does three kinds of work. It issues new
 * account numbers per branch, it reshapes entity lists into maps of display fields with dates
 * formatted as yyyy-MM-dd, and it counts accounts per year or month by loading them and comparing
 * formatted insert dates. The number generator combines stored accounts with an in-memory
 * per-branch record, so this instance's state carries across calls. The RM report adds two dao
 * lookups per employee.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.ICompanyUseDao;
import com.syderel.crm.dao.ICustomerAccountDao;
import com.syderel.crm.dao.IOrganizationIndividualDetailsDao;
import com.syderel.crm.entity.CompanyUse;
import com.syderel.crm.entity.CustomerAccount;
import com.syderel.crm.entity.MasterEmployee;
import com.syderel.crm.service.ICustomerAccountService;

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
public class CustomerAccountService implements ICustomerAccountService{

	@Autowired
	private ICustomerAccountDao customerAccountDao;
	
	@Autowired
	private IOrganizationIndividualDetailsDao orgDao;
	
	@Autowired
	private ICompanyUseDao companyUseDao;
	
	// the running number last handed out per branch, as its account may not be saved yet
	private final Map<String, Long> lastRunningNumber = new HashMap<String, Long>();
	
	@Transactional
	@Override
	public Long  saveCustomerAccount(CustomerAccount customerAccount) {
		return customerAccountDao.saveCustomerAccount(customerAccount);
	}

	@Override
	public void saveCustomerAccount(List<CustomerAccount> customerAccount) 
	{ }


	@Override
	@Transactional
	public List<CustomerAccount> getCustomerAccountId(String accountNoPrefix) {
		// The prefix goes to the dao unchanged; any matching rule is applied there.
		return customerAccountDao.getCustomerAccountId(accountNoPrefix);
	}

	@Override
	@Transactional
	public CustomerAccount getCustomerAccount(Long customerAccountId) {
		return customerAccountDao.getCustomerAccount(customerAccountId);
	}

		
	@SuppressWarnings("unused")
	@Override
	@Transactional
	public List<Map<String, Object>> getCustomer() {
		List<CustomerAccount> custList = customerAccountDao.getCustomer();
		List<Map<String, Object>> custMap = null;
		if(custList!=null){
		custMap = new ArrayList<Map<String,Object>>();
		Map<String ,Object> map;
		for(CustomerAccount cust : custList){
			map = new HashMap<String, Object>();
		}
		
		}
		return null;
	}

	@Transactional
	@Override
	public List<CustomerAccount> getCustomerAccountList() {
		return customerAccountDao.getCustomer();
	}

	@Transactional
	@Override
	public CustomerAccount getCustomerAccountByTid(Long tid) {
		return customerAccountDao.getCustomerAccountDetails(tid);
	}

	@Transactional
	@Override
	public Map<String, Object> getCustoerAccount(Long tid) {
		// Both lookups use the same tid. The company-use row is fetched even when the account
		// turns out to be missing, in which case it goes unused.
		CustomerAccount customerAccount = customerAccountDao.getCustomerAccountDetails(tid);
		CompanyUse companyUse = companyUseDao.getCompanyUse(tid);
		
		// A missing account yields null rather than an empty map.
		if(customerAccount!=null){
		Map<String ,Object> map = new HashMap<String,Object>();
		map.put("customerId",customerAccount.getCustomerId());
		map.put("accountNo", customerAccount.getAccountNo());
		map.put("companyName", customerAccount.getConmanyName());
		map.put("customerFullName", customerAccount.getCustomerFullName());
		
		// The activation date is handed out as zero-padded yyyy-MM-dd text, so callers receive a
		// string, not a Date.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		String date = formatter.format(customerAccount.getActtivationDate());
		
		map.put("acttivationDate",date);
		map.put("branchId",customerAccount.getBranchId());
		map.put("status",customerAccount.getStatus());
		map.put("customerFullName", customerAccount.getCustomerFullName());
		
		// These fields require a company-use row for the same tid whenever the account exists.
		map.put("operationMode", companyUse.getOperationMode());
		map.put("accFreqStatement", companyUse.getAccFreqStatement());
		map.put("serFinanPlan", companyUse.getSerFinanPlan());
		map.put("serAccWrite", companyUse.getSerAccWrite());
		map.put("serInvestPlan", companyUse.getSerInvestPlan());
		map.put("serTaxPlan", companyUse.getSerTaxPlan());
				
		return map;
		}
		return null;
	}
	
	@Transactional
	@Override
	public synchronized Long getAccountNo(String branchCode, String productCode) {
		String accountNo = branchCode+"0000000001";
		List<CustomerAccount> customerAccounts = customerAccountDao.getMaxCustomerAccount(branchCode);
		// A null list starts the branch at running number 1 and leaves lastRunningNumber
		// untouched. An empty list goes through the loop with a maximum of zero and still consults
		// the map.
		if(customerAccounts!=null){
			List<Long> accountNoList = new ArrayList<Long>();
			for(CustomerAccount customerAccount:customerAccounts){
				accountNoList.add(customerAccount.getAccountNo());
			}
			
			long n = 0,maxNumber = 0;
			
			// the last seven digits hold the running number
			for(Long accNo:accountNoList){
				// Example: stored 1230000041 gives 41 and 1230000007 gives 7, so maxNumber ends at
				// 41. Only the last seven digits count, whatever the length of the codes.
				n = accNo%10000000;
				if(maxNumber<n){
					maxNumber = n;
				}
				
			}
			
			// Taking the larger of the stored maximum and the remembered value keeps numbers that
			// were handed out but not yet saved from being issued again. The map lives in memory
			// only, so it starts empty after a restart.
			maxNumber = Math.max(maxNumber, lastRunningNumber.getOrDefault(branchCode, 0L));
			maxNumber+=1;
			lastRunningNumber.put(branchCode, maxNumber);
		
			// Continuing the example with branch 12 and product 3: 41 becomes 42, padded to
			// 0000042, giving 1230000042. Long.parseLong throws NumberFormatException if either
			// code holds a non-digit or the result exceeds the long range.
			String formatted = String.format("%07d", maxNumber);
			return Long.parseLong(branchCode+productCode+formatted);
		}else{
			// Same layout with running number 1; for example, branch 12 and product 3 give
			// 1230000001.
			return Long.parseLong(branchCode+productCode+"0000001");
		}
		
			
	}
	
	@Transactional
	@Override
	public CustomerAccount getAccount(Long accountNo) {
		return customerAccountDao.getAccount(accountNo);
	}
	
	@Override
	@Transactional
	public CustomerAccount getCustomerAccount1(long tid) {
        return customerAccountDao.getCustomerAccount1(tid);
	}

	@Transactional
	@Override
	public void updateCustomerStatus(CustomerAccount cust) {
		// The argument's account number locates the stored record. Only status is copied, and an
		// unknown number is ignored.
		CustomerAccount customerAcc = customerAccountDao.getAccount(cust.getAccountNo());
		if(customerAcc!=null){
			customerAcc.setStatus(cust.getStatus());
		}
	}

	@Transactional
	@Override
	public List<CustomerAccount> serachCustomer(String name) {
		return customerAccountDao.searchCustomer(name);
	}
	
	@Transactional
	@Override
	public List<CustomerAccount> serachBranchCustomer(String name,String branchCode) {
		return customerAccountDao.serachBranchCustomer(name,branchCode);
	}

	@Transactional
	@Override
	public List<CustomerAccount> serachEmpCustomer(String name, int empid) {
		return customerAccountDao.serachEmpCustomer(name,empid);
	}

	@Transactional
	@Override
	public List<CustomerAccount> serachRmCustomer(String name,String branchCode, String rmCode) {
		return customerAccountDao.searchRmCustomer(name,branchCode,rmCode);
	}

	@Transactional
	@Override
	public int getBranchTodayCustomer(Date today, String branchCode) {
		// The dao does this count itself, whereas the year and month counts below load the
		// branch's accounts and filter them in memory.
		return customerAccountDao.getBranchTodayCustomer(today,branchCode);
	}


	@Transactional
	@Override
	public int getBranchYearCustomer(String year, String branchCode) {
		int count=0;
		List<CustomerAccount> customerAccounts = customerAccountDao.getCustomerAccount(branchCode);
		if(customerAccounts !=null){
			for(CustomerAccount ca : customerAccounts){
				// Year is compared as text against the yyyy form of insertTime in the default time
				// zone, so the argument must be a four-digit string.
				SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
				String caYear = yearFormat.format(ca.getInsertTime());
				if(caYear.equals(year)){
					count++;
				}
			}
		}
		return count;
	}

	@Transactional
	@Override
	public int getBranchMonthCustomer(String month, String year,String branchCode) {
		int count=0;
		List<CustomerAccount> customerAccounts = customerAccountDao.getCustomerAccount(branchCode);
		if(customerAccounts !=null){
			for(CustomerAccount ca : customerAccounts){
				SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
				String caYear = yearFormat.format(ca.getInsertTime());
				// MM pads months to two digits, so month must be passed as "03", not "3", to match
				// the third month.
				SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
				String caMonth = monthFormat.format(ca.getInsertTime());

				if(caYear.equals(year) && caMonth.equals(month)){
					count++;
				}
			}
		}
		return count;
	}

	@Transactional
	@Override
	public int getBranchAllCustomer(String branchCode) {
		return customerAccountDao.getBranchAllCustomer(branchCode);
	}

	@Transactional
	@Override
	public int getAllTodayCustomer(Date today) {
		return customerAccountDao.getAllTodayCustomer(today);
	}

	@Transactional
	@Override
	public int getAllYearCustomer(String year) {
		int count=0;
		// Same counting as the branch version, but over every account that the no-argument dao
		// call returns.
		List<CustomerAccount> customerAccounts = customerAccountDao.getCustomerAccount();
		if(customerAccounts !=null){
			for(CustomerAccount ca : customerAccounts){
				SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
				String caYear = yearFormat.format(ca.getInsertTime());
				if(caYear.equals(year)){
					count++;
				}
			}
		}
		return count;
	}
	
	@Transactional
	@Override
	public int getAllMonthCustomer(String month ,String year) {
		int count=0;
		List<CustomerAccount> customerAccounts = customerAccountDao.getCustomerAccount();
		if(customerAccounts !=null){
			for(CustomerAccount ca : customerAccounts){
				SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
				String caYear = yearFormat.format(ca.getInsertTime());
				SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
				String caMonth = monthFormat.format(ca.getInsertTime());

				if(caYear.equals(year) && caMonth.equals(month)){
					count++;
				}
			}
		}
		return count;
	}

	@Transactional
	@Override
	public int getAllCustomer() {
		return customerAccountDao.getAllCustomer();
	}

	@Transactional
	@Override
	public int getEmpTodayCustomer(Date today, int empId) {
		return customerAccountDao.getEmpTodayCustomer(today,empId);
	}

	@Transactional
	@Override
	public int getEmpMonthCustomer(String month ,String year, int empId) {
		int count=0;
		// The int overload of getCustomerAccount selects accounts by employee id.
		List<CustomerAccount> customerAccounts = customerAccountDao.getCustomerAccount(empId);
		if(customerAccounts !=null){
			for(CustomerAccount ca : customerAccounts){
				SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
				String caYear = yearFormat.format(ca.getInsertTime());
				SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
				String caMonth = monthFormat.format(ca.getInsertTime());

				if(caYear.equals(year) && caMonth.equals(month)){
					count++;
				}
			}
		}
		return count;
	}

	@Transactional
	@Override
	public int getEmpYearCustomer(String year, int empId) {
		int count=0;
		List<CustomerAccount> customerAccounts = customerAccountDao.getCustomerAccount(empId);
		if(customerAccounts !=null){
			for(CustomerAccount ca : customerAccounts){
				SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
				String caYear = yearFormat.format(ca.getInsertTime());
				if(caYear.equals(year)){
					count++;
				}
			}
		}
		return count;
	}

	@Transactional
	@Override
	public int getEmpAllCustomer(int empId) {
		return customerAccountDao.getEmpAllCustomer(empId);
	}

	@Transactional
	@Override
	public void updateRmCode(CustomerAccount customerAccount) {
		// Looks the record up through getCustomerAccount with the argument's account number and
		// sets the RM code on the returned object. No save call follows.
		getCustomerAccount(customerAccount.getAccountNo()).setRMCode(customerAccount.getRMCode());
	}

	@Transactional
	@Override
	public List<Map<String, Object>> getAllCust() {
		List<CustomerAccount> customerAccounts = customerAccountDao.getAllCust();
		// Returns an empty list, never null, when the dao gives null. Each map carries the branch
		// name read through getBranch().
		List<Map<String, Object>> mapList = new ArrayList<Map<String,Object>>();
		if(customerAccounts!=null){
			Map<String ,Object> map;
			for(CustomerAccount ca: customerAccounts){
			map = new HashMap<String,Object>();
			map.put("customerId", ca.getCustomerId());
			map.put("tId", ca.getTId());
			map.put("accountNo", ca.getAccountNo());
			map.put("companyName", ca.getConmanyName());
			map.put("customerFullName", ca.getCustomerFullName());
			
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			String date = formatter.format(ca.getActtivationDate());
			
			map.put("acttivationDate",date);
			map.put("branchId",ca.getBranchId());
			map.put("branch",ca.getBranch().getName());
			mapList.add(map);
			}
		}
		return mapList;
	}

	@Transactional
	@Override
	public List<Map<String, Object>> getBranchCust(String branchCode) {
		// Same map shape as getAllCust, but without the activation date.
		List<CustomerAccount> customerAccounts = customerAccountDao.getBranchCust(branchCode);
		List<Map<String, Object>> mapList = new ArrayList<Map<String,Object>>();
		if(customerAccounts!=null){
			Map<String ,Object> map;
			for(CustomerAccount ca: customerAccounts){
			map = new HashMap<String,Object>();
			map.put("customerId", ca.getCustomerId());
			map.put("tId", ca.getTId());
			map.put("accountNo", ca.getAccountNo());
			map.put("companyName", ca.getConmanyName());
			map.put("customerFullName", ca.getCustomerFullName());
			map.put("branchId",ca.getBranchId());
			map.put("branch",ca.getBranch().getName());
			mapList.add(map);
			}
		}
		return mapList;
	}

	@Transactional
	@Override
	public List<Map<String, Object>> getRMCust(String rmCode, String branchCode) {
		// Maps built here and in getEmpCust omit both the activation date and the branch name.
		List<CustomerAccount> customerAccounts = customerAccountDao.getRMCust(rmCode,branchCode);
		List<Map<String, Object>> mapList = new ArrayList<Map<String,Object>>();
		if(customerAccounts!=null){
			Map<String ,Object> map;
			for(CustomerAccount ca: customerAccounts){
			map = new HashMap<String,Object>();
			map.put("customerId", ca.getCustomerId());
			map.put("tId", ca.getTId());
			map.put("accountNo", ca.getAccountNo());
			map.put("companyName", ca.getConmanyName());
			map.put("customerFullName", ca.getCustomerFullName());
			map.put("branchId",ca.getBranchId());
			mapList.add(map);
			}
		}
		return mapList;
	}

	@Transactional
	@Override
	public List<Map<String, Object>> getEmpCust(int empid) {
		List<CustomerAccount> customerAccounts = customerAccountDao.getEmpCust(empid);
		List<Map<String, Object>> mapList = new ArrayList<Map<String,Object>>();
		if(customerAccounts!=null){
			Map<String ,Object> map;
			for(CustomerAccount ca: customerAccounts){
			map = new HashMap<String,Object>();
			map.put("customerId", ca.getCustomerId());
			map.put("tId", ca.getTId());
			map.put("accountNo", ca.getAccountNo());
			map.put("companyName", ca.getConmanyName());
			map.put("customerFullName", ca.getCustomerFullName());
			map.put("branchId",ca.getBranchId());
			mapList.add(map);
			}
		}
		return mapList;
	}

	@Transactional
	@Override
	public List<Map<String, Object>> getAllCust1(String branch,Date fromDate, Date toDate) {
		// The dao applies the branch and date-range filter; the mapping matches getAllCust.
		List<CustomerAccount> customerAccounts = customerAccountDao.getAllCust1(branch,fromDate,toDate);
		List<Map<String, Object>> mapList = new ArrayList<Map<String,Object>>();
		if(customerAccounts!=null){
			Map<String ,Object> map;
			for(CustomerAccount ca: customerAccounts){
			map = new HashMap<String,Object>();
			map.put("customerId", ca.getCustomerId());
			map.put("tId", ca.getTId());
			map.put("accountNo", ca.getAccountNo());
			map.put("companyName", ca.getConmanyName());
			map.put("customerFullName", ca.getCustomerFullName());
			
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			String date = formatter.format(ca.getActtivationDate());
			
			map.put("acttivationDate",date);
			map.put("branchId",ca.getBranchId());
			map.put("branch",ca.getBranch().getName());
			mapList.add(map);
			}
		}
		return mapList;
	}

	@Transactional
	@Override
	public List<Map<String, Object>> getEmpCust1(int empId,Date fromDate, Date toDate) {
		// Employee and date-range filtering happen in the dao; the map shape matches getAllCust1.
		List<CustomerAccount> customerAccounts = customerAccountDao.getEmpCust1(empId,fromDate,toDate);
		List<Map<String, Object>> mapList = new ArrayList<Map<String,Object>>();
		if(customerAccounts!=null){
			Map<String ,Object> map;
			for(CustomerAccount ca: customerAccounts){
			map = new HashMap<String,Object>();
			map.put("customerId", ca.getCustomerId());
			map.put("tId", ca.getTId());
			map.put("accountNo", ca.getAccountNo());
			map.put("companyName", ca.getConmanyName());
			map.put("customerFullName", ca.getCustomerFullName());
			
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			String date = formatter.format(ca.getActtivationDate());
			
			map.put("acttivationDate",date);
			map.put("branchId",ca.getBranchId());
			map.put("branch",ca.getBranch().getName());
			mapList.add(map);
			}
		}
		return mapList;
	}

	@Override
	public CustomerAccount getCustomerAccountByCustId(Long custId) {
		// This method and the three after it carry no @Transactional annotation, unlike most
		// methods here.
		return customerAccountDao.getCustomerAccountByCustId(custId);
	}

	@Override
	public int getMyPortfolioCount(String empId) {
		return customerAccountDao.getMyPortfolioCount(empId);
	}

	@Override
	public List<Map<String, Object>> getEmpPortfolio(String empid) {
		// empid stays a String here, unlike the int employee id used by getEmpCust.
		List<CustomerAccount> customerAccounts = customerAccountDao.getEmpPortfolio(empid);
		List<Map<String, Object>> mapList = new ArrayList<Map<String,Object>>();
		if(customerAccounts!=null){
			Map<String ,Object> map;
			for(CustomerAccount ca: customerAccounts){
			map = new HashMap<String,Object>();
			map.put("customerId",ca.getCustomerId());
			map.put("tId", ca.getTId());
			map.put("accountNo", ca.getAccountNo());
			map.put("companyName", ca.getConmanyName());
			map.put("customerFullName", ca.getCustomerFullName());
			map.put("branchId",ca.getBranchId());
			mapList.add(map);
			}
		}
		return mapList;
	}

	@Override
	public List<Map<String, Object>> getRMWiseReport(String branchArray) {
		// "All" becomes an empty string that is still split and sent to the dao. An empty argument
		// instead returns an empty list without any query.
		if(branchArray.equals("All")){
			branchArray="";
		}else if(branchArray.equals("")){
			return new ArrayList<>();
		}
		
		// The pipe is escaped because split takes a regex. "1|4" gives ["1","4"], and "" gives a
		// one-element array holding an empty string.
		String[] assignedBranches=branchArray.split("\\|");
		// This single array instance is placed as the portfolio value of every employee that has
		// no balance result.
		String[] empty={"0.0","0.0"};
		List<MasterEmployee> rmList=customerAccountDao.getRMListForBranch(assignedBranches);
		List<Map<String, Object>> mapList = new ArrayList<Map<String,Object>>();
		if(rmList!=null){
			Map<String,Object> map;
			for(MasterEmployee employee:rmList){
				int customerCount=customerAccountDao.getRMCustomerCount(employee.getEmployeeId());
				Object[] portfolioValue=null;
				// The balance query runs only for employees with at least one customer. If it
				// returns null, the zero pair is used as well.
				if (customerCount>0) {
					portfolioValue=customerAccountDao.getCustomerBalanceAmtByRM(employee.getEmployeeId());
				}
				map=new HashMap<>();
				map.put("rmName",employee.getFirstName()+" "+employee.getLastName());
				map.put("empId",employee.getEmployeeId());
				map.put("customerCount", customerCount);
				map.put("portfolioValue", portfolioValue==null?empty:portfolioValue);
				mapList.add(map);
			}
		}
		return mapList;
	}
}
