/*
 * REST endpoints that list, create, update and delete employee records, change the signed-in
 * user's password, read and edit that user's profile, filter employees and remove a photo. Most
 * handlers parse a JSON string with json-simple, copy its fields into a new MasterEmployee and
 * hand it to the employee service. Create and update then link the employee to a role through an
 * EmployeePermission. The body of each handler sits in a try that turns any Exception into status
 * false, the exception message and HTTP 500, while success gives status true and HTTP 200.
 * Uploaded photos are written under the servlet container's base directory, and only the generated
 * file name is stored on the entity.
 */
package com.syderel.crm.controller;

import com.syderel.crm.entity.EmployeePermission;
import com.syderel.crm.entity.LoginUserDetails;
import com.syderel.crm.entity.MasterEmployee;
import com.syderel.crm.entity.Role;
import com.syderel.crm.service.IEmployeePermissionService;
import com.syderel.crm.service.IMasterEmployeeService;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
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
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.security.core.Authentication;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * @Description : Controller to handle employee module related request
 *
 */
@RestController
public class EmployeeController {
	/**
	 * Backs every employee read and write here: the list, save, update, delete, password change,
	 * profile lookup and update, filtered search and photo removal.
	 */
	@Autowired
	private IMasterEmployeeService masterEmployeeService;
	
	/**
	 * Hashes a new password on create and on password change, and checks the old password with
	 * matches before a change.
	 */
	@Autowired
	private PasswordEncoder passwordEncoder;
	
	@Autowired
	private JavaMailSender mailSender;
	
	/**
	 * Holds the employee-to-role link. It is read for each listed employee and written after an
	 * employee is created or updated.
	 */
	@Autowired
	private IEmployeePermissionService employeePermissionService;
	
