/*
 * Exposes bank statement and pay-in slip rows for one account as GET endpoints. The account number
 * comes from the URL path, and the service's list of maps is returned unchanged inside the same
 * status/data/error envelope as the loan endpoints.
 */
package com.syderel.crm.controller;

import com.syderel.crm.service.IStatementService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class StatementController {

    @Autowired
    private IStatementService statementService;

	/**
	 * Spring converts the path segment to Long before the method runs. A non-numeric segment
	 * therefore fails there and never reaches this catch block.
	 */
	@RequestMapping(value= "getBankStatement/{accountNo}", method= RequestMethod.GET,produces={"application/json"})
	public ResponseEntity<Map<String,Object>> getBankStatement(@PathVariable("accountNo") Long accountNo) {
        Map<String,Object> response=new HashMap<String,Object>();

		try {
			// Each map is serialized as is, so the service decides the row keys. A null list is
			// sent as data null with status true.
			List<Map<String,Object>> map = statementService.getBankStatement(accountNo);
			response.put("status",true);
			response.put("data",map);
			return new ResponseEntity<>(response, HttpStatus.OK);

		} catch (Exception ex) {
			// Any service exception is printed and then returned as a 500 carrying only its
			// message.
			ex.printStackTrace();
			response.put("status",false);
			response.put("error",ex.getMessage());
			return new ResponseEntity<>(response,HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	/**
	 * This follows the same flow as getBankStatement, but rows come from getPayInSlip.
	 */
	@RequestMapping(value= "getPayInSlip/{accountNo}", method= RequestMethod.GET,produces={"application/json"})
	public ResponseEntity<Map<String,Object>> getPayInSlip(@PathVariable("accountNo") Long accountNo) {
        Map<String,Object> response=new HashMap<String,Object>();

		try {
			List<Map<String,Object>> map = statementService.getPayInSlip(accountNo);
			response.put("status",true);
			response.put("data",map);
			return new ResponseEntity<>(response, HttpStatus.OK);

		} catch (Exception ex) {
			ex.printStackTrace();
			response.put("status",false);
			response.put("error",ex.getMessage());
			return new ResponseEntity<>(response,HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
}
