/*
 * Serves loan and cheque-book records as JSON over HTTP, reading them through the injected loan
 * service and flattening each entity into a JSONObject with fixed keys. Every endpoint answers
 * with the same envelope: status true with a data array and 200, or status false with the
 * exception message and 500. The two POST endpoints first parse an accountNo out of the raw
 * request body, while the GET endpoint takes no input. All dates go through one shared yyyy-MM-dd
 * formatter.
 */
package com.syderel.crm.controller;

import com.syderel.crm.entity.ChequeBooks;
import com.syderel.crm.entity.Loan;
import com.syderel.crm.service.ILoanService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.time.FastDateFormat;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class LoanController {

    @Autowired
    private ILoanService loanService;
	/**
	 * One instance is shared by all requests, which works because FastDateFormat is thread-safe.
	 * The pattern drops the time of day, so a loan inserted at 14:30 shows only its day in
	 * insertTime.
	 */
	FastDateFormat sdf = FastDateFormat.getInstance("yyyy-MM-dd");

	
    @RequestMapping(value= "getAllLoanList", method= RequestMethod.GET,produces={"application/json"})
    public ResponseEntity<Map<String,Object>> getAllLoanList() {
        // The envelope is filled in both branches, so callers always get a status key and then
        // either data or error.
        Map<String,Object> response=new HashMap<String,Object>();
        JSONArray data = new JSONArray();
        try {
        	List<Loan> loanList = loanService.getAllLoanList();
        	// A null list from the service gives an empty data array with status true, the same
        	// reply as an account with no loans.
        	if(loanList!=null) {
        		for (Loan loan : loanList) {
        			JSONObject json = new JSONObject();
        			// Clients read these exact keys, and several differ from the getter names,
        			// e.g. getCurrIntRate becomes currentInterestRate and getId becomes loanId.
        			json.put("loanId",loan.getId());
        			json.put("loanType",loan.getLoanType());
        			json.put("bank",loan.getBank());
        			json.put("startDate",sdf.format(loan.getStartDate()));
        			json.put("endDate",sdf.format(loan.getEndDate()));
        			json.put("outstandingAmount",loan.getOutstandingAmount());
        			json.put("emi",loan.getEmi());
        			json.put("currentInterestRate",loan.getCurrIntRate());
        			json.put("accountNo",loan.getAccountNo());
        			json.put("insertedByUser",loan.getInsertByUser());
        			json.put("insertTime",sdf.format(loan.getInsertTime()));
        			json.put("outstandingLoanDocument",loan.getOutStandingLoansDocument());
        			data.add(json);
				}
        	}
            response.put("status",true);
            response.put("data",data);
            return new ResponseEntity<>(response,HttpStatus.OK);
        } catch(Exception ex) {
            response.put("status",false);
            response.put("error",ex.getMessage());
            return new ResponseEntity<>(response,HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }
    
	@RequestMapping(value= "getLoanListForAccount", method= RequestMethod.POST,produces={"application/json"})
	public ResponseEntity<Map<String,Object>> getLoanListForAccount(@RequestBody String data) {
		JSONParser parser =  new JSONParser();
		Map<String,Object> response=new HashMap<String,Object>();
		JSONObject json;
		JSONArray retArray = new JSONArray();

		try {
			// The body must be a JSON object. A JSON array or a bare value fails this cast, and
			// the ClassCastException becomes a 500 below.
			json = (JSONObject) parser.parse(data);
			// Going through toString lets both {"accountNo":42} and {"accountNo":"42"} parse to
			// 42. A missing key throws NullPointerException and a non-numeric value throws
			// NumberFormatException, and both become a 500.
			long accountNo = Long.parseLong(json.get("accountNo").toString());
			
			List<Loan> loanList = loanService.getLoanListForAccount(accountNo);
        	if(loanList!=null) {
        		for (Loan loan : loanList) {
        			// The request object is no longer needed once accountNo is read, so the
        			// variable is reused for each output row.
        			json=new JSONObject();
        			json.put("loanId",loan.getId());
        			json.put("loanType",loan.getLoanType());
        			json.put("bank",loan.getBank());
        			json.put("startDate",sdf.format(loan.getStartDate()));
        			json.put("endDate",sdf.format(loan.getEndDate()));
        			json.put("outstandingAmount",loan.getOutstandingAmount());
        			json.put("emi",loan.getEmi());
        			json.put("currentInterestRate",loan.getCurrIntRate());
        			json.put("accountNo",loan.getAccountNo());
        			json.put("insertedByUser",loan.getInsertByUser());
        			json.put("insertTime",sdf.format(loan.getInsertTime()));
        			json.put("outstandingLoanDocument",loan.getOutStandingLoansDocument());
        			retArray.add(json);
				}
        	}

            response.put("status",true);
            response.put("data",retArray);
			return new ResponseEntity<>(response, HttpStatus.OK);

		} catch (Exception ex) {
			ex.printStackTrace();
			response.put("status",false);
			response.put("error",ex.getMessage());
			return new ResponseEntity<>(response,HttpStatus.INTERNAL_SERVER_ERROR);
		}
        
    }
	
	

	/**
	 * Clients call this under the path getCheckRecordsForAccount, not the method name. It expects
	 * the same accountNo body as getLoanListForAccount.
	 */
	@RequestMapping(value= "getCheckRecordsForAccount", method= RequestMethod.POST,produces={"application/json"})
	public ResponseEntity<Map<String,Object>> getCheckRecordsList(@RequestBody String data) {
		JSONParser parser =  new JSONParser();
		Map<String,Object> response=new HashMap<String,Object>();
		JSONObject json;
		JSONArray retArray = new JSONArray();

		try {
			json = (JSONObject) parser.parse(data);
			long accountNo = Long.parseLong(json.get("accountNo").toString());
			
			List<ChequeBooks> lstCheckbook = loanService.getCheckRecordList(accountNo);
        	if(lstCheckbook!=null) {
        		for (ChequeBooks check : lstCheckbook) {
        			json=new JSONObject();
        			// These keys differ in spelling from the loan endpoints: fromdate has a
        			// lower-case d, and the user key is insertByUser rather than insertedByUser.
        			// Clients match them exactly.
        			json.put("id",check.getId());
        			json.put("fromdate",sdf.format(check.getFromDate()));
        			json.put("toDate",sdf.format(check.getToDate()));
        			json.put("insertTime",sdf.format(check.getInsertTime()));
        			json.put("accountNo",check.getAccountNo());
        			json.put("description",check.getDescription());
        			json.put("insertByUser",check.getInsertByUser());
        			json.put("chequeBooksDocument",check.getChequeBooksDocument());
        			retArray.add(json);
					
				}
        	}

            response.put("status",true);
            response.put("data",retArray);
			return new ResponseEntity<>(response, HttpStatus.OK);

		} catch (Exception ex) {
			ex.printStackTrace();
			response.put("status",false);
			response.put("error",ex.getMessage());
			return new ResponseEntity<>(response,HttpStatus.INTERNAL_SERVER_ERROR);
		}
        
    }
}
