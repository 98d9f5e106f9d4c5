/*
 * REST endpoints that create, read, update and delete account-writing records and tax-planning
 * records, together with their uploaded documents. Each handler parses a JSON string (the
 * multipart field "data" or the raw body) with json-simple, fills an entity, stamps the logged-in
 * employee's id and the current time where the handler takes an Authentication, and hands the
 * entity to the customer-service service. New uploads are written under Constants.UPLOADS in a
 * folder named by the account number, and the entity stores the path relative to that root. After
 * saving an account writing or a tax plan, the handler looks up the customer account and its
 * organization/individual details to email the customer. Every handler answers with a map holding
 * "status", plus "error" with HTTP 500 when any exception is thrown.
 */
package com.syderel.crm.controller;

import com.syderel.crm.entity.AccountWriting;
import com.syderel.crm.entity.CustomerAccount;
import com.syderel.crm.entity.LoginUserDetails;
import com.syderel.crm.entity.OrganizationIndividualDetails;
import com.syderel.crm.entity.TaxPlanning;
import com.syderel.crm.entity.TaxPlanningDocument;
import com.syderel.crm.service.ICustomerAccountService;
import com.syderel.crm.service.ICustomerServiceService;
import com.syderel.crm.service.IOrganizationIndividualService;
import com.syderel.crm.util.Constants;
import com.syderel.crm.util.IBGHelper;
import com.syderel.crm.util.Mail;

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
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
public class CustomerServiceController {
    @Autowired
    ICustomerServiceService customerServiceService;

    @Autowired
    private ICustomerAccountService customerAccountService;

    @Autowired
    private IOrganizationIndividualService organizationIndividualService;

