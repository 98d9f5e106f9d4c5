/*
 * Handles a POST that creates a customer care record from a JSON body. The body is parsed with
 * json-simple and copied into a new CustomerCare, which is passed to the service for saving. The
 * reply is a JSON map whose "status" is true with HTTP 200 on success, or false with an "error"
 * message and HTTP 500.
 */
package com.syderel.crm.controller;

import com.syderel.crm.entity.CustomerCare;
import com.syderel.crm.service.ICustomerCareService;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class CustomerCareController {

	@Autowired
	private ICustomerCareService customercareService;

	/*
	 * Method : saveCustomerCare Method_Type : Post
	 */

	@RequestMapping(value = "/saveCustomerCare", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<Map<String, Object>> saveCustomerCare(@RequestBody String data) {

		// The same map is filled on both the success and the failure path and becomes the JSON
		// response body.
		Map<String, Object> response = new HashMap<>();

		try {
			JSONParser parser = new JSONParser();

			JSONObject json = (JSONObject) parser.parse(data);

			CustomerCare customerCare = new CustomerCare();
			// Every key read here is required: a missing key makes get return null, toString then
			// throws NullPointerException, and the catch block returns 500.
			customerCare.setCity(json.get("city").toString());
			customerCare.setContactno(json.get("contactno").toString());

			customerCare.setCustomercaredesc(json.get("customercaredesc").toString());
			customerCare.setExtension(json.get("extension").toString());
			// A value that is not a whole number, such as "12.0", makes parseInt throw
			// NumberFormatException, which ends in the 500 branch.
			customerCare.setInsertByUser(Integer.parseInt(json.get("insertByUser").toString()));
			customerCare.setDeleted(false);
			// The updater is also read from insertByUser, so a new record starts with the same
			// creator and last updater.
			customerCare.setUpdateByUser(Integer.parseInt(json.get("insertByUser").toString()));
			// The two separate new Date() calls can differ by a millisecond or so.
			customerCare.setInsertTime(new Date());
			customerCare.setUpdateTime(new Date());

			customercareService.saveCustomerCare(customerCare);

			response.put("status", true);
			return new ResponseEntity<>(response, HttpStatus.OK);
		} catch (Exception e) {
			// Any failure in parsing, mapping or saving lands here; for a NullPointerException the
			// "error" value is usually null.
			System.out.println("e:::" + e);
			response.put("status", false);
			response.put("error", e.getMessage());
			return new ResponseEntity<>(response, HttpStatus.INTERNAL_SERVER_ERROR);

		}

	}

}
