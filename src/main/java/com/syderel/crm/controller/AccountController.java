/*
 * Serves account-related JSON endpoints: statement periods and statements, tax filings with their
 * documents, a derived account status, manager lookups and assignment, account closure, band info
 * and employee reports. Every handler builds a fresh HashMap holding a boolean "status" plus
 * result keys or an "error" message, and returns it in a ResponseEntity. The handlers pass the
 * storage work to the injected services. POST handlers receive the raw body string, parse it with
 * json-simple and read keys through get().toString(). Period calculations treat April 1 as the
 * start of the financial year. getValidDuration and getPeriodicStatement use the same duration
 * names.
 */
package com.syderel.crm.controller;

import com.syderel.crm.entity.AccountWriting;
import com.syderel.crm.entity.CompanyUse;
import com.syderel.crm.entity.CustomerAccount;
import com.syderel.crm.entity.LoginUserDetails;
import com.syderel.crm.entity.MasterEmployee;
import com.syderel.crm.entity.TaxPlanning;
import com.syderel.crm.entity.TaxPlanningDocument;
import com.syderel.crm.service.IAccountService;
import com.syderel.crm.service.ICompanyUseService;
import com.syderel.crm.service.ICustomerAccountService;
import com.syderel.crm.service.IDocumentService;
import com.syderel.crm.service.IMasterEmployeeService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.concurrent.TimeUnit;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.core.Authentication;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * Handlers keep no per-request data in fields; each call allocates its own response map, JSON
 * parser and SimpleDateFormat.
 */
@RestController
public class AccountController {

	/**
	 * Grace offset in days added to each period length in getValidDuration: a period is listed
	 * only when more than its length plus this many days have passed since the financial year
	 * began.
	 */
	private int statementGenDate = 21;

	@Autowired
	private IAccountService accountService;

	@Autowired
	private ICustomerAccountService customerAccountService;
	
	@Autowired
	private IDocumentService documentService;

	@Autowired
	private IMasterEmployeeService masterEmployeeService;
	
	@Autowired
	private ICompanyUseService companyUseService;

	/**
	 * Lists the statement durations the caller may request, from how far the current financial
	 * year has progressed, in the order MONTHLY, QUARTERLY, HALF-YEARLY, YEARLY; YEARLY is always
	 * included.
	 */
	@RequestMapping(value = "getValidDuration", produces = "application/json", method = RequestMethod.GET)
	public ResponseEntity<Map<String, Object>> getValidDuration() {
		Map<String, Object> response = new HashMap<String, Object>();
		JSONArray data = new JSONArray();
		Calendar today = Calendar.getInstance();
		Calendar financialYear = Calendar.getInstance();
		// Months are zero-based, so 3 is April; from January to March the financial year began the
		// previous April, hence the year minus one. Only year, month and day are set, so the time
		// of day stays that of now.
		financialYear.set(today.get(Calendar.YEAR) - (today.get(Calendar.MONTH) < 3 ? 1 : 0), 3, 1);
		// Example: on July 15 the start is April 1 of the same year, about 105 days back; that
		// exceeds 51 (30+21) but not 111 (90+21), so the list is MONTHLY, YEARLY.
		long dayDiff = TimeUnit.MILLISECONDS
				.toDays(Math.abs(today.getTimeInMillis() - financialYear.getTimeInMillis()));
		if (dayDiff > 30 + statementGenDate) {
			data.add("MONTHLY");
		}
		if (dayDiff > 90 + statementGenDate) {
			data.add("QUARTERLY");
		}
		if (dayDiff > 180 + statementGenDate) {
			data.add("HALF-YEARLY");
		}
		data.add("YEARLY");
		response.put("status", true);
		response.put("data", data);
		return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
	}

