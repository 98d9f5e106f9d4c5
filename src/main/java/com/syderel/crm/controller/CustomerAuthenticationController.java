/*
 * Customer-facing credential endpoints: registering credentials, reading them back, logging in
 * with a password plus a one-time code, issuing and checking that code, resetting or changing the
 * password, and setting an alternate login id. State is shared through the CustomerAuthentication
 * record: generateOTP writes otp and otp_validity, which customerLogin and verifyOTP later
 * compare, so a code must be generated before either check can pass. Passwords are stored as
 * BCrypt hashes and checked with matches. Notices go to the contact details reached through the
 * customer account's tId.
 */
package com.syderel.crm.controller;

import com.syderel.crm.entity.CustomerAccount;
import com.syderel.crm.entity.CustomerAuthentication;
import com.syderel.crm.entity.OrganizationIndividualDetails;
import com.syderel.crm.service.ICustomerAccountService;
import com.syderel.crm.service.ICustomerAuthenticationService;
import com.syderel.crm.service.IOrganizationIndividualService;
import com.syderel.crm.util.Mail;
import com.syderel.crm.util.OTPGenerator;

import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.RandomStringUtils;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class CustomerAuthenticationController {
	@Autowired
	private ICustomerAuthenticationService customerauthService;
	@Autowired
	private ICustomerAccountService customerAccountService;
	@Autowired
	private IOrganizationIndividualService organizationIndividualService;
	/**
	 * Used both to hash and to check passwords. BCrypt hashes carry their own salt, so matches
	 * also works on hashes made by the separate encoder created in saveCustomerAuthentication.
	 */
	@Autowired
	private BCryptPasswordEncoder passwordEncoder;
	/**
	 * Only its sendSMS is used here; the codes and passwords themselves are produced in this class
	 * with RandomStringUtils.
	 */
	@Autowired
	private OTPGenerator otpGenerator;

	@RequestMapping(value = "/user/saveCustomerAuthentication", method = RequestMethod.POST, produces = "application/json")
	public ResponseEntity<Map<String, Object>> saveCustomerAuthentication(@RequestBody String data) {
		Map<String, Object> response = new HashMap<String, Object>();
		try {
			JSONParser parser = new JSONParser();
			JSONObject json = (JSONObject) parser.parse(data);

			CustomerAuthentication custauth = new CustomerAuthentication();
			// The password is hashed before storage. The record starts with enabled=false and
			// deleted=false, and updateByUser and updateTime copy the insert values.
			custauth.setPassword(new BCryptPasswordEncoder().encode(json.get("password").toString()));
			// insertByUser must be present and parse as an int, otherwise the request ends in a
			// 500.
			custauth.setInsertByUser(Integer.parseInt(json.get("insertByUser").toString()));
			custauth.setDeleted(false);
			custauth.setEnabled(false);
			custauth.setUpdateByUser(Integer.parseInt(json.get("insertByUser").toString()));
			// contactNo is optional: a missing key stores null instead of throwing, unlike
			// password and insertByUser.
			custauth.setContactNo(json.get("contactNo") == null ? null : json.get("contactNo").toString());
			custauth.setInsertTime(new Date());
			custauth.setUpdateTime(new Date());

			customerauthService.saveCustomerAuthentication(custauth);
			response.put("status", true);
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
		} catch (Exception e) {
			System.out.println("e:::" + e);
			response.put("status", false);
			response.put("error", e.getMessage());
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	@RequestMapping(value = "/user/getCustomerAuthentication", method = RequestMethod.POST, produces = "application/json")
	public ResponseEntity<Map<String, Object>> getCustomerAuthenticationById(@RequestBody String data) {
		Map<String, Object> response = new HashMap<String, Object>();
		try {
			JSONParser parser = new JSONParser();
			JSONObject json = (JSONObject) parser.parse(data);
			// custId must be numeric; a non-numeric value throws NumberFormatException and yields
			// a 500. The record is then returned under "data" and serialized by Spring's message
			// converter.
			long custId = Long.parseLong(json.get("custId").toString());

			CustomerAuthentication custAuth = customerauthService.getCustAuthentication(custId);

			response.put("status", true);
			response.put("data", custAuth);

			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
		} catch (Exception e) {
			response.put("status", false);
			response.put("error", e.getMessage());
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	@RequestMapping(value = "/user/dashboard", method = RequestMethod.GET, produces = "application/json")
	public ResponseEntity<Map<String, Object>> login() {
		// Returns an empty JSON object with HTTP 200 and consults no service.
		Map<String, Object> response = new HashMap<String, Object>();

		System.out.println("success");

		return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
	}

	// 1.Customer Login
	@RequestMapping(value = "/user/customerLogin", method = RequestMethod.POST, produces = "application/json")
	public ResponseEntity<Map<String, Object>> customerLogin(@RequestBody String data) {
		Map<String, Object> response = new HashMap<String, Object>();
		try {
			JSONParser parser = new JSONParser();
			JSONObject json = (JSONObject) parser.parse(data);

			// Unlike the other handlers, custId stays a string here and goes to
			// getCustAuthenticationForLogin. All three fields must be present, or toString throws.
			String custId = json.get("custId").toString();

			String password = json.get("password").toString();

			String otp = json.get("otp").toString();

			CustomerAuthentication custAuth = customerauthService.getCustAuthenticationForLogin(custId);

			// Checks run in a fixed order: record exists, password matches, OTP has six
			// characters, OTP equals the stored one, then OTP not expired. The first failing
			// check's message becomes the error.
			if (custAuth == null) {
				throw new Exception("Customer with ID '" + custId + "' is not found.");
			}

			if (!(passwordEncoder.matches(password, custAuth.getPassword()))) {
				throw new Exception("The provided password is incorrect.");
			}

			// The length check plus the exact string comparison below mean a code sent without its
			// leading zero, such as "42917" for a stored "042917", is rejected here, whereas
			// verifyOTP compares as integers and accepts it.
			if (otp.length() != 6) {
				throw new Exception("OTP length should be 6 digits");
			}

			// If no OTP has been generated for this record, getOtp() is null, this line throws,
			// and the login ends in a 500.
			if (!custAuth.getOtp().equals(otp)) {
				throw new Exception("OTP sent does not match");
			}

			Date otpValidity = custAuth.getOtp_validity();
			Date now = new Date();

			// The code passes as long as otp_validity is not earlier than the current server time.
			if (otpValidity.before(now)) {
				throw new Exception("OTP is no longer valid. Please generate new one.");
			}

			// The account is found through the record's custRefId rather than the submitted
			// custId, and the person details through the account's tId. A null at either step
			// throws and returns a 500.
			CustomerAccount customerAccount = customerAccountService.getCustomerAccountByCustId(custAuth.getCustRefId());

			OrganizationIndividualDetails orgIndDetails = organizationIndividualService
					.getdetail(customerAccount.getTId());

			// The response echoes the submitted custId and adds the account number, company and
			// contact fields for the logged-in customer.
			response.put("custId", custId);
			response.put("accountNo", customerAccount.getAccountNo());
			response.put("companyName", customerAccount.getConmanyName());
			response.put("emailId", orgIndDetails.getEmailId());
			response.put("mobileNo", orgIndDetails.getMobileNumber());

			response.put("tId", orgIndDetails.gettId());
			response.put("employeeId", orgIndDetails.getMasterEmpoyeeId());

			response.put("status", true);

			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
		} catch (Exception e) {
			e.printStackTrace();
			response.put("status", false);
			response.put("error", e.getMessage());
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	// 2. Generate OTP

	@RequestMapping(value = "/user/generateOTP", method = RequestMethod.POST, produces = "application/json")
	public ResponseEntity<Map<String, Object>> generateOTP(@RequestBody String data) {
		Map<String, Object> response = new HashMap<String, Object>();
		try {
			JSONParser parser = new JSONParser();
			JSONObject json = (JSONObject) parser.parse(data);
			long custId = Long.parseLong(json.get("custId").toString());

			CustomerAuthentication custAuth = customerauthService.getCustAuthentication(custId);
			if (custAuth == null) {
				throw new Exception("Customer with ID '" + custId + "' is not found.");
			}

			// With start and end both 0, letters off and digits on, RandomStringUtils draws six
			// characters from digits only using SecureRandom, so leading zeros are possible, for
			// example "042917".
			int length = 6;
			boolean useLetters = false;
			boolean useNumbers = true;
			String generatedOtp = RandomStringUtils.random(length, 0, 0, useLetters, useNumbers, null,
					new SecureRandom());
			// The code expires five minutes after generation by the server clock; customerLogin
			// and verifyOTP compare the current time against this instant.
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.MINUTE, 5);
			Date otpValidity = cal.getTime();

			custAuth.setOtp(generatedOtp);
			custAuth.setOtp_validity(otpValidity);
			// The OTP is saved before any message is sent. If the SMS or email then fails, the new
			// code is already stored and replaces the previous one, even though the response is a
			// 500.
			customerauthService.updateCustomerAuthentication(custAuth);

			// Contact details come from the account for the same numeric custId, and then from
			// that account's tId.
			CustomerAccount customerAccount = customerAccountService.getCustomerAccountByCustId(custId);
			OrganizationIndividualDetails orgIndDetails = organizationIndividualService
					.getdetail(customerAccount.getTId());

			// SMS
			otpGenerator.sendSMS("Dear Customer,\r\n" + "\r\n" + "Your OTP for log in to Northwind Desk"
					+ " Application is " + generatedOtp + "\r\n"
					+ "Valid for 03 Minutes. Please do not share this OTP with anyone.\r\n" + "\r\n" + "Regards,\r\n"
					+ "Northwind Desk Team.",

					orgIndDetails.getMobileNumber(), "<OTP_SMS_TEMPLATE_ID>");

			// Email
			String subject = "One Time Password for your Northwind Desk Account.";
			String body = "Thank you for being associated with Northwind Holdings, You have accessed Northwind Desk<br>"
					+ "Application linked to your Customer ID:" + custId + "for which One Time Password:<b>"
					+ generatedOtp + "</b>, has been generated and also sent on your registered mobile number."
					+ "<br><br>" + " Valid for 03 minutes.<br><br>"
					+ "In case you have not logged in to your Northwind Desk Application, please call our Customer Care:<b>1800 555 0100</b>. "
					+ "You can also write an email at antiphishing@northwind.example.<br><br>"
					+ "Sincerely,<br><b>Northwind Desk Team</b>,<br>" + "Disclaimer:<br>"
					+ "Our executives never ask you about one time password. We recommend you do not share this with anyone to prevent fraudulent transactions.<br>"
					+ "We are always available at your service. Feel free to connect with our executives.<br>";
			// The email goes to the single address on file, with the customer's full name passed
			// to Mail.sendEmail.
			String[] email = { orgIndDetails.getEmailId() };
			Mail.sendEmail(email, subject, body, customerAccount.getCustomerFullName());
			response.put("status", true);
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
		} catch (Exception e) {
			System.out.println("e:::" + e);
			response.put("status", false);
			response.put("error", e.getMessage());
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	// 3. Verify OTP
	@RequestMapping(value = "/user/verifyOTP", method = RequestMethod.POST, produces = "application/json")
	public ResponseEntity<Map<String, Object>> verifyOTP(@RequestBody String data) {
		Map<String, Object> response = new HashMap<String, Object>();
		try {
			JSONParser parser = new JSONParser();
			JSONObject json = (JSONObject) parser.parse(data);
			long custId = Long.parseLong(json.get("custId").toString());
			// The submitted OTP must be numeric. Both sides are compared as integers, so "042917"
			// and "42917" both match a stored "042917".
			int otp = Integer.parseInt(json.get("otp").toString());

			CustomerAuthentication custAuth = customerauthService.getCustAuthentication(custId);

			if (custAuth == null) {
				throw new Exception("Customer with ID '" + custId + "' is not found.");
			}

			// Integer.parseInt throws on a null stored OTP, so a customer who never generated a
			// code gets a 500 here.
			if (Integer.parseInt(custAuth.getOtp()) != otp) {
				throw new Exception("OTP provided is incorrect.");
			}

			Date otpValidity = custAuth.getOtp_validity();
			Date now = new Date();

			// Success changes nothing on the record, so the same code keeps verifying until
			// otp_validity passes.
			if (otpValidity.before(now)) {
				throw new Exception("OTP is no longer valid. Please generate new one.");
			}

			response.put("status", true);
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
		} catch (Exception e) {
			System.out.println("e:::" + e);
			response.put("status", false);
			response.put("error", e.getMessage());
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	// 4. Reset Password
	@RequestMapping(value = "/user/resetPassword", method = RequestMethod.POST, produces = "application/json")
	public ResponseEntity<Map<String, Object>> resetPassword(@RequestBody String data) {
		Map<String, Object> response = new HashMap<String, Object>();
		try {
			JSONParser parser = new JSONParser();
			JSONObject json = (JSONObject) parser.parse(data);
			long custId = Long.parseLong(json.get("custId").toString());
			CustomerAuthentication custAuth = customerauthService.getCustAuthentication(custId);

			if (custAuth == null) {
				throw new Exception("Customer with ID '" + custId + "' is not found.");
			}

			// Account and contact details are loaded before the password is replaced, so a
			// customer without an account fails here and keeps the old password.
			CustomerAccount customerAccount = customerAccountService.getCustomerAccountByCustId(custId);
			OrganizationIndividualDetails orgIndDetails = organizationIndividualService
					.getdetail(customerAccount.getTId());

			// Eight characters from letters and digits via SecureRandom, for example "a7Kq29Xz".
			// Only its BCrypt hash is stored, while the plain value is sent by SMS and email.
			int length = 8;
			boolean useLetters = true;
			boolean useNumbers = true;
			String generatedPassword = RandomStringUtils.random(length, 0, 0, useLetters, useNumbers, null,
					new SecureRandom());

			custAuth.setPassword(passwordEncoder.encode(generatedPassword));
			// The new hash is saved before the notifications. If sending fails, the response is a
			// 500 but the old password no longer matches.
			customerauthService.updateCustomerAuthentication(custAuth);

			// SMS
			otpGenerator.sendSMS(
					"Dear Customer,\r\n" + "\r\n"
							+ "We have set your default password for your account.\r\n"
							+ "Please login to the Applications using temporary Password:" + generatedPassword + "\r\n"
							+ "\r\n" + "After your first login please change your password.\r\n" + "\r\n"
							+ "Regards,\r\n" + "Northwind Desk Team,\r\n" + "\r\n"
							+ "Disclaimer: This is a system Generated SMS Please do not reply.",

					orgIndDetails.getMobileNumber(), "<PASSWORD_RESET_SMS_TEMPLATE_ID>");

			// Email
			String subject = "Password Reset:Northwind Desk Account";
			String body = "We have set your default password for your account, Please login to the Applications<br>using temporary Password:<b>"
					+ generatedPassword + "</b><br>After your first login please change your password.<br><br>"
					+ "Sincerely,<br><b>Northwind Desk Team.</b><br>Disclaimer: This is a system Generated mail Please do not reply.";
			String[] email = { orgIndDetails.getEmailId() };
			Mail.sendEmail(email, subject, body, customerAccount.getCustomerFullName());
			response.put("status", true);
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
		} catch (Exception e) {
			e.printStackTrace();
			response.put("status", false);
			response.put("error", e.getMessage());
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	// 5. Change Password
	@RequestMapping(value = "/user/changePassword", method = RequestMethod.POST, produces = "application/json")
	public ResponseEntity<Map<String, Object>> changePassword(@RequestBody String data) {
		Map<String, Object> response = new HashMap<String, Object>();
		try {
			JSONParser parser = new JSONParser();
			JSONObject json = (JSONObject) parser.parse(data);
			long custId = Long.parseLong(json.get("custId").toString());
			String currentPassword = json.get("currentPassword").toString();
			String newPassword = json.get("newPassword").toString();

			CustomerAuthentication custAuth = customerauthService.getCustAuthentication(custId);

			if (custAuth == null) {
				throw new Exception("Customer with ID '" + custId + "' is not found.");
			}

			// The current password must match the stored hash before anything changes; the new
			// password is then hashed as given.
			if (!(passwordEncoder.matches(currentPassword, custAuth.getPassword()))) {
				throw new Exception("The current password is not matching.");
			}

			custAuth.setPassword(passwordEncoder.encode(newPassword));
			// Here the password is saved before the account lookup, so a missing account or a
			// failed email still leaves the new password in place while the response reports a
			// 500.
			customerauthService.updateCustomerAuthentication(custAuth);

			// Email

			CustomerAccount customerAccount = customerAccountService.getCustomerAccountByCustId(custId);
			OrganizationIndividualDetails orgIndDetails = organizationIndividualService
					.getdetail(customerAccount.getTId());
			String subject = "Password Changed Sucessfully for your Northwind Desk Account.";
			String body = "Your password change request has been completed.<br>Please contact us if you have not initiated this action."
					+ "<br><br>" + "Sincerely,<br><b>Northwind Desk Team</b>"
					+ "<br>Disclaimer: This is a system Generated mail Please do not reply.";
			String[] email = { orgIndDetails.getEmailId() };
			Mail.sendEmail(email, subject, body, customerAccount.getCustomerFullName());
			response.put("status", true);
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
		} catch (Exception e) {
			System.out.println("e:::" + e);
			response.put("status", false);
			response.put("error", e.getMessage());
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

	// 6. Change Login ID
	@RequestMapping(value = "/user/changeLoginID", method = RequestMethod.POST, produces = "application/json")
	public ResponseEntity<Map<String, Object>> changeLoginID(@RequestBody String data) {
		Map<String, Object> response = new HashMap<String, Object>();
		try {
			JSONParser parser = new JSONParser();
			JSONObject json = (JSONObject) parser.parse(data);
			long custId = Long.parseLong(json.get("custId").toString());
			String loginID = json.get("loginID").toString();

			// Uniqueness is checked before the record is loaded, so this order decides which error
			// an unknown custId gets. Both the customer id and the candidate id are passed to
			// checkUniqueLoginId.
			boolean unique = customerauthService.checkUniqueLoginId(custId, loginID);

			if (!unique) {
				throw new Exception("Login ID is already taken");
			}

			CustomerAuthentication custAuth = customerauthService.getCustAuthentication(custId);

			if (custAuth == null) {
				throw new Exception("Customer with ID '" + custId + "' is not found.");
			}

			// Only altLoginId changes on the record; the customer id used to find it stays the
			// same.
			custAuth.setAltLoginId(loginID);
			customerauthService.updateCustomerAuthentication(custAuth);

			CustomerAccount customerAccount = customerAccountService.getCustomerAccountByCustId(custId);
			OrganizationIndividualDetails orgIndDetails = organizationIndividualService
					.getdetail(customerAccount.getTId());

			// Email sending
			String subject = "Northwind Desk Login ID Updated";
			// This change is announced by email only, with no SMS.
			String body = "Your request for login id change has been completed.<br>Please contact us if you have not initiated this action.";
			String[] email = { orgIndDetails.getEmailId() };
			Mail.sendEmail(email, subject, body, customerAccount.getCustomerFullName());
			response.put("status", true);
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
		} catch (Exception e) {
			System.out.println("e:::" + e);
			response.put("status", false);
			response.put("error", e.getMessage());
			return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

}