	/**
	 * Builds one flat JSON object per employee, making one permission lookup per row. If the
	 * service returns null, data stays null, so the response carries "data": null rather than an
	 * empty list, still with status true.
	 */
	@RequestMapping(value = "employee", method = RequestMethod.GET, produces = "application/json")
	public ResponseEntity<Map<String, Object>> getEmployee() {
		
		Map<String, Object> response = new HashMap<String, Object>();
		List<JSONObject> data = null;
		JSONObject json = null;
		
		try {
			List<MasterEmployee> empList = this.masterEmployeeService.getMasterEmployee();
			
			if (empList != null) {
				
				data = new ArrayList<JSONObject>();
				
				for (MasterEmployee emp : empList) {
					 // May be null when the employee has no role yet. That case is handled below.
					 EmployeePermission employeePermission = this.employeePermissionService.getEmployeePermission(emp.getEmpId());
					 
					json = new JSONObject();
					json.put("empId", emp.getEmpId());
					json.put("empCode", emp.getEmployeeId());
					json.put("firstName", emp.getFirstName());
					json.put("lastName", emp.getLastName());
					json.put("middleName", emp.getMiddleName());
					// Dates come out as a four-digit year, two-digit month and two-digit day
					// joined by hyphens. A missing date becomes an empty string rather than null.
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
					String date = emp.getJoiningDate() == null ? "" : formatter.format(emp.getJoiningDate());
					json.put("joiningDate", date);
					String date1 = emp.getDob() == null ? "" : formatter.format(emp.getDob());
					json.put("dob", date1);
					json.put("userName", emp.getUsername());
					json.put("contactNo", emp.getContactNo());
					// Branch, main department and department are dereferenced directly, so each
					// employee must have all three. A single missing one throws, and the whole
					// list request ends in the 500 branch.
					json.put("branchId", emp.getBranch().getBranchId());
					json.put("branchName", emp.getBranch().getName());
					json.put("mainDepId", emp.getMainDepId());
					json.put("mainDepName", emp.getMainDepartment().getMainDepName());
					json.put("depId", emp.getDepartment().getId());
					json.put("depName", emp.getDepartment().getDepName());
					
					// Without a permission, roleId and roleName are still sent as empty strings,
					// so every row has the same keys.
					if(employeePermission != null){
					json.put("roleId", employeePermission.getRole().getRoleId());
					json.put("roleName", employeePermission.getRole().getRoleName());
					} else {
						json.put("roleId", "");
						json.put("roleName", "");
					}
					json.put("assignedBranches", emp.getAssignedBranch());
					
					json.put("rmCode", emp.getRmCode());
					json.put("proUserId", emp.getProfileUserid());
					json.put("empPhoto", emp.getPhoto());
					
					data.add(json);
				}
			}

			
			response.put("status", true);
			response.put("data", data);
			
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
			
		} catch (Exception ex) {
			ex.printStackTrace();
			
			response.put("status", false);
			response.put("error", ex.getMessage());
			
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
		
	}
	
	/**
	 * Takes a multipart request: part "data" holds the employee JSON, and "empPhoto" is an
	 * optional file. Steps run in order: write the photo, copy and validate the fields, save the
	 * employee, then save its role link, which points at the saved employee object.
	 */
	@RequestMapping(value = "employee", method = RequestMethod.POST)
	public ResponseEntity<Map<String, Object>> saveEmployee(@RequestParam("data")  String data, @RequestParam(value = "empPhoto" , required = false) MultipartFile empPhoto, Authentication authentication) {
		// The principal is cast outside the try, so it must be a LoginUserDetails. A failure here
		// does not reach this handler's 500 response.
		LoginUserDetails loginUserDetails=(LoginUserDetails)authentication.getPrincipal();

		Map<String, Object> response = new HashMap<String, Object>();
		
		try {
			
			JSONParser parser = new JSONParser();
   			// JSON that is not an object fails the cast. Like any parse error, it ends in the 500
   			// branch.
   			JSONObject json = (JSONObject) parser.parse(data);
			
   			MasterEmployee masterEmployee = new MasterEmployee();
			String photo = "";
   			
   			
			if(empPhoto != null){
				
				Date dNow = new Date();
				// The pattern gives 15 digits, from the two-digit year through milliseconds. The
				// file name is therefore "EmpPhoto_" followed by those digits, with no extension.
				SimpleDateFormat ft = new SimpleDateFormat("yyMMddHHmmssSSS");
				String uId = ft.format(dNow);
				
				photo = "EmpPhoto_" + uId;
				
				masterEmployee.setPhoto(photo);
				
				// Upload document
				byte[] bytes = empPhoto.getBytes();
				// The uploads directory must already exist, or FileOutputStream throws and the
				// request fails. If the catalina.base property is unset, the string concatenation
				// starts the path with the text null.
				BufferedOutputStream buffStream = new BufferedOutputStream(new FileOutputStream(new File(System.getProperty("catalina.base") + "/uploads/" + photo)));
				buffStream.write(bytes);
				buffStream.close();
			}
   			
			
   			// Every key read with get(...).toString() must be present, or a NullPointerException
   			// sends the request to the 500 branch. Names are stored upper-cased.
   			masterEmployee.setFirstName(json.get("firstName").toString().toUpperCase());
   			masterEmployee.setMiddleName(json.get("middleName").toString().toUpperCase());
   			masterEmployee.setLastName(json.get("lastName").toString().toUpperCase());
   			masterEmployee.setContactNo(json.get("contactNo").toString());
   			// Both dates must match yyyy-MM-dd. A ParseException is printed and rethrown to the
   			// outer catch. SimpleDateFormat is lenient by default, so an out-of-range month such
   			// as 13 rolls into the next year instead of failing.
   			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
	        String dateInString = json.get("joiningDate").toString();
	        String stringDob = json.get("dob").toString();
	        try {
				Date date = formatter.parse(dateInString);
				masterEmployee.setJoiningDate(date);
				
				Date date1 = formatter.parse(stringDob);
				masterEmployee.setDob(date1);
				
			} catch (ParseException e) {
				e.printStackTrace();
				throw e;
			}
	  
			masterEmployee.setUsername(json.get("userName").toString());
			// Only the encoder's hash of the submitted password is kept on the entity.
			masterEmployee.setPassword(this.passwordEncoder.encode(json.get("password").toString()));
			masterEmployee.setBranchId(json.get("branchId").toString());
			// These keys are "mainDepartment" and "department", while the update endpoint reads
			// "mainDepartmentId" and "departmentId". Values must be numeric strings, or parseInt
			// throws.
			masterEmployee.setMainDepId(Integer.parseInt(json.get("mainDepartment").toString()));
   			masterEmployee.setDepId(Integer.parseInt(json.get("department").toString()));
   			masterEmployee.setRmCode(json.get("rmCode").toString());
   			masterEmployee.setProfileUserId(json.get("proUserId").toString());
   			// Insert audit fields come from the signed-in employee's id and the current time.
   			masterEmployee.setInsertByUser(loginUserDetails.getEmpid());
   			masterEmployee.setInsertTime(new Date());
   			masterEmployee.setAssignedBranch(json.get("assignedBranches").toString());
   			
   			
			this.masterEmployeeService.saveMasterEmployee(masterEmployee);
			
			// Only the role id is set on this Role object. roleId must also be a numeric string.
			Role role = new Role();
			role.setRoleId(Integer.parseInt(json.get("roleId").toString()));
			
			EmployeePermission employeePermission = new EmployeePermission();
			employeePermission.setMasterEmployee(masterEmployee);
			employeePermission.setRole(role);
			
			this.employeePermissionService.saveEmployeePermission(employeePermission);
			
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
	 * Builds a new MasterEmployee from the request instead of loading the stored one. Fields not
	 * set here, such as password, insert audit data, and photo when no file is sent, stay at their
	 * defaults on the object passed to updateMasterEmployee.
	 */
	@RequestMapping(value = "updateemployee", method = RequestMethod.POST)
	public ResponseEntity<Map<String, Object>> updateEmployee(@RequestParam("data")  String data, @RequestParam(value = "empPhoto" , required = false) MultipartFile empPhoto, Authentication authentication) {
		LoginUserDetails loginUserDetails=(LoginUserDetails)authentication.getPrincipal();

		Map<String, Object> response = new HashMap<String, Object>();
		
		try {
			
			JSONParser parser = new JSONParser();
   			JSONObject json = (JSONObject) parser.parse(data);
   			
   			MasterEmployee employee = new MasterEmployee();
   			String photo = "";
   			
   			
			if(empPhoto != null){
				
				Date dNow = new Date();
				SimpleDateFormat ft = new SimpleDateFormat("yyMMddHHmmssSSS");
				String uId = ft.format(dNow);
				
				photo = "EmpPhoto_" + uId;
				
				employee.setPhoto(photo);
				
				// Upload document
				byte[] bytes = empPhoto.getBytes();
				BufferedOutputStream buffStream = new BufferedOutputStream(new FileOutputStream(new File(System.getProperty("catalina.base") + "/uploads/" + photo)));
				buffStream.write(bytes);
				buffStream.close();
			}
   			
			// empId selects the record and must be numeric. The employee code is read from key
			// "employeeId".
			employee.setEmpId(Integer.parseInt(json.get("empId").toString()));
			employee.setEmployeeId(json.get("employeeId").toString());
			employee.setFirstName(json.get("firstName").toString().toUpperCase());
			employee.setLastName(json.get("lastName").toString().toUpperCase());
			employee.setMiddleName(json.get("middleName").toString().toUpperCase());
			employee.setUsername(json.get("userName").toString());
			employee.setContactNo(json.get("contactNo").toString());
			employee.setBranchId(json.get("branchId").toString());
			employee.setMainDepId(Integer.parseInt(json.get("mainDepartmentId").toString()));
			employee.setDepId(Integer.parseInt(json.get("departmentId").toString()));
			employee.setRmCode(json.get("rmCode").toString());
			// proUserId is optional here and becomes an empty string, whereas the create endpoint
			// requires it.
			employee.setProfileUserId(json.get("proUserId") == null ? "":json.get("proUserId").toString());
			
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
	        // Each date is parsed separately. Either one failing rethrows its ParseException and
	        // the request returns 500.
	        String date1 = json.get("joiningDate").toString();
	        try {
				Date joinDate = formatter.parse(date1);
				employee.setJoiningDate(joinDate);
			} catch (ParseException e) {
				e.printStackTrace();
				throw e;
			} 
        String date2 = json.get("dob").toString();
	        try {
				Date dob = formatter.parse(date2);
				employee.setDob(dob);
			} catch (ParseException e) {
				e.printStackTrace();
				throw e;
			}
	        employee.setUpdateByUser(loginUserDetails.getEmpid());
	        employee.setUpdateTime(new Date());
	        employee.setAssignedBranch(json.get("assignedBranches").toString());
			// The employee update runs before roleId is checked. A request without roleId
			// therefore applies the field changes and then returns 500 with the message "Role
			// needed.".
			this.masterEmployeeService.updateMasterEmployee(employee);
			
			//# Add role for existing user
			if(json.get("roleId") == null) {
				throw new Exception("Role needed.");
			}
			
			Role role = new Role();
			role.setRoleId(Integer.parseInt(json.get("roleId").toString()));
			
			// An existing link is updated by employee id and role id. Otherwise a new link is
			// saved for this employee with the given role.
			EmployeePermission employeePermission = this.employeePermissionService.getEmployeePermission(employee.getEmpId());
			
			if(employeePermission != null){
				this.employeePermissionService.updateEmployeePermission(employee.getEmpId(), role.getRoleId());
			} else {
				employeePermission = new EmployeePermission();
				employeePermission.setMasterEmployee(employee);
				employeePermission.setRole(role);
				
				this.employeePermissionService.saveEmployeePermission(employeePermission);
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
	 * The path segment must convert to an int. Spring rejects a non-numeric value before this
	 * method runs.
	 */
	@RequestMapping(value = "employee/{empId}", method = RequestMethod.DELETE)
	public ResponseEntity<Map<String, Object>> deleteEmployee(@PathVariable int empId) {

		Map<String, Object> response = new HashMap<String, Object>();
		
		try {
			this.masterEmployeeService.deleteMasterEmployee(empId);
			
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
	 * Changes only the signed-in user's password. The body needs "oldPass" and "password". An
	 * unknown employee or a wrong old password returns 409 with status false and no error text.
	 * Missing keys return 500.
	 */
	@RequestMapping(value = "updateEmployeePassword", method = RequestMethod.PUT)
	public ResponseEntity<Map<String, Object>> UpdateEmployeePassword(@RequestBody String data, Authentication authentication) {
		LoginUserDetails loginUserDetails = (LoginUserDetails)authentication.getPrincipal();

		Map<String, Object> response = new HashMap<String, Object>();
		
		try {
			
			JSONParser parser = new JSONParser();
   			JSONObject json = (JSONObject) parser.parse(data);
			
   			MasterEmployee emp = this.masterEmployeeService.getMasterEmployee(loginUserDetails.getEmpid());
   			
   			String oldPassword = json.get("oldPass").toString();
   			
   			// matches compares the raw old password with the stored hash. The stored value is
   			// never compared as plain text.
   			if (emp != null && passwordEncoder.matches(oldPassword, emp.getPassword())) {
   				emp.setPassword(this.passwordEncoder.encode(json.get("password").toString()));
   				
   				this.masterEmployeeService.updatePassword(emp);
   				
   				response.put("status", true);
   				response.put("data", "Record saved");
   				
   				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
   			}else{
   				response.put("status", false);
				
				return new ResponseEntity<Map<String, Object>>(response, HttpStatus.CONFLICT);
   			}

			
		} catch (Exception ex) {
   			ex.printStackTrace();
			
			response.put("status", false);
			response.put("error", ex.getMessage());
			
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	/**
	 * Looks up the profile by the principal's user name and returns the service's map unchanged.
	 * Here the principal cast sits inside the try.
	 */
	@RequestMapping(value = "userProfile", method = RequestMethod.GET, produces = "application/json")
	public ResponseEntity<Map<String, Object>> getUserProfile(Authentication authentication) {
		Map<String, Object> response = new HashMap<String, Object>();
		
		try {
			LoginUserDetails userDetails = (LoginUserDetails) authentication.getPrincipal();
			
			Map<String, Object> data = this.masterEmployeeService.getMasterEmployee1(userDetails.getUserName());
			
			response.put("status", true);
			response.put("data", data);
			
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
			
		} catch (Exception ex) {
			ex.printStackTrace();
			
			response.put("status", false);
			response.put("error", ex.getMessage());
			
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	/**
	 * Sets only the name parts, user name, contact number, date of birth and updater audit fields.
	 * No empId is placed on the entity, so only these values reach updateUserProfile.
	 */
	@RequestMapping(value = "updateUserProfile", method = RequestMethod.PUT)
	public ResponseEntity<Map<String, Object>> updateUserProfile(@RequestBody String data, Authentication authentication) {
		LoginUserDetails loginUserDetails = (LoginUserDetails)authentication.getPrincipal();

		Map<String, Object> response = new HashMap<String, Object>();
		
		try {
			
			JSONParser parser = new JSONParser();
   			JSONObject json = (JSONObject) parser.parse(data);
   			
   			MasterEmployee employee = new MasterEmployee();
			employee.setFirstName(json.get("firstName").toString().toUpperCase());
			employee.setLastName(json.get("lastName").toString().toUpperCase());
			employee.setMiddleName(json.get("middleName").toString().toUpperCase());
			employee.setUsername(json.get("userName").toString());
			employee.setContactNo(json.get("contactNo").toString());
			
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
	      
		        String date1 = json.get("dob").toString();
		        try {
					Date dob = formatter.parse(date1);
					employee.setDob(dob);
				} catch (ParseException e) {
					e.printStackTrace();
					throw e;
				}
	
	        employee.setUpdateByUser(loginUserDetails.getEmpid());
	        employee.setUpdateTime(new Date());
	        this.masterEmployeeService.updateUserProfile(employee);
	        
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
	 * Filters employees by a required branchId plus optional main department and department ids.
	 */
	@RequestMapping(value = "getEmp", method = RequestMethod.POST)
	public ResponseEntity<Map<String, Object>> getEmp(@RequestBody String data, Authentication authentication) {
		LoginUserDetails loginUserDetails=(LoginUserDetails)authentication.getPrincipal();

		Map<String, Object> response = new HashMap<String, Object>();
		
		try {
			
			JSONParser parser = new JSONParser();
   			JSONObject json = (JSONObject) parser.parse(data);
   			String branchId = json.get("branchId").toString();
   			// An absent or null key becomes 0. For example, {"branchId":"B1","department":"4"}
   			// calls getEmp("B1", 0, 4), and the service decides what 0 matches.
   			int mainDep = json.get("mainDepartment") == null ? 0 : Integer.parseInt(json.get("mainDepartment").toString());
   			int dep = json.get("department") == null ? 0 : Integer.parseInt(json.get("department").toString());
   			List<Map<String, Object>> emp = this.masterEmployeeService.getEmp(branchId, mainDep, dep);
   					
			response.put("status", true);
			response.put("data", emp);
			
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
			
		} catch (Exception ex) {
			ex.printStackTrace();
			
			response.put("status", false);
			response.put("error", ex.getMessage());
			
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	/**
	 * Clears the photo through the service. What happens to the file under uploads is left to that
	 * service.
	 */
	@RequestMapping(value = "employeephoto/{empId}", method = RequestMethod.DELETE)
	public ResponseEntity<Map<String, Object>> deleteEmployeePhoto(@PathVariable int empId) {

		Map<String, Object> response = new HashMap<String, Object>();
		
		try {
			this.masterEmployeeService.deleteEmployeePhoto(empId);
			
			response.put("status", true);
			
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
			
		} catch (Exception ex) {
			ex.printStackTrace();
			
			response.put("status", false);
			response.put("error", ex.getMessage());
			
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
		
	}
	
}
