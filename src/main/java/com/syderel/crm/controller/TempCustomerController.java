/*
 * Serves a CRUD REST API for prospect records (TempCustomer) and the lookup lists used to fill
 * them in, all through the injected ITempCustomerService. The list endpoints fetch entities scoped
 * to the caller's employee id, the caller's branch, or no scope at all, then flatten each entity
 * plus its linked product, branch and employee into a JSON object. The write endpoints parse the
 * raw request body with json-simple, build a fresh TempCustomer, and stamp ownership and audit
 * fields from the authenticated LoginUserDetails principal rather than from the body. The
 * date-range report endpoints parse yyyy-MM-dd strings and pass the service's row maps through
 * unchanged. Every handler returns the same envelope: "status" true with "data" (or "tempCustId")
 * and HTTP 200, or "status" false with "error" set to the exception message and HTTP 500.
 */
package com.syderel.crm.controller;

import com.syderel.crm.entity.BusinessNature;
import com.syderel.crm.entity.LoginUserDetails;
import com.syderel.crm.entity.Product;
import com.syderel.crm.entity.Segment;
import com.syderel.crm.entity.TempCustomer;
import com.syderel.crm.service.IMasterEmployeeService;
import com.syderel.crm.service.IProductService;
import com.syderel.crm.service.ITempCustomerService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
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
 * Holds no per-request state of its own; each handler builds its own response map, parser and date
 * formatter, so concurrent requests share only the injected services.
 */
@RestController
public class TempCustomerController
{
	/**
	 * Every endpoint in this class reaches storage through this service: the three lists, the
	 * lookups, save, update, delete and the date-range reports.
	 */
	@Autowired
	private ITempCustomerService tempCustomerService;
	@Autowired
	IMasterEmployeeService masterEmployeeService;
	@Autowired
	private IProductService productService;
	
