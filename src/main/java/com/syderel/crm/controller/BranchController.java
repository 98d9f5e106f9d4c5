/*
 * Exposes branch master data over HTTP (list all, fetch one, add, update, delete), delegating
 * every lookup and write to IBranchService. The two read endpoints flatten each Branch and its
 * classification into a JSON object with the same ten keys and wrap the results in a JSONArray
 * under "data". The write endpoints parse the raw request body with json-simple and stamp the
 * caller's employee id taken from the authenticated principal. Each handler answers with a map
 * holding a boolean "status" and either "data" or "error"; an exception caught in a handler
 * becomes HTTP 500 carrying the exception's message.
 */
package com.syderel.crm.controller;

import com.syderel.crm.entity.Branch;
import com.syderel.crm.entity.LoginUserDetails;
import com.syderel.crm.service.IBranchService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONArray;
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

@RestController
public class BranchController {

	/**
	 * Every branch read and write in this controller goes through this service; the controller
	 * keeps no branch state of its own.
	 */
	@Autowired
	private IBranchService branchService;

	// Get all Branch.
	@RequestMapping(value = "branch", method = RequestMethod.GET, produces = "application/json")
	public ResponseEntity<Map<String, Object>> getBranch() {

		Map<String, Object> response = new HashMap<String, Object>();
		// If the service returns null, this array stays empty, so the response still carries
		// status true and an empty "data" array.
		JSONArray map = new JSONArray();
		try {

			List<Branch> branchList = branchService.getBranch();

			if (branchList != null) {

				for (Branch value : branchList) {

					JSONObject json = new JSONObject();
					json.put("branchId", value.getBranchId());
					json.put("branchName", value.getName());

					// Output keys match the keys that saveBranch and updateBranch read, except the
					// classification id, which is written here as branchclsId but read on input as
					// branchClassificationId.
					json.put("branchCode", value.getShortcode());
					json.put("branchCity", value.getCity());
					// This dereferences getBranchClassification(), so a branch without a
					// classification throws here, and the catch turns the whole list request into
					// a 500 rather than skipping that one branch.
					int branchclsId = value.getBranchClassification().getId();
					json.put("branchclsId", branchclsId);
					String branchClass = value.getBranchClassification().getType();
					json.put("branchClassification", branchClass);
					json.put("branchArea", value.getArea());
					json.put("branchAddress", value.getAddress());
					json.put("latitude", value.getLatitude());
					json.put("longitude", value.getLongitude());

					map.add(json);
				}

			}
			System.out.println("<><><>" + map);
			response.put("status", true);

			response.put("data", map);

			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);

		} catch (Exception ex) {

			response.put("status", false);

			response.put("error", ex.getMessage());

			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);

		}

	}

	// get  branch by ID
	@RequestMapping(value = "getBranchByID/{branchId}", method = RequestMethod.GET, produces = "application/json")
	public ResponseEntity<Map<String, Object>> getBranchByID(@PathVariable(value = "branchId") String branchId) {

		Map<String, Object> response = new HashMap<String, Object>();
		// A single branch is still returned as a one-element array, so clients read "data" the
		// same way they do from the list endpoint.
		JSONArray map = new JSONArray();
		try {

			// If the service returns null, the first getter call below throws and the response
			// becomes a 500.
			Branch value = branchService.getBranchById(branchId);

			JSONObject json = new JSONObject();
			json.put("branchId", value.getBranchId());
			json.put("branchName", value.getName());
			json.put("branchCode", value.getShortcode());
			json.put("branchCity", value.getCity());
			int branchclsId = value.getBranchClassification().getId();
			json.put("branchclsId", branchclsId);
			String branchClass = value.getBranchClassification().getType();
			json.put("branchClassification", branchClass);
			json.put("branchArea", value.getArea());
			json.put("branchAddress", value.getAddress());
			json.put("latitude", value.getLatitude());
			json.put("longitude", value.getLongitude());
			map.add(json);
			response.put("status", true);
			response.put("data", map);
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);

		} catch (Exception ex) {

			response.put("status", false);
			response.put("error", ex.getMessage());
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);

		}

	}

	// add branch
	@RequestMapping(value = "addBranch", method = RequestMethod.POST)
	public synchronized ResponseEntity<Map<String, Object>> saveBranch(@RequestBody String data, Authentication authentication) {

		// The principal is read before the try block, so a missing principal, or one that is not
		// LoginUserDetails, propagates as an exception instead of producing the status/error body.
		LoginUserDetails loginUserDetails = (LoginUserDetails) authentication.getPrincipal();

		Map<String, Object> response = new HashMap<String, Object>();

		try {

			// The new id comes from the current row count: zero rows give 1001, otherwise
			// count*10+1000, so 3 rows give 1030. Such values already have four digits, so "%04d"
			// yields "1030" unchanged. The method is synchronized, so within this controller
			// instance one request's count read and save finish before another request reads the
			// count.
			int no = 0;
			Long branchCount = branchService.getBranchCount();
			if (branchCount == 0) {
				no = 1001;
			} else {
				branchCount = ((branchCount * 10) + 1000);
				no = branchCount.intValue();
			}
			String branchId = String.format("%04d", no);
			JSONParser parser = new JSONParser();
			JSONObject json = (JSONObject) parser.parse(data);

			Branch master = new Branch();
			master.setBranchId(branchId);
			// Each key read here must be present, because json.get returns null for a missing key
			// and toString then throws, ending in a 500. branchClassificationId must also parse as
			// an int.
			master.setName(json.get("branchName").toString());
			master.setAddress(json.get("branchAddress").toString());
			master.setArea(json.get("branchArea").toString());
			master.setShortcode(json.get("branchCode").toString());
			master.setCity(json.get("branchCity").toString());
			master.setLatitude(json.get("latitude").toString());
			master.setLongitude(json.get("longitude").toString());
			master.setBranchClassificationId(Integer.parseInt(json.get("branchClassificationId").toString()));
			// The inserting user is the authenticated employee, never a value from the request
			// body.
			master.setInsertByUser(loginUserDetails.getEmpid());

			
			branchService.saveMasterBranch(master);

			response.put("status", true);

			response.put("data", "Record saved");

			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);

		} catch (Exception ex)

		{

			response.put("status", false);

			response.put("error", ex.getMessage());

			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);

		}

	}

	// delete Branch
	@RequestMapping(value = "branch/{branchId}", method = RequestMethod.DELETE)
	public ResponseEntity<Map<String, Object>> deleteBranch(@PathVariable(value = "branchId") String branchId) {

		Map<String, Object> response = new HashMap<String, Object>();
		try {
			// The id string is passed through unchecked; success is reported whenever the service
			// call returns without throwing.
			branchService.deleteBranch(branchId);
			response.put("status", true);

			response.put("data", "Record  deleted");

			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);

		} catch (Exception ex) {
			ex.printStackTrace();
			response.put("status", false);

			response.put("error", ex.getMessage());

			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);

		}
	}

	// Update master branch
	@RequestMapping(value = "branch", method = RequestMethod.PUT)
	public ResponseEntity<Map<String, Object>> updateBranch(@RequestBody String data, Authentication authentication) {

		// As in saveBranch, this runs outside the try, so a principal failure escapes the error
		// body.
		LoginUserDetails loginUserDetails = (LoginUserDetails) authentication.getPrincipal();

		Map<String, Object> response = new HashMap<String, Object>();
		try {

			JSONParser parser = new JSONParser();
			JSONObject json = (JSONObject) parser.parse(data);



			// The Branch is built only from the request body plus the updater's employee id, and
			// no stored record is read first. branchId comes from the body because this mapping
			// has no path variable.
			Branch branch = new Branch();

			branch.setBranchId(json.get("branchId").toString());
			branch.setName(json.get("branchName").toString());
			branch.setCity(json.get("branchCity").toString());
			branch.setShortcode(json.get("branchCode").toString());
			branch.setBranchClassificationId(Integer.parseInt(json.get("branchClassificationId").toString()));
 
			branch.setAddress(json.get("branchAddress").toString());
			branch.setArea(json.get("branchArea").toString());
			branch.setLatitude(json.get("latitude").toString());
			branch.setLongitude(json.get("longitude").toString());
			branch.setUpdateByUser(loginUserDetails.getEmpid());

			branchService.updateBranch(branch);

			response.put("status", true);

			response.put("data", "Record updated");

			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);

		} catch (Exception ex) {
			ex.printStackTrace();
			response.put("status", false);

			response.put("error", ex.getMessage());

			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);

		}
	}

}