    /**
     * Expects a multipart "data" JSON with accountNo, fromDate and toDate (yyyy-MM-dd) and
     * description, plus "document" when no file is sent. With a file, the stored value is
     * accountNo/AccWriting_<accountNo>_<uid><extn>; for example, account 1001 with a .pdf upload
     * gives 1001/AccWriting_1001_<uid>.pdf. The record is saved before the email goes out, so a
     * mail failure returns 500 even though the row already exists.
     */
    @RequestMapping(value = "saveAccWriting", method = RequestMethod.POST)
    public ResponseEntity<Map<String, Object>> saveAccWriting(@RequestParam("data") String data, @RequestParam(value = "accDocumentImage", required = false) MultipartFile accDocumentImage, Authentication authentication) {
        // The cast assumes the principal is a LoginUserDetails. It runs before the try, so a
        // failure here is not turned into the JSON error response.
        LoginUserDetails loginUserDetails = (LoginUserDetails) authentication.getPrincipal();

        Map<String, Object> response = new HashMap<String, Object>();
        try {
            JSONParser parser = new JSONParser();
            JSONObject json = (JSONObject) parser.parse(data);
            AccountWriting accWriting = new AccountWriting();
            // A missing key makes json.get return null, and toString then throws a
            // NullPointerException, which the catch below reports as a 500.
            long accountNo = Long.parseLong(json.get("accountNo").toString());
            String date1 = json.get("fromDate").toString();
            String date2 = json.get("toDate").toString();
            String document = "";
            if (accDocumentImage != null) {

                // The per-account folder is created first so that the FileOutputStream below has a
                // parent directory to write into.
                IBGHelper.createFolder(new File(Constants.UPLOADS + accountNo));

                String extn = IBGHelper.getFileExtension(accDocumentImage.getOriginalFilename());
                document = "AccWriting_" + accountNo + "_" + IBGHelper.generateUID() + extn;
                // The entity keeps only the path relative to Constants.UPLOADS
                // (accountNo/filename), while the bytes go to the absolute location on the next
                // lines.
                accWriting.setDocument(accountNo + "/" + document);

                byte[] bytes = accDocumentImage.getBytes();
                // try-with-resources flushes and closes the stream even if write throws.
                try (BufferedOutputStream buffStream = new BufferedOutputStream(new FileOutputStream(new File(Constants.UPLOADS + accountNo + "/" + document)))) {
                    buffStream.write(bytes);
                }
            } else if (accDocumentImage == null) {
                // Without an upload, the client-supplied document path is stored unchanged.
                document = json.get("document").toString();
                accWriting.setDocument(document);
            }
            // Dates are parsed only after any file has been written, so a badly formatted date
            // leaves the new file on disk with no saved record.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date fromDate = dateFormat.parse(date1);
            accWriting.setFromDate(fromDate);
            Date toDate = dateFormat.parse(date2);
            accWriting.setToDate(toDate);
            accWriting.setAccountNo(accountNo);
            accWriting.setDescription(json.get("description").toString());
            accWriting.setInsertByUser(loginUserDetails.getEmpid());
            accWriting.setInsertTime(new Date());

            customerServiceService.saveAccWriting(accWriting);

            // The account supplies the value passed to getdetail and the customer's full name; the
            // recipient address comes from the organization/individual details.
            CustomerAccount customerAccount = customerAccountService.getCustomerAccount(accountNo);
            OrganizationIndividualDetails orgIndDetails = organizationIndividualService.getdetail(customerAccount.getTId());
            String subject = "Acme Advisory : Account Writing Updated";
            // The body is HTML, and the dates appear as the raw strings the client sent rather
            // than the parsed Date values.
            String body = "Account Writing has been updated in your account having number - <b>" + accountNo + "</b> from-date <b>" + date1 + "</b> to-date <b>" + date2 + "</b>" +
                    "<br><br>ACME ADVISORY will never send you an email asking for your Login Credentials.<br><br>Please do not respond to any email requesting such information.";
            String[] email = {orgIndDetails.getEmailId()};
            Mail.sendEmail(email, subject, body, customerAccount.getCustomerFullName());
            response.put("status", true);
            return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);

        } catch (Exception e) {
            // Parse, file, service and mail errors all end here, returning status false, the
            // exception message and HTTP 500.
            e.printStackTrace();
            response.put("status", false);
            response.put("error", e.getMessage());
            return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
        }

    }

    /**
     * Returns the service's rows for the account, as a list of column maps, under "data".
     */
    @RequestMapping(value = "accWriting/{accountNo}", method = RequestMethod.GET, produces = "application/json")
    public ResponseEntity<Map<String, Object>> getaccWriting(@PathVariable("accountNo") Long accountNo) {
        Map<String, Object> response = new HashMap<String, Object>();
        try {
            List<Map<String, Object>> accWriting = customerServiceService.getAccWriting(accountNo);
            response.put("status", true);
            response.put("data", accWriting);
            return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
        } catch (Exception e) {
            e.printStackTrace();
            response.put("status", false);
            response.put("error", e.getMessage());
            return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * This shares the accWriting/{...} path with the GET handler, and Spring tells them apart by
     * HTTP method. Here the segment is a record id, not an account number, and a non-numeric
     * segment is rejected by Spring before the method runs.
     */
    @RequestMapping(value = "accWriting/{id}", method = RequestMethod.DELETE)
    public ResponseEntity<Map<String, Object>> deleteaccWriting(@PathVariable("id") int id) {
        Map<String, Object> response = new HashMap<String, Object>();
        try {
            customerServiceService.deteteAccWriting(id);
            response.put("status", true);
            return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
        } catch (Exception e) {
            e.printStackTrace();
            response.put("status", false);
            response.put("error", e.getMessage());
            return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Unlike the save handler, this one requires "document" and "id" in the JSON and sends no
     * email. An upload either overwrites the file at the given document path or, when that path is
     * empty, gets a new timestamped name. For example, account 1001 uploading a.png gives
     * 1001/AccWriting_1001_ followed by a 15-digit yyMMddHHmmssSSS stamp and .png.
     */
    @RequestMapping(value = "updateAccWriting", method = RequestMethod.POST)
    public ResponseEntity<Map<String, Object>> updateAccWriting(@RequestParam("data") String data, @RequestParam(value = "accDocumentImage", required = false) MultipartFile accDocumentImage, Authentication authentication) {

        LoginUserDetails loginUserDetails = (LoginUserDetails) authentication.getPrincipal();

        Map<String, Object> response = new HashMap<String, Object>();
        try {
            JSONParser parser = new JSONParser();
            JSONObject json = (JSONObject) parser.parse(data);
            AccountWriting accWriting = new AccountWriting();
            long accountNo = Long.parseLong(json.get("accountNo").toString());
            String date1 = json.get("fromDate").toString();
            String date2 = json.get("toDate").toString();
            String document = json.get("document").toString();

            if (accDocumentImage != null) {

                IBGHelper.createFolder(new File(Constants.UPLOADS + accountNo));

                // An empty document means there is no earlier file, so a name is generated. A
                // non-empty one is reused, so the new bytes replace the old file in place.
                if (document.equals("")) {
                    SimpleDateFormat ft = new SimpleDateFormat("yyMMddHHmmssSSS");
                    String uId = ft.format(new Date());
                    String extn = IBGHelper.getFileExtension(accDocumentImage.getOriginalFilename());
                    // Here the account folder is part of document itself, so later code appends
                    // document directly to UPLOADS.
                    document = accountNo + "/AccWriting_" + accountNo + "_" + uId + extn;
                }
                accWriting.setDocument(document);
                byte[] bytes = accDocumentImage.getBytes();
                File file = new File(Constants.UPLOADS + document);
                // The path may come from the client, so its canonical form must lie strictly
                // inside the uploads folder. Canonicalization resolves ".." segments, and
                // appending File.separator stops a sibling folder whose name merely starts with
                // the uploads folder name from passing the prefix test.
                if (!file.getCanonicalPath().startsWith(new File(Constants.UPLOADS).getCanonicalPath() + File.separator)) {
                    throw new Exception("Document path is outside the uploads folder.");
                }
                try (BufferedOutputStream buffStream = new BufferedOutputStream(new FileOutputStream(file))) {
                    buffStream.write(bytes);
                }
            }
            // When no file arrives, the document path from the JSON is kept as it is, even if it
            // is empty.
            if (accDocumentImage == null) {
                accWriting.setDocument(document);
            }
            // This is the record id the service update targets; a missing or non-integer id fails
            // before anything is saved.
            accWriting.setId(Integer.parseInt(json.get("id").toString()));
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date fromDate = dateFormat.parse(date1);
            accWriting.setFromDate(fromDate);
            Date toDate = dateFormat.parse(date2);
            accWriting.setToDate(toDate);
            accWriting.setAccountNo(accountNo);
            accWriting.setDescription(json.get("description").toString());
            // Only the update user and time are set; the insert user and insert time are left
            // unset on this entity.
            accWriting.setUpdateByUser(loginUserDetails.getEmpid());
            accWriting.setUpdateTime(new Date());
            customerServiceService.updateAccWriting(accWriting);

            response.put("status", true);
            return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);

        } catch (Exception e) {
            e.printStackTrace();
            response.put("status", false);
            response.put("error", e.getMessage());
            return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
        }


    }

    /**
     * Takes a raw JSON body with accountNo, the dates fromDate, toDate and paidDate (yyyy-MM-dd),
     * taxname in lowercase, paidAmount and description. All three dates are parsed before anything
     * is saved, and the customer is then emailed in the same way as for account writings.
     */
    @RequestMapping(value = "saveTaxPlanning", method = RequestMethod.POST)
    public ResponseEntity<Map<String, Object>> saveTaxPlanning(@RequestBody String data, Authentication authentication) {
        LoginUserDetails loginUserDetails = (LoginUserDetails) authentication.getPrincipal();

        Map<String, Object> response = new HashMap<String, Object>();
        try {
            JSONParser parser = new JSONParser();
            JSONObject json = (JSONObject) parser.parse(data);
            TaxPlanning taxPaln = new TaxPlanning();
            long accountNo = Long.parseLong(json.get("accountNo").toString());
            String date1 = json.get("fromDate").toString();
            String date2 = json.get("toDate").toString();
            String date3 = json.get("paidDate").toString();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date fromDate = dateFormat.parse(date1);
            taxPaln.setFromDate(fromDate);
            Date toDate = dateFormat.parse(date2);
            taxPaln.setToDate(toDate);
            Date paidDate = dateFormat.parse(date3);
            taxPaln.setPaidDate(paidDate);
            taxPaln.setAccountNo(accountNo);
            taxPaln.setTaxName(json.get("taxname").toString());
            // For example, "1500.50" parses to 1500.5, while a non-numeric amount throws
            // NumberFormatException and is returned as a 500.
            taxPaln.setPaidAmount(Float.parseFloat(json.get("paidAmount").toString()));
            taxPaln.setDescription(json.get("description").toString());
            taxPaln.setInsertByUser(loginUserDetails.getEmpid());
            taxPaln.setInsertTime(new Date());
            // The update time gets its own new Date, so it can differ by a few milliseconds from
            // the insert time.
            taxPaln.setUpdateTime(new Date());
            customerServiceService.saveTaxPalnning(taxPaln);

            CustomerAccount customerAccount = customerAccountService.getCustomerAccount(accountNo);
            OrganizationIndividualDetails orgIndDetails = organizationIndividualService.getdetail(customerAccount.getTId());
            String subject = "Acme Advisory : Tax Planning Updated";
            String body = "Tax Planning has been updated in your account having number - <b>" + accountNo + "</b> from-date <b>" + date1 + "</b> to-date <b>" + date2 + "</b>" +
                    "<br><br>ACME ADVISORY will never send you an email asking for your Login Credentials.<br><br>Please do not respond to any email requesting such information.";
            String[] email = {orgIndDetails.getEmailId()};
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

    /**
     * A POST used as a read: the body gives accountNo and taxName with a capital N, unlike the
     * taxname key of the save and update endpoints. "data1" holds the matching plans, and "data2"
     * holds the documents of all those plans concatenated in plan order.
     */
    @RequestMapping(value = "getTaxPlanning", method = RequestMethod.POST)
    public ResponseEntity<Map<String, Object>> getTaxPlanning(@RequestBody String data) {
        Map<String, Object> response = new HashMap<String, Object>();
        try {
            JSONParser parser = new JSONParser();
            JSONObject json = (JSONObject) parser.parse(data);
            long accountNo = Long.parseLong(json.get("accountNo").toString());
            String taxName = json.get("taxName").toString();

            List<Map<String, Object>> taxPlanning = customerServiceService.getTaxPlanning(accountNo, taxName);
            // This stays null when no plans match, so "data2" is then null rather than an empty
            // list.
            List<Map<String, Object>> taxPlanningDoc = null;
            for (int i = 0; i < taxPlanning.size(); i++) {
                Map<String, Object> tpDet = taxPlanning.get(i);
                int taxPlanningId = Integer.parseInt(tpDet.get("taxPlanningId").toString());
                // The first plan's list becomes the accumulator and later lists are appended to
                // it, which needs the service to return a mutable list. For example, plans 7 and 9
                // with two documents and one document give a "data2" of three entries, with plan
                // 7's documents first.
                if (taxPlanningDoc == null)
                    taxPlanningDoc = customerServiceService.getTaxPlanningDocByID(taxPlanningId);
                else
                    taxPlanningDoc.addAll(customerServiceService.getTaxPlanningDocByID(taxPlanningId));
            }
            response.put("status", true);
            response.put("data1", taxPlanning);
            response.put("data2", taxPlanningDoc);
            return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
        } catch (Exception e) {
            e.printStackTrace();
            response.put("status", false);
            response.put("error", e.getMessage());
            return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Stores one uploaded file as a "Receipt" document of the tax plan named by taxPlanningId.
     * Without a file nothing is written or saved, yet status true is still returned.
     */
    @RequestMapping(value = "saveTaxPlanningRecp", method = RequestMethod.POST)
    public ResponseEntity<Map<String, Object>> saveTaxPlanningDoc(@RequestParam("data") String data, @RequestParam(value = "taxRecImage", required = false) MultipartFile taxRecImage) {
        Map<String, Object> response = new HashMap<String, Object>();
        try {
            JSONParser parser = new JSONParser();
            JSONObject json = (JSONObject) parser.parse(data);
            TaxPlanningDocument taxPlanDoc = new TaxPlanningDocument();
            long accountNo = Long.parseLong(json.get("accountNo").toString());
            String document = "";
            if (taxRecImage != null) {
                IBGHelper.createFolder(new File(Constants.UPLOADS + accountNo));
                SimpleDateFormat ft = new SimpleDateFormat("yyMMddHHmmssSSS");
                String uId = ft.format(new Date());
                String extn = IBGHelper.getFileExtension(taxRecImage.getOriginalFilename());
                // The name has the form accountNo/TaxPlanning_<accountNo>_<yyMMddHHmmssSSS><extn>,
                // relative to UPLOADS.
                document = accountNo + "/TaxPlanning_" + accountNo + "_" + uId + extn;

                taxPlanDoc.setDocument(document);
                byte[] bytes = taxRecImage.getBytes();
                try (BufferedOutputStream buffStream = new BufferedOutputStream(new FileOutputStream(new File(Constants.UPLOADS + document)))) {
                    buffStream.write(bytes);
                }
                // taxPlanningId is parsed only after the file is written, so a missing id leaves
                // the file on disk with no document row.
                taxPlanDoc.setTaxPlanningId(Integer.parseInt(json.get("taxPlanningId").toString()));
                taxPlanDoc.setType("Receipt");
                customerServiceService.saveTaxPlanningDoc(taxPlanDoc);

            }
            response.put("status", true);
            return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
        } catch (Exception e) {
            e.printStackTrace();
            response.put("status", false);
            response.put("error", e.getMessage());
            return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
        }

    }

    /**
     * Same flow as saveTaxPlanningDoc, but it reads the part "taxAckImage" and saves the type
     * "Acknowledgement". Both use the TaxPlanning_ file prefix, so only the type column tells
     * receipts and acknowledgements apart.
     */
    @RequestMapping(value = "saveTaxPlanningAck", method = RequestMethod.POST)
    public ResponseEntity<Map<String, Object>> saveTaxPlanningAck(@RequestParam("data") String data, @RequestParam(value = "taxAckImage", required = false) MultipartFile taxAckImage) {
        Map<String, Object> response = new HashMap<String, Object>();
        try {
            JSONParser parser = new JSONParser();
            JSONObject json = (JSONObject) parser.parse(data);
            TaxPlanningDocument taxPlanDoc = new TaxPlanningDocument();
            long accountNo = Long.parseLong(json.get("accountNo").toString());
            String document = "";
            if (taxAckImage != null) {
                IBGHelper.createFolder(new File(Constants.UPLOADS + accountNo));
                SimpleDateFormat ft = new SimpleDateFormat("yyMMddHHmmssSSS");
                String uId = ft.format(new Date());
                String extn = IBGHelper.getFileExtension(taxAckImage.getOriginalFilename());
                document = accountNo + "/TaxPlanning_" + accountNo + "_" + uId + extn;

                taxPlanDoc.setDocument(document);
                byte[] bytes = taxAckImage.getBytes();
                try (BufferedOutputStream buffStream = new BufferedOutputStream(new FileOutputStream(new File(Constants.UPLOADS + document)))) {
                    buffStream.write(bytes);
                }
                taxPlanDoc.setTaxPlanningId(Integer.parseInt(json.get("taxPlanningId").toString()));
                taxPlanDoc.setType("Acknowledgement");
                customerServiceService.saveTaxPlanningDoc(taxPlanDoc);
            }

            response.put("status", true);
            return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
        } catch (Exception e) {
            e.printStackTrace();
            response.put("status", false);
            response.put("error", e.getMessage());
            return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
        }

    }

    /**
     * The body carries docId and the stored relative document path. The file is removed before the
     * row, and File.delete returns false rather than throwing when the file is absent, so the row
     * is still deleted if the file is already gone.
     */
    @RequestMapping(value = "deleteTaxDoc", method = RequestMethod.DELETE)
    public ResponseEntity<Map<String, Object>> deleteTaxDoc(@RequestBody String data) {
        Map<String, Object> response = new HashMap<String, Object>();
        try {
            JSONParser parser = new JSONParser();
            JSONObject json = (JSONObject) parser.parse(data);
            int docId = Integer.parseInt(json.get("docId").toString());
            String document = json.get("document").toString();
            File file = new File(Constants.UPLOADS + document);
            // Same containment rule as in updateAccWriting: a path that resolves outside the
            // uploads folder aborts before either the file or the row is touched.
            if (!file.getCanonicalPath().startsWith(new File(Constants.UPLOADS).getCanonicalPath() + File.separator)) {
                throw new Exception("Document path is outside the uploads folder.");
            }
            file.delete();
            customerServiceService.deleteTaxDocument(docId);
            response.put("status", true);
            return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
        } catch (Exception e) {
            e.printStackTrace();
            response.put("status", false);
            response.put("error", e.getMessage());
            return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
        }

    }

    /**
     * Only the service call happens here; this handler removes no files from disk.
     */
    @RequestMapping(value = "deleteTaxPlanning/{taxPlanningId}", method = RequestMethod.DELETE)
    public ResponseEntity<Map<String, Object>> deleteTaxPlanning(@PathVariable("taxPlanningId") int taxPlanningId) {
        Map<String, Object> response = new HashMap<String, Object>();
        try {
            customerServiceService.deleteTaxPlanning(taxPlanningId);
            response.put("status", true);
            return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
        } catch (Exception e) {
            e.printStackTrace();
            response.put("status", false);
            response.put("error", e.getMessage());
            return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * A PUT with a JSON body, using the same keys as saveTaxPlanning plus "id". No email is sent,
     * and the insert fields are left unset.
     */
    @RequestMapping(value = "updateTaxPlan", method = RequestMethod.PUT)
    public ResponseEntity<Map<String, Object>> updateTaxPlanning(@RequestBody String data, Authentication authentication) {
        LoginUserDetails loginUserDetails = (LoginUserDetails) authentication.getPrincipal();

        Map<String, Object> response = new HashMap<String, Object>();
        try {
            JSONParser parser = new JSONParser();
            JSONObject json = (JSONObject) parser.parse(data);
            TaxPlanning taxPlan = new TaxPlanning();
            long accountNo = Long.parseLong(json.get("accountNo").toString());
            String date1 = json.get("fromDate").toString();
            String date2 = json.get("toDate").toString();
            String date3 = json.get("paidDate").toString();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date fromDate = dateFormat.parse(date1);
            taxPlan.setFromDate(fromDate);
            Date toDate = dateFormat.parse(date2);
            taxPlan.setToDate(toDate);
            Date paidDate = dateFormat.parse(date3);
            taxPlan.setPaidDate(paidDate);
            // The plan's id arrives under the JSON key "id" and becomes taxPlanningId.
            taxPlan.setTaxPlanningId(Integer.parseInt(json.get("id").toString()));
            taxPlan.setAccountNo(accountNo);
            taxPlan.setTaxName(json.get("taxname").toString());
            taxPlan.setDescription(json.get("description").toString());
            taxPlan.setPaidAmount(Float.parseFloat(json.get("paidAmount").toString()));
            taxPlan.setUpdateByUser(loginUserDetails.getEmpid());
            taxPlan.setUpdateTime(new Date());
            customerServiceService.updateTaxPlanning(taxPlan);

            response.put("status", true);
            return new ResponseEntity<Map<String, Object>>(response, HttpStatus.OK);
        } catch (Exception e) {
            e.printStackTrace();
            response.put("status", false);
            response.put("error", e.getMessage());
            return new ResponseEntity<Map<String, Object>>(response, HttpStatus.INTERNAL_SERVER_ERROR);
        }

    }
}