	/**
	 * Lists prospects for the caller's employee id, which comes from the authenticated principal
	 * rather than from any request input. If the service returns null, "data" is null with
	 * "status" still true; an empty list gives an empty array.
	 */
	@RequestMapping(value = "tempCustomer", method = RequestMethod.GET, produces = "application/json")
	public ResponseEntity<Map<String, Object>> getTempCustomers(Authentication authentication)
	{
		// The principal must be a LoginUserDetails; this cast sits outside the try, so a different
		// principal type throws past the handler and never produces the status/error envelope.
		LoginUserDetails loginUserDetails = (LoginUserDetails) authentication.getPrincipal();
		Map<String, Object> response = new HashMap<>();
		List<JSONObject> data = null;
		JSONObject json = null;
	
		try
		{
			List<TempCustomer> tempCustList = tempCustomerService.getTempCustomersByEmp(loginUserDetails.getEmpid());
			
			// Only a null list is special-cased; its individual elements are not checked before
			// they are dereferenced below.
			if (tempCustList != null){
				data = new ArrayList<>();
				json = new JSONObject();
				for (TempCustomer tempCust : tempCustList) {
					json = new JSONObject();
					// These key names, including the spellings "tempCustAddesss" and
					// "tempCustcity", are what clients read. The save and update endpoints expect
					// different keys (for example "tempCustAddress" and "tempCustCity"), so the
					// read and write shapes are not interchangeable.
					json.put("tempCustId", tempCust.getCustomertId());
					json.put("tempCustCompanyName", tempCust.getCompanyName());
					json.put("tempCustFullName", tempCust.getCustomerFullName());
					json.put("tempCustEmailId", tempCust.getEmailId());
					json.put("tempCustContactNo", tempCust.getContactNo());
					json.put("tempCustAltContactNo", tempCust.getAltContactNo());
					json.put("tempCustAddesss", tempCust.getAddress());
					json.put("tempCustcity", tempCust.getCity());
					json.put("tempCustPinCode", tempCust.getPinCode());
					json.put("tempCustProductId", tempCust.getProductId());
					// The linked product is dereferenced without a check. A row with no product
					// throws NullPointerException, and the catch turns the whole list into a 500
					// instead of skipping that row.
					json.put("tempCustProduct", tempCust.getProduct().getProductName());
					json.put("tempCustConstitution", tempCust.getConstitution());
					json.put("tempCustSegment", tempCust.getSegment());
					json.put("tempCustBussiNature", tempCust.getNatureOfBussiness());
					json.put("tempCustMaintITR", tempCust.getMaintainingITR());
					json.put("tempCustLeadType", tempCust.getLeadType());
					json.put("tempCustLeadStatus", tempCust.getLeadStatus());
					// A new formatter is built for each row because SimpleDateFormat keeps mutable
					// state. It renders the insert time as a date only, in the JVM default time
					// zone, dropping the time of day. A null insert time throws and fails the
					// whole request.
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");  
					String cdate = formatter.format(tempCust.getInsertTime());
					json.put("tempCustCreationDate", cdate);
					json.put("tempCustBranchId", tempCust.getBranchId());
					// The branch and employee relations are dereferenced the same way as the
					// product, so a missing link on any row fails the whole response.
					json.put("tempCustBranchName", tempCust.getBranch().getName());
					json.put("attendedByFN", tempCust.getMasterEmployee().getFirstName());
					json.put("attendedByLN", tempCust.getMasterEmployee().getLastName());
					data.add(json);
				}

			}

			response.put("status", true);
			response.put("data", data);
			return new ResponseEntity<>(response, HttpStatus.OK);
		}

		catch (Exception ex) {
			response.put("status", false);
			response.put("error", ex.getMessage());
			return new ResponseEntity<>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	/**
	 * Produces the same row mapping as getTempCustomers, but scoped to the branch code on the
	 * caller's principal. The mapping is repeated in all three list endpoints, so a change to the
	 * keys must be made in each copy.
	 */
	@RequestMapping(value = "allBranchTempCustomer", method = RequestMethod.GET, produces = "application/json")
	public ResponseEntity<Map<String, Object>> getBranchTempCustomers(Authentication authentication)
	{
		LoginUserDetails loginUserDetails = (LoginUserDetails) authentication.getPrincipal();
		Map<String, Object> response = new HashMap<>();
		List<JSONObject> data = null;
		JSONObject json = null;
	
		try
		{
			// The branch code comes from the logged-in user, so a client cannot request another
			// branch's prospects through this endpoint.
			List<TempCustomer> tempCustList = tempCustomerService.getBranchTempCustomers(loginUserDetails.getBranchCode());
			
			if (tempCustList != null){
				data = new ArrayList<>();
				json = new JSONObject();
				for (TempCustomer tempCust : tempCustList) {
					json = new JSONObject();
					json.put("tempCustId", tempCust.getCustomertId());
					json.put("tempCustCompanyName", tempCust.getCompanyName());
					json.put("tempCustFullName", tempCust.getCustomerFullName());
					json.put("tempCustEmailId", tempCust.getEmailId());
					json.put("tempCustContactNo", tempCust.getContactNo());
					json.put("tempCustAltContactNo", tempCust.getAltContactNo());
					json.put("tempCustAddesss", tempCust.getAddress());
					json.put("tempCustcity", tempCust.getCity());
					json.put("tempCustPinCode", tempCust.getPinCode());
					json.put("tempCustProductId", tempCust.getProductId());
					json.put("tempCustProduct", tempCust.getProduct().getProductName());
					json.put("tempCustConstitution", tempCust.getConstitution());
					json.put("tempCustSegment", tempCust.getSegment());
					json.put("tempCustBussiNature", tempCust.getNatureOfBussiness());
					json.put("tempCustMaintITR", tempCust.getMaintainingITR());
					json.put("tempCustLeadType", tempCust.getLeadType());
					json.put("tempCustLeadStatus", tempCust.getLeadStatus());
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");  
					String cdate = formatter.format(tempCust.getInsertTime());
					json.put("tempCustCreationDate", cdate);
					json.put("tempCustBranchId", tempCust.getBranchId());
					json.put("tempCustBranchName", tempCust.getBranch().getName());
					json.put("attendedByFN", tempCust.getMasterEmployee().getFirstName());
					json.put("attendedByLN", tempCust.getMasterEmployee().getLastName());
					data.add(json);
				}

			}

			response.put("status", true);
			response.put("data", data);
			return new ResponseEntity<>(response, HttpStatus.OK);
		}

		catch (Exception ex) {
			response.put("status", false);
			response.put("error", ex.getMessage());
			return new ResponseEntity<>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	/**
	 * Takes no Authentication parameter and passes no scope to the service, so the result does not
	 * depend on who calls. The row mapping matches the other two list endpoints.
	 */
	@RequestMapping(value = "allTempCustomer", method = RequestMethod.GET, produces = "application/json")
	public ResponseEntity<Map<String, Object>> getAllTempCustomers()
	{
		Map<String, Object> response = new HashMap<>();
		List<JSONObject> data = null;
		JSONObject json = null;
	
		try
		{
			List<TempCustomer> tempCustList = tempCustomerService.getTempCustomer();
			
			if (tempCustList != null){
				data = new ArrayList<>();
				json = new JSONObject();
				for (TempCustomer tempCust : tempCustList) {
					json = new JSONObject();
					json.put("tempCustId", tempCust.getCustomertId());
					json.put("tempCustCompanyName", tempCust.getCompanyName());
					json.put("tempCustFullName", tempCust.getCustomerFullName());
					json.put("tempCustEmailId", tempCust.getEmailId());
					json.put("tempCustContactNo", tempCust.getContactNo());
					json.put("tempCustAltContactNo", tempCust.getAltContactNo());
					json.put("tempCustAddesss", tempCust.getAddress());
					json.put("tempCustcity", tempCust.getCity());
					json.put("tempCustPinCode", tempCust.getPinCode());
					json.put("tempCustProductId", tempCust.getProductId());
					json.put("tempCustProduct", tempCust.getProduct().getProductName());
					json.put("tempCustConstitution", tempCust.getConstitution());
					json.put("tempCustSegment", tempCust.getSegment());
					json.put("tempCustBussiNature", tempCust.getNatureOfBussiness());
					json.put("tempCustMaintITR", tempCust.getMaintainingITR());
					json.put("tempCustLeadType", tempCust.getLeadType());
					json.put("tempCustLeadStatus", tempCust.getLeadStatus());
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");  
					String cdate = formatter.format(tempCust.getInsertTime());
					json.put("tempCustCreationDate", cdate);
					json.put("tempCustBranchId", tempCust.getBranchId());
					json.put("tempCustBranchName", tempCust.getBranch().getName());
					json.put("attendedByFN", tempCust.getMasterEmployee().getFirstName());
					json.put("attendedByLN", tempCust.getMasterEmployee().getLastName());
					data.add(json);
				}

			}

			response.put("status", true);
			response.put("data", data);
			return new ResponseEntity<>(response, HttpStatus.OK);
		}

		catch (Exception ex) {
			response.put("status", false);
			response.put("error", ex.getMessage());
			return new ResponseEntity<>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	/**
	 * Flattens each product into five keys. Min and max values are passed through exactly as the
	 * entity returns them, with no formatting or range check.
	 */
	@RequestMapping(value = "getProducts", method = RequestMethod.GET, produces = "application/json")
	public ResponseEntity<Map<String, Object>> getProducts()
	{
		Map<String, Object> response=new HashMap<>();
		List<JSONObject> data=null;
		JSONObject json=null;
		try {
			List<Product> productlist = tempCustomerService.getProducts();
			if(productlist!=null)
			{
				data=new ArrayList<>();
				for(Product pro : productlist)
				{
					json=new JSONObject();
					json.put("productId", pro.getProductId());
					json.put("maxValue", pro.getMaxValue());
					json.put("minValue", pro.getMinValue());
					json.put("productName", pro.getProductName());
					json.put("branchId", pro.getBranchId());
					data.add(json);
				}
			}
			response.put("status", true);
			response.put("data", data);
			return new ResponseEntity<>(response, HttpStatus.OK);
		}
		catch (Exception ex) {
			response.put("status", false);
			response.put("error", ex.getMessage());
			return new ResponseEntity<>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	
	
	/**
	 * Returns the segment list as id/name pairs; null from the service yields "data": null.
	 */
	@RequestMapping(value = "segments", method = RequestMethod.GET, produces = "application/json")
	public ResponseEntity<Map<String, Object>> getsegments()
	{
		Map<String, Object> response=new HashMap<>();
		List<JSONObject> data=null;
		JSONObject json=null;
		try {
			List<Segment> segmentlist = tempCustomerService.getSegments();
			if(segmentlist!=null)
			{
				data=new ArrayList<>();
				for(Segment s : segmentlist)
				{
					json=new JSONObject();
					json.put("segmentId", s.getSegmentId());
					json.put("name", s.getName());
					data.add(json);
				}
			}
			response.put("status", true);
			response.put("data", data);
			return new ResponseEntity<>(response, HttpStatus.OK);
		}
		catch (Exception ex) {
			response.put("status", false);
			response.put("error", ex.getMessage());
			return new ResponseEntity<>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	/**
	 * Runs a two-step lookup: the segment name in the path is first resolved to a numeric id, then
	 * the business natures for that id are fetched. Behaviour for an unknown name depends on what
	 * getSegmentId returns or throws.
	 */
	@RequestMapping(value = "business_nature/{segment}", method = RequestMethod.GET, produces = "application/json")
	public ResponseEntity<Map<String, Object>> getBussinessnature(@PathVariable String segment)
	{
		
		System.out.println("name of seg"+segment);
		Map<String, Object> response=new HashMap<>();
		List<JSONObject> data=null;
		JSONObject json=null;
		try {
			int segId = tempCustomerService.getSegmentId(segment);
			System.out.print("SegmentIDDDDD"+segId);
			List<BusinessNature> bnlist = tempCustomerService.getBusinessNature(segId);
			if(bnlist!=null)
			{
				data=new ArrayList<>();
				for(BusinessNature b : bnlist)
				{
					json=new JSONObject();
					json.put("id", b.getId());
					json.put("name", b.getName());
					json.put("segmentId", b.getSegmentId());
					data.add(json);
				}
			}
			response.put("status", true);
			response.put("data", data);
			return new ResponseEntity<>(response, HttpStatus.OK);
		}
		catch (Exception ex) {
			response.put("status", false);
			response.put("error", ex.getMessage());
			return new ResponseEntity<>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	/**
	 * Creates a prospect from a JSON object body. Every key read below must be present: a missing
	 * key makes get() return null, the following toString() throws, and the result is a 500. A
	 * body that parses to an array instead of an object fails the cast the same way.
	 */
	@RequestMapping(value = "saveTempCustomer", method = RequestMethod.POST)
	public ResponseEntity<Map<String, Object>> saveTempCustomer(@RequestBody String data, Authentication authentication) {
		Map<String, Object> response = new HashMap<>();

		try {
			LoginUserDetails loginUserDetails = (LoginUserDetails) authentication.getPrincipal();
			JSONParser parser = new JSONParser();
			JSONObject json = (JSONObject) parser.parse(data);
			TempCustomer tempCustomer = new TempCustomer();
			// New records always start as "Pending"; the body has no way to set this status.
			String status = "Pending";
			
			// Company name, full name, address and city are stored upper-cased and email
			// lower-cased. The other text fields are stored exactly as sent.
			tempCustomer.setCompanyName(json.get("tempCustCompanyName").toString().toUpperCase());
			tempCustomer.setCustomerFullName(json.get("tempCustFullName").toString().toUpperCase());
			tempCustomer.setEmailId(json.get("tempCustEmailId").toString().toLowerCase());
			tempCustomer.setContactNo(json.get("tempCustContactNo").toString());
			tempCustomer.setAltContactNo(json.get("tempCustAltContactNo").toString());
			tempCustomer.setAddress(json.get("tempCustAddress").toString().toUpperCase());
			tempCustomer.setCity(json.get("tempCustCity").toString().toUpperCase());
			tempCustomer.setPinCode(json.get("tempCustPin").toString());
			// Accepts the product id as text or as a JSON number, since both give digits through
			// toString(): "12" and 12 both become 12. Values such as "12.0" or "abc" throw
			// NumberFormatException, which the catch turns into a 500.
			tempCustomer.setProductId(Integer.parseInt(json.get("tempCustProduct").toString()));
			tempCustomer.setConstitution(json.get("tempCustCmpConstitution").toString());
			tempCustomer.setSegment(json.get("tempCustSegment").toString());
			tempCustomer.setNatureOfBussiness(json.get("tempCustNatureOfBussi").toString());
			tempCustomer.setMaintainingITR(json.get("tempCustMaintainingITR").toString());
			tempCustomer.setLeadType(json.get("tempCustLeadType").toString());
			tempCustomer.setLeadStatus(json.get("tempCustLeadStatus").toString());
			// Branch, owning employee and creating user come from the principal. Any such values
			// in the body are ignored.
			tempCustomer.setBranchId(loginUserDetails.getBranchCode());
			tempCustomer.setStatus(status);
			tempCustomer.setMasterEmpId(loginUserDetails.getEmpid());
			tempCustomer.setInsertByUser(loginUserDetails.getEmpid());

			// Returns the id produced by the service under "tempCustId". Unlike the list
			// endpoints, this response has no "data" key.
			long tempCustId = tempCustomerService.saveTempCustomer(tempCustomer);
			response.put("tempCustId", tempCustId);
			response.put("status", true);
			return new ResponseEntity<>(response, HttpStatus.OK);
		} catch (Exception ex) {
			ex.printStackTrace();
			response.put("status", false);
			response.put("error", ex.getMessage());
			return new ResponseEntity<>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	

	/**
	 * Deletes by the id in the path. Spring converts the path text to a long before the method
	 * runs, so a non-numeric id fails outside this try block and never gets this envelope. On
	 * success the reply is always "Record  deleted".
	 */
	@RequestMapping(value = "tempCustomer/{tempCustId}", method = RequestMethod.DELETE)
	public ResponseEntity<Map<String, Object>> deleteTempCustomer(@PathVariable("tempCustId") long tempCustId) {
		Map<String, Object> response = new HashMap<>();
		try {
			tempCustomerService.deleteTempCustomer(tempCustId);
			response.put("status", true);
			response.put("data", "Record  deleted");
			return new ResponseEntity<>(response, HttpStatus.OK);
		} catch (Exception ex) {
			ex.printStackTrace();
			response.put("status", false);
			response.put("error", ex.getMessage());
			return new ResponseEntity<>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	/**
	 * Loads the stored record first so that an unknown id fails with a clear message before any
	 * fields are read. It then builds a fresh entity instead of changing the loaded one, so any
	 * TempCustomer field not set here reaches the service at its default value.
	 */
	@RequestMapping(value = "tempCustomer", method = RequestMethod.PUT)
	public ResponseEntity<Map<String, Object>> updateTempCustomer(@RequestBody String data, Authentication authentication) {
		// The cast sits outside the try, just as in the list endpoints, so a wrong principal type
		// escapes the error envelope.
		LoginUserDetails loginUserDetails = (LoginUserDetails) authentication.getPrincipal();
		Map<String, Object> response = new HashMap<>();
		try {
			JSONParser parser = new JSONParser();
			JSONObject json = (JSONObject) parser.parse(data);
			// The id is parsed from the same key again further down; both parses must agree for
			// the existence check and the update to target one record.
			long custId=Long.parseLong(json.get("tempCustId").toString());
			TempCustomer tempCust = tempCustomerService.getTempCust(custId);
			// This message is what the client receives as "error", with a 500 status.
			if (tempCust == null)
				throw new Exception("Prospect with ID '" + custId + "' is not found.");
			TempCustomer tempCustomer = new TempCustomer();
			tempCustomer.setCustomertId(Long.parseLong(json.get("tempCustId").toString()));
			// Receives the same case normalisation and the same required keys as saveTempCustomer.
			tempCustomer.setCompanyName(json.get("tempCustCompanyName").toString().toUpperCase());
			tempCustomer.setCustomerFullName(json.get("tempCustFullName").toString().toUpperCase());
			tempCustomer.setEmailId(json.get("tempCustEmailId").toString().toLowerCase());
			tempCustomer.setContactNo(json.get("tempCustContactNo").toString());
			tempCustomer.setAltContactNo(json.get("tempCustAltContactNo").toString());
			tempCustomer.setAddress(json.get("tempCustAddress").toString().toUpperCase());
			tempCustomer.setCity(json.get("tempCustCity").toString().toUpperCase());
			tempCustomer.setPinCode(json.get("tempCustPin").toString());
			tempCustomer.setProductId(Integer.parseInt(json.get("tempCustProduct").toString()));
			tempCustomer.setConstitution(json.get("tempCustCmpConstitution").toString());
			tempCustomer.setSegment(json.get("tempCustSegment").toString());
			tempCustomer.setNatureOfBussiness(json.get("tempCustNatureOfBussi").toString());
			tempCustomer.setMaintainingITR(json.get("tempCustMaintainingITR").toString());
			tempCustomer.setLeadType(json.get("tempCustLeadType").toString());
			tempCustomer.setLeadStatus(json.get("tempCustLeadStatus").toString());
			// Branch, status, owner, creator and insert time are copied from the stored record, so
			// an edit cannot move a prospect, reassign it or rewrite its creation audit.
			tempCustomer.setBranchId(tempCust.getBranchId());
			tempCustomer.setStatus(tempCust.getStatus());
			tempCustomer.setMasterEmpId(tempCust.getMasterEmpId());
			tempCustomer.setInsertByUser(tempCust.getInsertByUser());
			tempCustomer.setInsertTime(tempCust.getInsertTime());
			// Only the update audit fields are taken from the current request: the caller's
			// employee id and the server's current time.
			tempCustomer.setUpdateByUser(loginUserDetails.getEmpid());
			tempCustomer.setUpdateTime(new Date());
			
			tempCustomerService.updateTempCustomer(tempCustomer);
			response.put("status", true);
			response.put("data", "Record updated");
			return new ResponseEntity<>(response, HttpStatus.OK);
		} catch (Exception ex) {
			ex.printStackTrace();
			response.put("status", false);
			response.put("error", ex.getMessage());
			return new ResponseEntity<>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	

	/**
	 * Returns report rows for the branch named in the body, so the caller picks the branch; in
	 * getBranchTempCust it is fixed to the caller's own branch. The service's row maps are
	 * returned unchanged under "data".
	 */
	@RequestMapping(value = "getAllTempCust", method = RequestMethod.POST, produces = "application/json")
	public ResponseEntity<Map<String, Object>> getAllTempCust(@RequestBody String data, Authentication authentication) {
		LoginUserDetails loginUserDetails = (LoginUserDetails) authentication.getPrincipal();
		Map<String, Object> response = new HashMap<>();
		
		try {

			JSONParser parser = new JSONParser();
			JSONObject json = (JSONObject) parser.parse(data);
			String branch=json.get("branch").toString();
			String fdate=json.get("fromDate").toString();
			String tdate=json.get("toDate").toString();
			// The format is lenient by default: an out-of-range month such as 13 rolls into the
			// next year instead of failing, and text after a valid date prefix is ignored. Both
			// bounds parse to midnight in the JVM time zone.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date fromDate=dateFormat.parse(fdate);
			Date toDate=dateFormat.parse(tdate);
			
			// Whether toDate is inclusive is decided by the service query, not here.
			List<Map<String,Object>> map=tempCustomerService.getAllTempCust(branch, fromDate, toDate);
			
			response.put("status", true);
			response.put("data", map);
			return new ResponseEntity<>(response, HttpStatus.OK);
		} catch (Exception ex) {
			response.put("status", false);
			response.put("error", ex.getMessage());
			return new ResponseEntity<>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	/**
	 * Works like getAllTempCust but ignores any "branch" in the body and uses the caller's branch
	 * code. It calls the same service method, so both endpoints share the query and the row shape.
	 */
	@RequestMapping(value = "getBranchTempCust", method = RequestMethod.POST, produces = "application/json")
	public ResponseEntity<Map<String, Object>> getBranchTempCust(@RequestBody String data, Authentication authentication) {
		LoginUserDetails loginUserDetails = (LoginUserDetails) authentication.getPrincipal();
		Map<String, Object> response = new HashMap<>();
		
		try {

			JSONParser parser = new JSONParser();
			JSONObject json = (JSONObject) parser.parse(data);
			String branch=loginUserDetails.getBranchCode();
			String fdate=json.get("fromDate").toString();
			String tdate=json.get("toDate").toString();
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date fromDate=dateFormat.parse(fdate);
			Date toDate=dateFormat.parse(tdate);
			
			List<Map<String,Object>> map=tempCustomerService.getAllTempCust(branch, fromDate, toDate);
			
			response.put("status", true);
			response.put("data", map);
			return new ResponseEntity<>(response, HttpStatus.OK);
		} catch (Exception ex) {
			response.put("status", false);
			response.put("error", ex.getMessage());
			return new ResponseEntity<>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	
	/**
	 * Scopes the date-range report to the caller's employee id from the principal; it uses a
	 * separate service method from the branch reports.
	 */
	@RequestMapping(value = "getEmpTempCust", method = RequestMethod.POST, produces = "application/json")
	public ResponseEntity<Map<String, Object>> getEmpTempCust(@RequestBody String data, Authentication authentication) {
		LoginUserDetails loginUserDetails = (LoginUserDetails) authentication.getPrincipal();
		Map<String, Object> response = new HashMap<>();
		
		try {

			JSONParser parser = new JSONParser();
			JSONObject json = (JSONObject) parser.parse(data);
			int empId=loginUserDetails.getEmpid();
			String fdate=json.get("fromDate").toString();
			String tdate=json.get("toDate").toString();
			// Parses dates under the same lenient yyyy-MM-dd rules as the branch reports; a
			// missing or unparseable date gives a 500 with the parse error message.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date fromDate=dateFormat.parse(fdate);
			Date toDate=dateFormat.parse(tdate);
			
			List<Map<String,Object>> map=tempCustomerService.getEmpTempCust(empId, fromDate, toDate);
			
			response.put("status", true);
			response.put("data", map);
			return new ResponseEntity<>(response, HttpStatus.OK);
		} catch (Exception ex) {
			response.put("status", false);
			response.put("error", ex.getMessage());
			return new ResponseEntity<>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

}
