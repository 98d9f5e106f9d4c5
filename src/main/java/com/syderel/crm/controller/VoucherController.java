/*
 * Exposes REST endpoints that save, list, update and delete vouchers by handing the work to
 * IVoucherService. The save and update handlers parse a JSON string from the data request
 * parameter and copy its fields into a new Voucher. They write an optional receiptImage upload
 * under catalina.base/uploads and stamp the user id from the authenticated LoginUserDetails. Each
 * handler answers with a map holding a status flag; on any exception it adds the exception message
 * and returns HTTP 500.
 */
package com.syderel.crm.controller;

import com.syderel.crm.entity.LoginUserDetails;
import com.syderel.crm.entity.Voucher;
import com.syderel.crm.service.IVoucherService;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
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
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
public class VoucherController {


	@Autowired
	IVoucherService voucherService;

	/**
	 * The data JSON must hold accountNo, voucherDate, paiddate, amount, paymentMode and
	 * description, and also receipt when no file is sent. A missing key makes get return null, so
	 * toString throws and the catch replies 500.
	 */
	@RequestMapping(value="saveVoucher", method = RequestMethod.POST, produces="application/json")
	public ResponseEntity<Map<String, Object>> saveVoucher(@RequestParam("data") String data, 
			@RequestParam(value = "receiptImage", required = false) MultipartFile receiptImage, Authentication authentication) {
		// This cast runs outside the try block, so a failure here does not produce the
		// status/error JSON.
		LoginUserDetails loginUserDetails = (LoginUserDetails) authentication.getPrincipal();
		Map<String, Object> response = new HashMap<>();
		
		try {
			JSONParser parser = new JSONParser();
			JSONObject json = (JSONObject) parser.parse(data);
			Voucher voucher = new Voucher();
			
			long accountNo = Long.parseLong(json.get("accountNo").toString());
			String date1 = json.get("voucherDate").toString();
			String date2 = json.get("paiddate").toString();
			
			
			String receipt = "";
			
			if (receiptImage != null) {
				Date dNow = new Date();
				// The stored name is Voucher_, the account number and a 15-digit stamp of
				// two-digit year, month, day, hour, minute, second and milliseconds; account 1001
				// gives Voucher_1001_ followed by those 15 digits.
				SimpleDateFormat ft = new SimpleDateFormat("yyMMddHHmmssSSS");
				String uId = ft.format(dNow);
				
				receipt = "Voucher_"+accountNo+"_"+uId;
				
				voucher.setPaidReceipt(receipt);
				
				// The whole upload is read into memory and written in one call; try-with-resources
				// closes the stream even if the write throws.
				byte[] bytes = receiptImage.getBytes();
				try (BufferedOutputStream buffStream = new BufferedOutputStream(
						new FileOutputStream(new File(System.getProperty("catalina.base") + "/uploads/"+receipt)))) {
					buffStream.write(bytes);
				}
			}
			
			if (receiptImage == null) {
				receipt = json.get("receipt").toString();
				
				voucher.setPaidReceipt(receipt);
			}
			
			// Both dates must match yyyy-MM-dd; text that does not parse throws ParseException,
			// and the service is never called.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");  
			
			Date voucherDate = dateFormat.parse(date1); 
			voucher.setVoucherDate(voucherDate);
			
			Date paidDate = dateFormat.parse(date2);
			voucher.setPaymentDate(paidDate);
			voucher.setAccountNo(accountNo);
			// Float.parseFloat turns an amount of "1250.50" into 1250.5; non-numeric text throws
			// NumberFormatException.
			voucher.setAmount(Float.parseFloat(json.get("amount").toString()));
			voucher.setPaymentMode(json.get("paymentMode").toString());
			voucher.setDescription(json.get("description").toString());
			// Audit fields come from the principal and the server clock, not from the request.
			voucher.setInsertByUser(loginUserDetails.getEmpid());
			voucher.setInsertTime(new Date());
			
			voucherService.saveVoucher(voucher);
			response.put("status", true);
			return new ResponseEntity<>(response, HttpStatus.OK);
		} catch (Exception e) {
			e.printStackTrace();
			response.put("status", false);
			response.put("error", e.getMessage());
			return new ResponseEntity<>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	/**
	 * Both values are put only after both service calls return, so a failure in either sends
	 * neither.
	 */
	@RequestMapping (value = "getVouchers/{accountNo}", method = RequestMethod.GET, produces="application/json")
	public ResponseEntity<Map<String, Object>> getVouchers(@PathVariable("accountNo") Long accountNo) {
		Map<String, Object> response = new HashMap<>();
		
		try {
			List<Map<String, Object>> vouchers = voucherService.getVouchers(accountNo);
			Float totalVoucherAmt = voucherService.getTotalVoucherAmt(accountNo);
			
			response.put("status", true);
			response.put("data", vouchers);
			response.put("totalVoucherAmt", totalVoucherAmt);
			
			return new ResponseEntity<>(response, HttpStatus.OK);
		} catch (Exception e) {
			e.printStackTrace();
			response.put("status", false);
			response.put("error", e.getMessage());
			return new ResponseEntity<>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	/**
	 * voucherId binds as an int, so Spring rejects a non-numeric path segment before this method
	 * runs.
	 */
	@RequestMapping (value = "deleteVoucher/{voucherId}", method = RequestMethod.DELETE, produces="application/json")
	public ResponseEntity<Map<String, Object>> deleteVoucher(@PathVariable("voucherId") int voucherId) {
		Map<String, Object> response = new HashMap<>();
		
		try {
			voucherService.deleteVoucher(voucherId);
			
			response.put("status", true);
			return new ResponseEntity<>(response, HttpStatus.OK);
		} catch (Exception e) {
			e.printStackTrace();
			response.put("status", false);
			response.put("error", e.getMessage());
			return new ResponseEntity<>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	/**
	 * Follows saveVoucher, but also requires id and receipt keys and sets update fields instead of
	 * insert fields on a Voucher built fresh from this request.
	 */
	@RequestMapping(value="updateVoucher", method = RequestMethod.POST, produces="application/json")
	public ResponseEntity<Map<String, Object>> updateVoucher(@RequestParam("data") String data, 
			@RequestParam(value = "receiptImage", required = false) MultipartFile receiptImage, Authentication authentication) {
		LoginUserDetails loginUserDetails = (LoginUserDetails) authentication.getPrincipal();
		Map<String, Object> response = new HashMap<>();
		
		try {
			JSONParser parser = new JSONParser();
			JSONObject json = (JSONObject) parser.parse(data);
			Voucher voucher = new Voucher();
			
			long accountNo = Long.parseLong(json.get("accountNo").toString());
			String date1 = json.get("voucherDate").toString();
			String date2 = json.get("paiddate").toString();
			
			// receipt is read even when a file comes with the request: a non-empty value names the
			// file that gets overwritten, and an empty string asks for a new
			// Voucher_<accountNo>_<stamp> name as in saveVoucher.
			String receipt = json.get("receipt").toString();
			if (receiptImage != null) {
				if (receipt.equals("")) {
					Date dNow = new Date();
					SimpleDateFormat ft = new SimpleDateFormat("yyMMddHHmmssSSS");
					String uId = ft.format(dNow);
					
					receipt = "Voucher_"+accountNo+"_"+uId;
				}
				// keep only the file name so the upload stays inside the uploads folder
				receipt = new File(receipt).getName();
				
				voucher.setPaidReceipt(receipt);
				
				byte[] bytes = receiptImage.getBytes();
				try (BufferedOutputStream buffStream = new BufferedOutputStream(
						new FileOutputStream(new File(System.getProperty("catalina.base") + "/uploads/"+receipt)))) {
					buffStream.write(bytes);
				}
			}
			
			// With no file nothing is written and the receipt name is stored as sent.
			if (receiptImage == null) {
				voucher.setPaidReceipt(receipt);
			}
			// id is parsed as an int; a value beyond int range throws NumberFormatException and
			// gives a 500.
			voucher.setId(Integer.parseInt(json.get("id").toString()));
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");  
			
			Date voucherDate = dateFormat.parse(date1); 
			voucher.setVoucherDate(voucherDate);
			
			Date paidDate = dateFormat.parse(date2);
			voucher.setPaymentDate(paidDate);
			voucher.setAccountNo(accountNo);
			voucher.setAmount(Float.parseFloat(json.get("amount").toString()));
			voucher.setPaymentMode(json.get("paymentMode").toString());
			voucher.setDescription(json.get("description").toString());
			voucher.setUpdateByUser(loginUserDetails.getEmpid());
			voucher.setUpdateTime(new Date());
			
			voucherService.updateVoucher(voucher);
			response.put("status", true);
			return new ResponseEntity<>(response, HttpStatus.OK);
		} catch (Exception e) {
			e.printStackTrace();
			response.put("status", false);
			response.put("error", e.getMessage());
			return new ResponseEntity<>(response, HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
}