	/**
	 * Maps the requested duration to the latest completed period of that kind, formats both bounds
	 * as yyyy-MM-dd and fetches the account's writings in that range. A missing key, an
	 * unparseable number or an unknown duration lands in the catch, which answers HTTP 500 with
	 * the exception message.
	 */
	@RequestMapping(value = "getPeriodicStatement", produces = "application/json", method = RequestMethod.POST)
	public ResponseEntity<Map<String, Object>> getPeriodicStatement(@RequestBody String data) {
		Map<String, Object> response = new HashMap<String, Object>();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			JSONParser parser = new JSONParser();
			JSONObject json = (JSONObject) parser.parse(data);

			// The value goes through toString and then Long.parseLong, so it may arrive as a JSON
			// number or as a numeric string.
			long accountNo = Long.parseLong(json.get("accountNo").toString());
			String duration = json.get("duration").toString();
			Date fromDate, toDate;
			// check whether the duration is supported or not
			if (duration.equals("MONTHLY")) {
				// Previous calendar month. Calendar.add clamps the day, so on March 31 this lands
				// on the last day of February before day 1 is set.
				Calendar startDate = Calendar.getInstance();
				startDate.add(Calendar.MONTH, -1);
				startDate.set(Calendar.DATE, 1);
				fromDate = startDate.getTime();
				Calendar endDate = Calendar.getInstance();
				endDate.add(Calendar.MONTH, -1);
				// The end is the last day of that same month, e.g. February 28 or 29 depending on
				// the year.
				endDate.set(Calendar.DATE, endDate.getActualMaximum(Calendar.DATE));
				toDate = endDate.getTime();
			} else if (duration.equals("QUARTERLY")) {
				// Financial quarters keyed 1 to 4 starting from April; the statement covers the
				// quarter keyed one below the quarter that contains the current month.
				Map<Integer, String> finQuarter = new HashMap<Integer, String>();
				finQuarter.put(1, "4|5|6");
				finQuarter.put(2, "7|8|9");
				finQuarter.put(3, "10|11|12");
				finQuarter.put(4, "1|2|3");
				Calendar today = Calendar.getInstance();
				// Calendar months are zero-based, so one is added to compare against the 1-based
				// month tokens.
				String currentMonth = today.get(Calendar.MONTH) + 1 + "";
				System.out.println("CurrentMonth:" + currentMonth);
				String stmtQuarter = null;
				boolean exit = false;
				// Each month appears in exactly one entry, so the match does not depend on HashMap
				// iteration order; the exit flag carries the inner break out of the outer loop.
				for (Map.Entry<Integer, String> entry : finQuarter.entrySet()) {
					StringTokenizer tok = new StringTokenizer(entry.getValue(), "|");
					while (tok.hasMoreTokens()) {
						if (tok.nextToken().equals(currentMonth)) {
							// Example: in August the match is key 2, so key 1 (April to June) is
							// chosen; in February the match is key 4, giving key 3 (October to
							// December).
							stmtQuarter = finQuarter.get(entry.getKey() - 1);
							exit = true;
							break;
						}
					}
					if (exit)
						break;
				}
				// When the current month falls in key 1 (April to June), key 0 has no entry and
				// the lookup is null, so the call returns status true with a message instead of a
				// statement.
				if (stmtQuarter == null) {
					System.err.println("No valid quarter found");
					response.put("status", true);
					response.put("data", "{'response': 'No valid quarter found'}");
					return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
				}
				System.out.println(stmtQuarter);
				// The start month is the first token and the end month is the last token of the
				// chosen entry.
				int startMonth = Integer.parseInt(stmtQuarter.split("\\|")[0]);
				int endMonth = Integer.parseInt(stmtQuarter.substring(stmtQuarter.lastIndexOf("|") + 1));
				Calendar startDate = Calendar.getInstance();
				// A start month later than the current month belongs to the previous calendar
				// year. In February the October to December quarter moves to the prior year; in
				// August, April stays in the current year.
				if (startMonth > today.get(Calendar.MONTH) + 1)
					startDate.add(Calendar.YEAR, -1);
				startDate.set(Calendar.MONTH, startMonth - 1);
				startDate.set(Calendar.DATE, 1);
				fromDate = startDate.getTime();
				// Cloning keeps the end in the start's year, since every quarter lies within one
				// calendar year; with day 1 already set, getActualMaximum gives the end month's
				// last day.
				Calendar endDate = (Calendar) startDate.clone();
				endDate.set(Calendar.MONTH, endMonth - 1);
				endDate.set(Calendar.DATE, endDate.getActualMaximum(Calendar.DATE));
				toDate = endDate.getTime();
			} else if (duration.equals("HALF-YEARLY")) {
				// Two financial half-years from April, chosen the same way as quarters. From
				// October to March the result is key 1, April to September. From April to
				// September, key 0 is missing and the call returns the message below.
				Map<Integer, String> finSemiYear = new HashMap<Integer, String>();
				finSemiYear.put(1, "4|5|6|7|8|9");
				finSemiYear.put(2, "10|11|12|1|2|3");
				Calendar today = Calendar.getInstance();
				String currentMonth = today.get(Calendar.MONTH) + 1 + "";
				System.out.println("CurrentMonth:" + currentMonth);
				String stmtSemiYear = null;
				boolean exit = false;
				for (Map.Entry<Integer, String> entry : finSemiYear.entrySet()) {
					StringTokenizer tok = new StringTokenizer(entry.getValue(), "|");
					while (tok.hasMoreTokens()) {
						if (tok.nextToken().equals(currentMonth)) {
							stmtSemiYear = finSemiYear.get(entry.getKey() - 1);
							exit = true;
							break;
						}
					}
					if (exit)
						break;
				}
				if (stmtSemiYear == null) {
					System.err.println("No valid semi-year found");
					response.put("status", true);
					response.put("data", "{'response': 'No valid semi-year found'}");
					return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
				}
				System.out.println(stmtSemiYear);
				int startMonth = Integer.parseInt(stmtSemiYear.split("\\|")[0]);
				int endMonth = Integer.parseInt(stmtSemiYear.substring(stmtSemiYear.lastIndexOf("|") + 1));
				Calendar startDate = Calendar.getInstance();
				// With start month 4, the year steps back only from January to March. In February
				// the statement covers April 1 to September 30 of the previous year; in November
				// it covers the same months of the current year.
				if (startMonth > today.get(Calendar.MONTH) + 1)
					startDate.add(Calendar.YEAR, -1);
				startDate.set(Calendar.MONTH, startMonth - 1);
				startDate.set(Calendar.DATE, 1);
				fromDate = startDate.getTime();
				Calendar endDate = (Calendar) startDate.clone();
				endDate.set(Calendar.MONTH, endMonth - 1);
				endDate.set(Calendar.DATE, endDate.getActualMaximum(Calendar.DATE));
				toDate = endDate.getTime();
			} else if (duration.equals("YEARLY")) {
				// Last completed financial year. Moving back three months puts any April-to-March
				// year in the calendar year of its April, so setting April 1 and subtracting a
				// year gives the start. Example: in August of year Y the start is April 1 of Y-1;
				// in February of Y it is April 1 of Y-2.
				Calendar startDate = Calendar.getInstance();
				startDate.add(Calendar.MONTH, -3);
				startDate.set(Calendar.DATE, 1);
				startDate.set(Calendar.MONTH, 3);
				startDate.set(Calendar.YEAR, startDate.get(Calendar.YEAR) - 1);
				fromDate = startDate.getTime();
				// The same three-month shift, then March 31 of that calendar year. August of Y
				// gives March 31 of Y and February of Y gives March 31 of Y-1, matching the start
				// above.
				Calendar endDate = Calendar.getInstance();
				endDate.add(Calendar.MONTH, -3);
				endDate.set(Calendar.MONTH, 2);
				endDate.set(Calendar.DATE, endDate.getActualMaximum(Calendar.DATE));
				endDate.set(Calendar.YEAR, endDate.get(Calendar.YEAR));
				toDate = endDate.getTime();
			} else {
				// Any other value, including differently cased names, is rejected; the message
				// reaches the client through the catch.
				throw new Exception("Invalid duration sent. Valid ones are (MONTHLY, QUARTERLY, HALF-YEARLY, YEARLY)");
			}

			// Both bounds are passed as yyyy-MM-dd strings, so only the date part of fromDate and
			// toDate matters.
			List<AccountWriting> accountWritingList = accountService.getPeriodicStatement(accountNo,
					sdf.format(fromDate), sdf.format(toDate));
			JSONObject jsonResp = new JSONObject();
			JSONArray retArr = new JSONArray();
			// A null or empty result leaves retArr empty, and the placeholder object with the
			// response message is sent as data instead.
			if (accountWritingList != null && accountWritingList.size() > 0) {
				for (AccountWriting accountWriting : accountWritingList) {
					// A new object per row; the object created before the loop is used only in the
					// empty case.
					jsonResp = new JSONObject();
					jsonResp.put("accountNo", accountWriting.getAccountNo());
					jsonResp.put("toDate", accountWriting.getToDate());
					jsonResp.put("fromDate", accountWriting.getFromDate());
					jsonResp.put("description", accountWriting.getDescription());
					jsonResp.put("document", accountWriting.getDocument());
					jsonResp.put("isDeleted", accountWriting.isDeleted());
					jsonResp.put("insertedByUser", accountWriting.getInsertByUser());
					retArr.add(jsonResp);
				}
			} else {
				jsonResp.put("response", "No statement found for provided period");
			}
			response.put("status", true);
			// data is therefore either an array of rows or a single object with a message, so
			// clients must handle both shapes.
			response.put("data", retArr.isEmpty() ? jsonResp : retArr);
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
		} catch (Exception e) {
			response.put("status", false);
			response.put("error", e.getMessage());
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	/**
	 * Returns every tax planning row for the account and tax name, with its dates formatted as
	 * yyyy-MM-dd and its documents nested under docList. updateTime is put as the entity returns
	 * it, not formatted. Documents are fetched with one service call per row.
	 */
	@RequestMapping(value = "getTaxStatement", produces = "application/json", method = RequestMethod.POST)
	public ResponseEntity<Map<String, Object>> getTaxStatement(@RequestBody String data) {
		Map<String, Object> response = new HashMap<String, Object>();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			JSONParser parser = new JSONParser();
			JSONObject json = (JSONObject) parser.parse(data);

			long accountNo = Long.parseLong(json.get("accountNo").toString());
			String taxName = json.get("taxName").toString();

			List<TaxPlanning> taxPlanningList = accountService.getTaxStatement(accountNo, taxName);
			JSONArray retArr = new JSONArray();
			// Unlike getPeriodicStatement, no placeholder object is built here; with no rows, data
			// is an empty array.
			for (TaxPlanning taxPlanning : taxPlanningList) {
				JSONObject jsonResp = new JSONObject();
				jsonResp.put("taxPlanningId", taxPlanning.getTaxPlanningId());
				jsonResp.put("accountNo", taxPlanning.getAccountNo());
				jsonResp.put("taxName", taxPlanning.getTaxName());
				jsonResp.put("fromDate", sdf.format(taxPlanning.getFromDate()));
				jsonResp.put("toDate", sdf.format(taxPlanning.getToDate()));
				jsonResp.put("paidDate", sdf.format(taxPlanning.getPaidDate()));
				jsonResp.put("paidAmount", taxPlanning.getPaidAmount());
				jsonResp.put("description", taxPlanning.getDescription());
				jsonResp.put("isDeleted", taxPlanning.isDeleted());
				jsonResp.put("insertedByUser", taxPlanning.getInsertByUser());
				jsonResp.put("insertTime", sdf.format(taxPlanning.getInsertTime()));
				jsonResp.put("updatedByUser", taxPlanning.getUpdateByUser());
				jsonResp.put("updateTime", taxPlanning.getUpdateTime());
				List<TaxPlanningDocument> taxPlanningDocList = accountService
						.getTaxDocumentList(taxPlanning.getTaxPlanningId());
				JSONArray docList = new JSONArray();
				for (TaxPlanningDocument doc : taxPlanningDocList) {
					JSONObject taxDoc = new JSONObject();
					taxDoc.put("id", doc.getId());
					taxDoc.put("taxPlanningId", doc.getTaxPlanningId());
					taxDoc.put("document", doc.getDocument());
					taxDoc.put("taxType", doc.getType());
					docList.add(taxDoc);
				}
				jsonResp.put("docList", docList);
				retArr.add(jsonResp);
			}
			response.put("status", true);
			response.put("data", retArr);
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
		} catch (Exception e) {
			response.put("status", false);
			response.put("error", e.getMessage());
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	/**
	 * Gathers tax planning rows for five fixed tax names, in the order listed. For each row it
	 * keeps only documents whose type is exactly "Acknowledgement", case-sensitive. Every row is
	 * returned, even when its docList ends up empty.
	 */
	@RequestMapping(value = "getAcknowledgement", produces = "application/json", method = RequestMethod.POST)
	public ResponseEntity<Map<String, Object>> getAcknowledgement(@RequestBody String data) {
		Map<String, Object> response = new HashMap<String, Object>();
		try {
			JSONParser parser = new JSONParser();
			JSONObject json = (JSONObject) parser.parse(data);

			long accountNo = Long.parseLong(json.get("accountNo").toString());
			List<TaxPlanning> taxPlanningList = new ArrayList<TaxPlanning>();
			taxPlanningList.addAll(accountService.getTaxStatement(accountNo, "GST"));
			taxPlanningList.addAll(accountService.getTaxStatement(accountNo, "VAT"));
			taxPlanningList.addAll(accountService.getTaxStatement(accountNo, "INCOME TAX"));
			taxPlanningList.addAll(accountService.getTaxStatement(accountNo, "SERVICE TAX"));
			taxPlanningList.addAll(accountService.getTaxStatement(accountNo, "PROFESSIONAL TAX"));
			JSONArray retArr = new JSONArray();
			for (TaxPlanning taxPlanning : taxPlanningList) {
				JSONObject jsonResp = new JSONObject();
				jsonResp.put("description", taxPlanning.getDescription());
				jsonResp.put("taxType", taxPlanning.getTaxName());
				List<TaxPlanningDocument> taxPlanningDocList = accountService
						.getTaxDocumentList(taxPlanning.getTaxPlanningId());
				JSONArray docList = new JSONArray();
				for (TaxPlanningDocument doc : taxPlanningDocList) {
					// The null check first skips documents without a type instead of calling
					// equals on null.
					if (doc.getType() != null && doc.getType().equals("Acknowledgement")) {
						JSONObject taxDoc = new JSONObject();
						taxDoc.put("document", doc.getDocument());
						taxDoc.put("taxType", doc.getType());
						docList.add(taxDoc);
					}
				}
				jsonResp.put("docList", docList);
				retArr.add(jsonResp);
			}
			response.put("status", true);
			response.put("data", retArr);
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
		} catch (Exception e) {
			response.put("status", false);
			response.put("error", e.getMessage());
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	/**
	 * Derives an account status, checked in order: CLOSED if the stored status is "closed" in any
	 * case, then ACTIVE if the account was activated within the last six months. Otherwise it
	 * returns LIVE, ACTIVE or DORMANT from two activity flags. The services return dates as
	 * Object, and they are cast to Date.
	 */
	@RequestMapping(value = "getAccountStatus", produces = "application/json", method = RequestMethod.POST)
	public ResponseEntity<Map<String, Object>> getAccountStatus(@RequestBody String data) {
		Map<String, Object> response = new HashMap<String, Object>();
		boolean uploadingDocument = false, payingFees = false;
		try {
			JSONParser parser = new JSONParser();
			JSONObject json = (JSONObject) parser.parse(data);
			
			long accountNo = Long.parseLong(json.get("accountNo").toString());
			CustomerAccount customerAccount=customerAccountService.getCustomerAccount(accountNo);
			
			Calendar now = Calendar.getInstance();
			now.add(Calendar.MONTH, -6);
			Date threshold = now.getTime();
						
			// This check runs before the activation date is read, so a closed account is reported
			// as CLOSED however recent its activation.
			if(customerAccount.getStatus().equalsIgnoreCase("closed")) {
				response.put("accountStatus", "CLOSED");
				response.put("status", true);
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);				
			}
			
			// compareTo below zero means the activation date is later than the date six months
			// ago; e.g. an account activated two months ago is ACTIVE here, whatever its uploads
			// or payments.
			if(threshold.compareTo(customerAccount.getActtivationDate()) <0) {
				// * If Activation date of the account is less than 6 months then
				// ** Make the account status as "Active" by default
				response.put("accountStatus", "ACTIVE");
				response.put("status", true);
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);				
			}						
						
			// A fresh Calendar is taken because the previous one has already been shifted back six
			// months.
			now = Calendar.getInstance();
			now.add(Calendar.MONTH, -4);
			threshold = now.getTime();
			// Four upload sources are checked in turn against the same four-month threshold. Once
			// one is recent enough, the later comparisons are skipped, but each service call is
			// still made.
			Object bankDate = documentService.getLastBankStmtUploadDt(accountNo);
			// check if uploading documents
			if (bankDate!=null && (threshold.compareTo((Date)bankDate) < 0)) {
				// * A document uploaded within the last 4 months counts as uploading
				uploadingDocument = true;
			}
			Object salesInvoiceDt = documentService.getLastSalesInvUploadDt(accountNo);
			if (!uploadingDocument && salesInvoiceDt!=null && (threshold.compareTo((Date)salesInvoiceDt) < 0)) {
				// * A document uploaded within the last 4 months counts as uploading
				uploadingDocument = true;
			}
			Object purchaseInvDt = documentService.getLastPurchaseInvUploadDt(accountNo);
			if (!uploadingDocument && purchaseInvDt!=null && (threshold.compareTo((Date)purchaseInvDt) < 0)) {
				// * A document uploaded within the last 4 months counts as uploading
				uploadingDocument = true;
			}
			Object expenseDetailDt = documentService.getLastExpenseDetailUploadDt(accountNo);
			if (!uploadingDocument && expenseDetailDt!=null && (threshold.compareTo((Date)expenseDetailDt) < 0)) {
				// * A document uploaded within the last 4 months counts as uploading
				uploadingDocument = true;
			}
			
			// check if paying fees
			Object lastPayDate = accountService.getLastPayment(accountNo);
			// The payment threshold is 35 days before now; e.g. a last payment 20 days ago sets
			// payingFees, one 40 days ago does not.
			now = Calendar.getInstance();
			now.add(Calendar.DATE, -35);
			threshold = now.getTime();
			if (lastPayDate!=null && (threshold.compareTo((Date)lastPayDate) < 0)) {
				// * A payment received within the last 35 days counts as paying fees
				payingFees = true;
			}
					
			// LIVE needs both flags and DORMANT neither; exactly one flag gives ACTIVE, e.g.
			// recent uploads with no payment in 35 days.
			if (uploadingDocument && payingFees) {
				response.put("accountStatus", "LIVE");
			} else if (!uploadingDocument && !payingFees) {
				response.put("accountStatus", "DORMANT");
			} else {
				response.put("accountStatus", "ACTIVE");
			}
			response.put("status", true);
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
		} catch (Exception ex) {
			ex.printStackTrace();
			response.put("status", false);
			response.put("error", ex.getMessage());
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}

	}

	/**
	 * Lists employees from getAllRMs for the given branchCode. On any failure it still answers
	 * HTTP 200, with status false and the raw request body echoed under data instead of an error
	 * message.
	 */
	@RequestMapping(value = "getRMDetails", produces = "application/json", method = RequestMethod.POST)
	public ResponseEntity<Map<String, Object>> getRMDetails(@RequestBody String data) {
		Map<String, Object> response = new HashMap<String, Object>();
		try {
			JSONParser parser = new JSONParser();
			JSONObject json = (JSONObject) parser.parse(data);

			String branchCode = json.get("branchCode").toString();
			JSONArray retData = new JSONArray();
			List<MasterEmployee> listRMs = masterEmployeeService.getAllRMs(branchCode);
			for (MasterEmployee rm : listRMs) {
				JSONObject map = new JSONObject();
				map.put("empCode", rm.getEmployeeId());
				map.put("firstName", rm.getFirstName());
				map.put("lastName", rm.getLastName());
				map.put("username", rm.getUsername());
				map.put("rmCode", rm.getRmCode());
				retData.add(map);
			}
			response.put("status", true);
			response.put("data", retData);

		} catch (Exception e) {
			response.put("status", false);
			response.put("data", data);
		}
		return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
	}
	
	/**
	 * Updates one assignment on the CompanyUse record found by tid, chosen by type. RM sets both
	 * the employee code and rmCode; CM, AM and CollMan each set a single code. An unrecognised
	 * type changes nothing, but the record is still saved and status is true. Success and failure
	 * both answer HTTP 200 and echo the request body.
	 */
	@RequestMapping(value = "setManagerToAccount", produces = "application/json", method = RequestMethod.POST)
	public ResponseEntity<Map<String, Object>> setManagerToAccount(@RequestBody String data) {
		Map<String, Object> response = new HashMap<String, Object>();
		try {
			JSONParser parser = new JSONParser();
			JSONObject json = (JSONObject) parser.parse(data);

			long tid = Long.parseLong(json.get("tid").toString());
			String type = json.get("type").toString();
			CompanyUse companyUse = companyUseService.getcompanyUse(tid);
			if (type.equals("RM")) {
				// If rmCode is missing, the employee code is already set on the entity, but the
				// exception jumps to the catch, so saveCompanyUse is not reached.
				companyUse.setRMEmpCode(json.get("empCode").toString());
				companyUse.setRMCode(json.get("rmCode").toString());
			} else if (type.equals("CM")) {
				companyUse.setComplianceManagerCode(json.get("empCode").toString());
			} else if (type.equals("AM")) {
				companyUse.setAccountsManagerCode(json.get("empCode").toString());
			} else if (type.equals("CollMan")) {
				companyUse.setCollectionManagerCode(json.get("empCode").toString());
			}
			companyUseService.saveCompanyUse(companyUse);
			response.put("status", true);
			response.put("data", data);

		} catch (Exception e) {
			response.put("status", false);
			response.put("data", data);
		}
		return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
	}
	
	/**
	 * Each row from getAllCMs is an Object array read by position: name, employee code, role name.
	 * There is no try block, so a failing service call propagates out of the handler instead of
	 * producing a status false body.
	 */
	@RequestMapping(value = "getCMDetails", produces = "application/json", method = RequestMethod.GET)
	public ResponseEntity<Map<String, Object>> getCMDetails() {
		Map<String, Object> response = new HashMap<String, Object>();
		JSONArray data = new JSONArray();
		List<Object[]> listCMs = masterEmployeeService.getAllCMs();
		for (Object[] cm : listCMs) {
			JSONObject map = new JSONObject();
			map.put("name", cm[0]);
			map.put("empCode", cm[1]);
			map.put("roleName", cm[2]);
			data.add(map);
		}
		response.put("status", true);
		response.put("data", data);
		return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
	}

	/**
	 * Same positional mapping and error behaviour as getCMDetails, over the rows from getAllAMs.
	 */
	@RequestMapping(value = "getAMDetails", produces = "application/json", method = RequestMethod.GET)
	public ResponseEntity<Map<String, Object>> getAMDetails() {
		Map<String, Object> response = new HashMap<String, Object>();
		JSONArray data = new JSONArray();
		List<Object[]> listAMs = masterEmployeeService.getAllAMs();
		for (Object[] am : listAMs) {
			JSONObject map = new JSONObject();
			map.put("name", am[0]);
			map.put("empCode", am[1]);
			map.put("roleName", am[2]);
			data.add(map);
		}
		response.put("status", true);
		response.put("data", data);
		return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
	}

	/**
	 * Same positional mapping and error behaviour as getCMDetails, over the rows from
	 * getAllCollMans.
	 */
	@RequestMapping(value = "getCollManDetails", produces = "application/json", method = RequestMethod.GET)
	public ResponseEntity<Map<String, Object>> getCollManDetails() {
		Map<String, Object> response = new HashMap<String, Object>();
		JSONArray data = new JSONArray();
		List<Object[]> listCollMans = masterEmployeeService.getAllCollMans();
		for (Object[] collMan : listCollMans) {
			JSONObject map = new JSONObject();
			map.put("name", collMan[0]);
			map.put("empCode", collMan[1]);
			map.put("roleName", collMan[2]);
			data.add(map);
		}
		response.put("status", true);
		response.put("data", data);
		return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
	}

	/**
	 * Passes accountNo and the unpaid amount, parsed as a double, to the service and returns its
	 * string result as openFile.
	 */
	@RequestMapping(value = "generateAccountClosureForm", method = RequestMethod.POST)
	public ResponseEntity<Map<String, Object>> generateAccountClosureForm(@RequestBody String data) {
		Map<String, Object> response = new HashMap<String, Object>();
		try {
			JSONParser parser = new JSONParser();
			JSONObject json = (JSONObject) parser.parse(data);                                    
			
			long accountNo = Long.parseLong(json.get("accountNo").toString());
			double unpaid = Double.parseDouble(json.get("unpaid").toString());
						
			String openFile = accountService.generateAccountClosureForm(accountNo, unpaid);
			
			response.put("openFile", openFile);			
			response.put("status", true);
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
		} catch (Exception e) {
			response.put("status", false);
			response.put("error", e.getMessage());
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	/**
	 * status true only means the service call finished without throwing; whether the account was
	 * closed is reported separately in accountClosed.
	 */
	@RequestMapping(value = "closeAccount", method = RequestMethod.POST)
	public ResponseEntity<Map<String, Object>> closeAccount(@RequestBody String data) {
		Map<String, Object> response = new HashMap<String, Object>();
		try {
			JSONParser parser = new JSONParser();
			JSONObject json = (JSONObject) parser.parse(data);                                    
			
			long accountNo = Long.parseLong(json.get("accountNo").toString());														
			
			boolean status = accountService.closeAccount(accountNo);
			
			response.put("accountClosed", status);
			response.put("status", true);
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
		} catch (Exception e) {
			response.put("status", false);
			response.put("error", e.getMessage());
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	/**
	 * Returns the service's band string for the account, unchanged, under bandInfo.
	 */
	@RequestMapping(value = "getAccountBandInfo", method = RequestMethod.POST)
	public ResponseEntity<Map<String, Object>> getAccountBandInfo(@RequestBody String data) {
		Map<String, Object> response = new HashMap<String, Object>();
		try {
			JSONParser parser = new JSONParser();
			JSONObject json = (JSONObject) parser.parse(data);                                    			
			
			long accountNo = Long.parseLong(json.get("accountNo").toString());														
						
			String bandInfo = accountService.getAccountBandInfo(accountNo);
			
			response.put("bandInfo", bandInfo);			
			response.put("status", true);
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
		} catch (Exception e) {
			response.put("status", false);
			response.put("error", e.getMessage());
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	/**
	 * Maps the logged-in user's empid to the master employee record and loads the portfolio by
	 * that record's employeeId string. The principal cast is outside the try block, so a principal
	 * of another type throws out of the handler rather than into the catch.
	 */
	@RequestMapping(value = "empPortfolio", produces = "application/json", method = RequestMethod.GET)
	public ResponseEntity<Map<String, Object>> empPortfolio(Authentication authentication) {
		
		LoginUserDetails loginUserDetails = (LoginUserDetails) authentication.getPrincipal();
		
		Map<String, Object> response = new HashMap<String, Object>();
		try {
			String employeeID = masterEmployeeService.getMasterEmployee(loginUserDetails.getEmpid()).getEmployeeId();			
			List<Map<String,Object>> empPortfolio = customerAccountService.getEmpPortfolio(employeeID);
			 
			response.put("status", true);
			response.put("empPortfolio", empPortfolio);
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
		} catch (Exception ex) {
			ex.printStackTrace();
			response.put("status", false);
			response.put("error", ex.getMessage());
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	/**
	 * The report's scope depends on the caller: empid 1 gets the literal "All", and anyone else
	 * gets their assigned branch value.
	 */
	@RequestMapping(value = "rmWiseReport", produces = "application/json", method = RequestMethod.GET)
	public ResponseEntity<Map<String, Object>> rmWiseReport(Authentication authentication) {
		
		LoginUserDetails loginUserDetails = (LoginUserDetails) authentication.getPrincipal();
		
		Map<String, Object> response = new HashMap<String, Object>();
		try {
			
			String assignedBranches = null;
			if(loginUserDetails.getEmpid() == 1) {
				assignedBranches = "All";
			}else {
				assignedBranches = masterEmployeeService.getMasterEmployee(loginUserDetails.getEmpid()).getAssignedBranch();
			}
			// A null assigned branch gives status true with an empty list, and the report service
			// is not called.
			if(assignedBranches == null) {
				response.put("status", true);
				List<Map<String,Object>> mapList = new ArrayList<Map<String,Object>>();		
				response.put("rmWiseReportData", mapList);

				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
			}else {
				List<Map<String,Object>> rmWiseReportData = customerAccountService.getRMWiseReport(assignedBranches);		
				response.put("status", true);
				response.put("rmWiseReportData", rmWiseReportData);

				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			response.put("status", false);
			response.put("error", ex.getMessage());
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

}
