/*
 * Exposes a read and an update for the products linked to a customer account. The GET wraps the
 * service's map for an account number, and reports status false with HTTP 200 when the service
 * returns null. The PUT parses a JSON body and loads the existing record by account number. It
 * then overwrites the id, product, dates and invoice on that record and hands it back to the
 * service for updating. Failures return status false with HTTP 500.
 */
package com.syderel.crm.controller;

import com.syderel.crm.entity.CustomerProduct;
import com.syderel.crm.entity.LoginUserDetails;
import com.syderel.crm.service.ICustomerProductService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.core.Authentication;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * Showing,updating Data(CustomerProduct Table )
 */
@RestController
public class CustomerProductController {

	@Autowired
	ICustomerProductService customerProductService;

	// ---For Getting Customer Product Details
	/*
	 * Method : getCustPro Method_Type : Get
	 */
	@RequestMapping(value = "customerProduct/{accountNo}", method = RequestMethod.GET)
	public ResponseEntity<Map<String, Object>> getCustPro(@PathVariable Long accountNo) {
		Map<String, Object> response = new HashMap<>();
		try {

			// The null check below is the only way this endpoint reports a missing account; that
			// case still uses HTTP 200.
			Map<String, Object> custProduct = customerProductService.getCustProduct1(accountNo);
			if (custProduct == null) {

				response.put("status", false);
				return new ResponseEntity<>(response, HttpStatus.OK);
			}
			response.put("status", true);
			response.put("data", custProduct);
			return new ResponseEntity<>(response, HttpStatus.OK);
		} catch (Exception e) {
			response.put("status", false);
			response.put("error", e.getMessage());
			return new ResponseEntity<>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	

	// ---For Updating CustomerProduct Details
	/*
	 * Method : updateCustomerProduct Method_Type : Put
	 */
	@RequestMapping(value = "updateCustomerProduct", method = RequestMethod.PUT)
	public ResponseEntity<Map<String, Object>> updateCustomerProduct(@RequestBody String data,
			Authentication authentication) {
		// This cast runs before the try block, so a principal of another type throws a
		// ClassCastException that this method does not catch.
		LoginUserDetails loginUserDetails = (LoginUserDetails) authentication.getPrincipal();
		Map<String, Object> response = new HashMap<>();

		try {

			JSONParser parser = new JSONParser();
			JSONObject json = (JSONObject) parser.parse(data);

			String assignDate = json.get("assignDate").toString();
			String expiryDate = json.get("expiryDate").toString();
			String dueDate = json.get("dueDate").toString();

			// These checks catch only an exactly empty string; a blank such as " " passes and then
			// fails in parse below. Their replies carry "error" but no "status" key.
			if (assignDate.equals("")) {
				response.put("error", "Please Select Assign Date.");
				return new ResponseEntity<>(response, HttpStatus.INTERNAL_SERVER_ERROR);
			}

			if (expiryDate.equals("")) {
				response.put("error", "Please Select Expiry Date.");
				return new ResponseEntity<>(response, HttpStatus.INTERNAL_SERVER_ERROR);
			}

			if (dueDate.equals("")) {
				response.put("error", "Please Select Due Date.");
				return new ResponseEntity<>(response, HttpStatus.INTERNAL_SERVER_ERROR);
			}
			// The record from the service is changed in place, so any field not set below keeps
			// its stored value.
			CustomerProduct custPro = customerProductService.getCustProduct(Long.parseLong(json.get("accountNo").toString()));
			// The id and accountNo from the body overwrite the loaded ones, so the row that gets
			// updated depends on the body's id.
			custPro.setId(Integer.parseInt(json.get("id").toString()));
			custPro.setProductId(Integer.parseInt(json.get("productId").toString()));
			custPro.setAccountNo(Long.parseLong(json.get("accountNo").toString()));

			// SimpleDateFormat is lenient by default: month 13 rolls over into the first month of
			// the next year, and any text after a valid yyyy-MM-dd prefix is ignored.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

			try {
				Date assignDate1 = dateFormat.parse(assignDate);
				custPro.setAssignDate(assignDate1);

				Date expiryDate1 = dateFormat.parse(expiryDate);
				custPro.setExpiryDate(expiryDate1);

				Date dueDate1 = dateFormat.parse(dueDate);
				custPro.setDueDate(dueDate1);

			} catch (Exception e) {
				e.printStackTrace();
				// Rethrowing sends the ParseException to the outer catch, which returns its
				// message with HTTP 500.
				throw e;
			}

			custPro.setInvoiceId(Long.parseLong(json.get("invoiceId").toString()));

			// The update happens only after every field has parsed, so a bad value leaves the
			// stored record untouched.
			customerProductService.updateCustomerProduct(custPro);

		
			response.put("status", true);
			return new ResponseEntity<>(response, HttpStatus.OK);

		}

		catch (Exception ex) {
			ex.printStackTrace();
			response.put("status", false);
			response.put("error", ex.getMessage());
			return new ResponseEntity<>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}

	}
}
