/*
 * Turns Transaction1 rows from IAllTransactionsDao into map-based rows and payment totals. The
 * listing methods fetch a set of transactions (all of them, by employee, by branch, or by branch
 * or employee within a date range). Each transaction is copied into a HashMap under fixed string
 * keys, with its date formatted as yyyy-MM-dd. The summary methods compare those same formatted
 * date strings against caller-supplied today, month and year strings to bucket IP and RENEWAL
 * amounts into float totals. Every public method is @Transactional, so its DAO calls and
 * getCustomerAccount reads run inside one transaction.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.IAllTransactionsDao;
import com.syderel.crm.entity.Transaction1;
import com.syderel.crm.service.IAllTransactionsService;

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
public class AllTransactionsService implements IAllTransactionsService {
	
	/**
	 * DAO that supplies every transaction list; this service only reshapes and sums what it
	 * returns.
	 */
	@Autowired
	IAllTransactionsDao allTransactionsDao;
	
	/**
	 * Returns one map per transaction in the DAO's order, with keys transactionId, CompanyName,
	 * transactionDate, amount, paymentMode and description; an empty DAO list gives an empty
	 * result list.
	 */
	@Transactional
	public List<Map<String, Object>> getAllTransactions(){
		List<Transaction1> transaction = allTransactionsDao.getAllTransactions();
		List<Map<String, Object>> mapList = new ArrayList<Map<String,Object>>();
		for (Transaction1 trans : transaction) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("transactionId",trans.getTransId());
			// Reads the company name through the transaction's customer account, so each
			// transaction is expected to have one.
			map.put("CompanyName",trans.getCustomerAccount().getConmanyName());
			// A formatter is built per row, so no SimpleDateFormat instance, which keeps mutable
			// state, is shared across calls or threads; the date reaches the caller as yyyy-MM-dd
			// text rather than as a Date.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			String tdate = formatter.format(trans.getTransactionDate()); 
			map.put("transactionDate",tdate);
			map.put("amount",trans.getAmount());
			map.put("paymentMode",trans.getPaymentMode());
			map.put("description",trans.getDiscription());
			mapList.add(map);
		}
		return mapList;
	}
	
	/**
	 * Same row mapping as getAllTransactions, limited to what the DAO returns for the int employee
	 * id; the DAO also has a long overload of getTransactions, which the summary methods call with
	 * account numbers.
	 */
	@Transactional
	public List<Map<String, Object>> getTransactions(int empid){
		List<Transaction1> transaction = allTransactionsDao.getTransactions(empid);
		List<Map<String, Object>> mapList = new ArrayList<Map<String,Object>>();
		for (Transaction1 trans : transaction) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("transactionId",trans.getTransId());
			map.put("CompanyName",trans.getCustomerAccount().getConmanyName());
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			String tdate = formatter.format(trans.getTransactionDate()); 
			map.put("transactionDate",tdate);
			map.put("amount",trans.getAmount());
			map.put("paymentMode",trans.getPaymentMode());
			map.put("description",trans.getDiscription());
			mapList.add(map);
		}
		return mapList;
	}
	
	/**
	 * Same row mapping again, for the transactions the DAO returns for a branch code.
	 */
	@Transactional
	public List<Map<String, Object>> getBranchTransactions(String branchCode){
		List<Transaction1> transaction = allTransactionsDao.getBranchTransactions(branchCode);
		List<Map<String, Object>> mapList = new ArrayList<Map<String,Object>>();
		for (Transaction1 trans : transaction) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("transactionId",trans.getTransId());
			map.put("CompanyName",trans.getCustomerAccount().getConmanyName());
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			String tdate = formatter.format(trans.getTransactionDate()); 
			map.put("transactionDate",tdate);
			map.put("amount",trans.getAmount());
			map.put("paymentMode",trans.getPaymentMode());
			map.put("description",trans.getDiscription());
			mapList.add(map);
		}
		return mapList;
	}
	
	/**
	 * Sums IP and RENEWAL amounts across all transactions into four float totals; other payment
	 * types are ignored. Matching is by string, so today must be yyyy-MM-dd, month two digits (03,
	 * not 3) and year four digits, as the formatters below produce them.
	 */
	@Transactional
	public Map<String,Object> getTotalPayInfo(String today, String month, String year) {
		Map<String,Object> map = new HashMap<String,Object>();
		List<Transaction1> transaction = allTransactionsDao.getAllTransactions();
		float allTotal = 0, todayTotal = 0,monthTotal = 0, yearTotal = 0;
		for (Transaction1 trans : transaction) {
			// equals is called on the payment type, so each transaction's type must be non-null
			// here.
			if(trans.getPaymentType().equals("IP") || trans.getPaymentType().equals("RENEWAL")) {
				allTotal += trans.getAmount();
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				String tdate = formatter.format(trans.getTransactionDate()); 
				SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
				String tYear = yearFormat.format(trans.getTransactionDate());
				SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
				String tMonth = monthFormat.format(trans.getTransactionDate());
				// The buckets overlap rather than exclude each other: a transaction on today's
				// date inside the given month and year adds its amount to todayTotal, monthTotal,
				// yearTotal and allTotal alike; today is compared independently of month and year.
				if(tdate.equals(today)) {
					todayTotal += trans.getAmount();
				}
				// The month bucket also needs the year to match, so the same month of another year
				// is not counted.
				if(tYear.equals(year) && tMonth.equals(month)) {
					monthTotal += trans.getAmount();
				}
				if(tYear.equals(year)) {
					yearTotal += trans.getAmount();
				}
			}
		}
		map.put("allTotal",allTotal);
		map.put("todayTotal",todayTotal);
		map.put("monthTotal",monthTotal);
		map.put("yearTotal",yearTotal);
		return map;
	}
	
	/**
	 * Splits the same kind of totals by payment type: IP amounts go to the Ip totals and RENEWAL
	 * amounts to the Renewal totals, each with today, month, year and all-time buckets matched as
	 * in getTotalPayInfo. Transactions of any other type add to none of them.
	 */
	@Transactional
	public Map<String,Object> getTootalIPRenew(String today, String month, String year) {
		Map<String,Object> map = new HashMap<String,Object>();
		// Distinct account numbers that have transactions; each is then queried separately, so the
		// DAO is called once here and once more per account.
		List<Long> list = allTransactionsDao.getDistinctAccTransaction();
		float todayTotalIp = 0, monthTotalIp = 0,yearTotalIp = 0, allTotalIp = 0;
		float todayRenewal = 0, monthRenewal = 0,yearRenewal = 0, allRenewal = 0;
		for(int i=0;i<list.size();i++) {
			long accountNo = list.get(i);
			// Uses the long overload with an account number, not the int employee overload used by
			// getTransactions(int).
			List<Transaction1> transaction = allTransactionsDao.getTransactions(accountNo);
			for (Transaction1 trans : transaction) {
				SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
				String tdate = dateformat.format(trans.getTransactionDate()); 
				SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
				String tYear = yearFormat.format(trans.getTransactionDate());
				SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
				String tMonth = monthFormat.format(trans.getTransactionDate());
				
				// IP is checked first and RENEWAL only in the else branch, so a transaction lands
				// in at most one family of totals.
				if(trans.getPaymentType().equals("IP")) {
					allTotalIp += trans.getAmount();
					if(tdate.equals(today)) {
						todayTotalIp += trans.getAmount();
					}
					if(tYear.equals(year) && tMonth.equals(month)) {
						monthTotalIp += trans.getAmount();
					}
					if(tYear.equals(year)) {
						yearTotalIp += trans.getAmount();
					}
				}else if(trans.getPaymentType().equals("RENEWAL")) {
					allRenewal += trans.getAmount();
					if(tdate.equals(today)) {
						todayRenewal += trans.getAmount();
					}
					if(tYear.equals(year) && tMonth.equals(month)) {
						monthRenewal += trans.getAmount();
					}
					if(tYear.equals(year)) {
						yearRenewal += trans.getAmount();
					}
				}	
			}
		}
		map.put("todayTotalIp",todayTotalIp);
		map.put("monthTotalIp",monthTotalIp);
		map.put("yearTotalIp",yearTotalIp);
		map.put("allTotalIp",allTotalIp);
		map.put("todayRenewal",todayRenewal);
		map.put("monthRenewal",monthRenewal);
		map.put("yearRenewal",yearRenewal);
		map.put("allRenewal",allRenewal);
		return map;
	}
	
	/**
	 * Same as getTotalPayInfo, but over the transactions the DAO returns for branchId.
	 */
	@Transactional
	public Map<String,Object> getBranchTotalPayInfo(String today, String month, String year, String branchId) {
		Map<String,Object> map = new HashMap<String,Object>();
		List<Transaction1> transaction = allTransactionsDao.getBranchTransactions(branchId);
		float allTotal = 0, todayTotal = 0,monthTotal = 0, yearTotal = 0;
		for (Transaction1 trans : transaction) {
			if(trans.getPaymentType().equals("IP") || trans.getPaymentType().equals("RENEWAL")) {
				allTotal += trans.getAmount();
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				String tdate = formatter.format(trans.getTransactionDate()); 
				SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
				String tYear = yearFormat.format(trans.getTransactionDate());
				SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
				String tMonth = monthFormat.format(trans.getTransactionDate());
				if(tdate.equals(today)) {
					todayTotal += trans.getAmount();
				}
				if(tYear.equals(year) && tMonth.equals(month)) {
					monthTotal += trans.getAmount();
				}
				if(tYear.equals(year)) {
					yearTotal += trans.getAmount();
				}
			}
		}
		map.put("allTotal",allTotal);
		map.put("todayTotal",todayTotal);
		map.put("monthTotal",monthTotal);
		map.put("yearTotal",yearTotal);
		return map;
	}
	
	/**
	 * Same as getTootalIPRenew, with the account list restricted to branchId; each account's
	 * transactions are still fetched through the account-number query, with no further branch
	 * filter.
	 */
	@Transactional
	public Map<String,Object> getBranchTootalIPRenew(String today, String month, String year, String branchId) {
		Map<String,Object> map = new HashMap<String,Object>();
		List<Long> list = allTransactionsDao.getDistinctAccTransaction(branchId);
		float todayTotalIp = 0, monthTotalIp = 0,yearTotalIp = 0, allTotalIp = 0;
		float todayRenewal = 0, monthRenewal = 0,yearRenewal = 0, allRenewal = 0;
		for(int i=0;i<list.size();i++) {
			long accountNo = list.get(i);
			List<Transaction1> transaction = allTransactionsDao.getTransactions(accountNo);
			for (Transaction1 trans : transaction) {
				SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
				String tdate = dateformat.format(trans.getTransactionDate()); 
				SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
				String tYear = yearFormat.format(trans.getTransactionDate());
				SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
				String tMonth = monthFormat.format(trans.getTransactionDate());
				
				if(trans.getPaymentType().equals("IP")) {
					allTotalIp += trans.getAmount();
					if(tdate.equals(today)) {
						todayTotalIp += trans.getAmount();
					}
					if(tYear.equals(year) && tMonth.equals(month)) {
						monthTotalIp += trans.getAmount();
					}
					if(tYear.equals(year)) {
						yearTotalIp += trans.getAmount();
					}
				}else if(trans.getPaymentType().equals("RENEWAL")) {
					allRenewal += trans.getAmount();
					if(tdate.equals(today)) {
						todayRenewal += trans.getAmount();
					}
					if(tYear.equals(year) && tMonth.equals(month)) {
						monthRenewal += trans.getAmount();
					}
					if(tYear.equals(year)) {
						yearRenewal += trans.getAmount();
					}
				}	
			}
		}
		map.put("todayTotalIp",todayTotalIp);
		map.put("monthTotalIp",monthTotalIp);
		map.put("yearTotalIp",yearTotalIp);
		map.put("allTotalIp",allTotalIp);
		map.put("todayRenewal",todayRenewal);
		map.put("monthRenewal",monthRenewal);
		map.put("yearRenewal",yearRenewal);
		map.put("allRenewal",allRenewal);
		return map;
	}
	
	/**
	 * Date-range report for a branch that adds invoiceId to each row and keeps a running total;
	 * the range and branch filtering happen in the DAO query.
	 */
	@Transactional
	public List<Map<String, Object>> getAllTransactions(String branch, Date fromDate, Date toDate){
		List<Transaction1> transaction = allTransactionsDao.getAllTransactions(branch,fromDate,toDate);
		List<Map<String, Object>> mapList = new ArrayList<Map<String,Object>>();
		float totalTransAmt = 0;
		for (Transaction1 trans : transaction) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("transactionId",trans.getTransId());
			map.put("invoiceId",trans.getInvoiceId());
			map.put("CompanyName",trans.getCustomerAccount().getConmanyName());
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			String tdate = formatter.format(trans.getTransactionDate()); 
			map.put("transactionDate",tdate);
			map.put("amount",trans.getAmount());
			map.put("paymentMode",trans.getPaymentMode());
			map.put("description",trans.getDiscription());
			// totalTransAmt is cumulative, not per row: amounts 100, 250 and 50 give 100, 350 and
			// 400, so the last row carries the grand total and an empty range yields no total at
			// all.
			totalTransAmt = totalTransAmt+trans.getAmount();
			map.put("totalTransAmt",totalTransAmt);
			mapList.add(map);
		}
		return mapList;
	}

	/**
	 * Same report as the branch version, for the transactions the DAO returns for one employee
	 * between fromDate and toDate.
	 */
	@Transactional
	public List<Map<String, Object>> getEmpTransactions(int empId, Date fromDate, Date toDate) {
		List<Transaction1> transaction = allTransactionsDao.getEmpTransactions(empId, fromDate, toDate);
		List<Map<String, Object>> mapList = new ArrayList<Map<String,Object>>();
		float totalTransAmt = 0;
		for (Transaction1 trans : transaction) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("transactionId",trans.getTransId());
			map.put("invoiceId",trans.getInvoiceId());
			map.put("CompanyName",trans.getCustomerAccount().getConmanyName());
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			String tdate = formatter.format(trans.getTransactionDate()); 
			map.put("transactionDate",tdate);
			map.put("amount",trans.getAmount());
			map.put("paymentMode",trans.getPaymentMode());
			map.put("description",trans.getDiscription());
			totalTransAmt = totalTransAmt+trans.getAmount();
			map.put("totalTransAmt",totalTransAmt);
			mapList.add(map);
		}
		return mapList;
	}
	
}
