/*
 * Saves, reads and edits the organisation or individual details record attached to a tid, exposing
 * it either as the entity or as a flat map. saveOrganizationIndividualDetails inserts when the
 * details id is 0 and returns the key from the DAO. Otherwise it updates and returns the existing
 * id. The edit method loads the record by tid rather than by details id and copies fields onto it
 * without calling the DAO again. getOrgIndDetails and getdetail make the same DAO call and differ
 * only in parameter type.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.IOrganizationIndividualDetailsDao;
import com.syderel.crm.entity.OrganizationIndividualDetails;
import com.syderel.crm.service.IOrganizationIndividualService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class OrganizationIndividualService implements IOrganizationIndividualService{

	@Autowired
	private IOrganizationIndividualDetailsDao organizationIndividualDetailsDao;

	@Override
	@Transactional
	public Long saveOrganizationIndividualDetails(OrganizationIndividualDetails organizationIndividualDetails) {
		if(organizationIndividualDetails.getOrganization_individual_details_id() ==0) {
			return organizationIndividualDetailsDao.saveOrganizationIndividualDetails(organizationIndividualDetails);
		}
		organizationIndividualDetailsDao.updateOrganizationIndividualDetails(organizationIndividualDetails);
		return organizationIndividualDetails.getOrganization_individual_details_id();
	}

	@Override
	@Transactional
	public OrganizationIndividualDetails getOrgIndDetails(Long tId) {
		return organizationIndividualDetailsDao.getOrganizationIndividualDetails(tId);
	}

	@Override
	@Transactional
	public Map<String, Object> getOrganizationIndividualDetails(Long tId) {
		// Returns null when no record exists for the tid. The incorporation/registration date must
		// be set, because format is called on it directly. getTid() must return the linked entity,
		// because its customer id is read. The m-prefixed keys take the values of the m-prefixed
		// getters.
		OrganizationIndividualDetails org = organizationIndividualDetailsDao.getOrganizationIndividualDetails(tId);
		if(org != null) {
			Map<String, Object> map = new HashMap<>();
			map.put("org_ind_details_id", org.getOrganization_individual_details_id());
			map.put("tid", org.gettId());
			map.put("customerId", org.getTid().getCustId());
			map.put("name", org.getApplicantName());
			map.put("branchCode", org.getBranchCode());
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		    String date = formatter.format(org.getIncorporationRegistrationDob());
			map.put("date", date);
			map.put("city", org.getCity());
			
			map.put("pan", org.getPanNo());
			map.put("uin", org.getUIN());
			map.put("address", org.getAddress());
			map.put("email", org.getEmailId());
			map.put("pin", org.getPin());
			map.put("mobileNumber", org.getMobileNumber());
			map.put("telephone", org.getTelephoneNo());
			
			map.put("maddress", org.getMaAddress());
			map.put("mCity", org.getmCity());
			map.put("mpin", org.getmPin());
			map.put("mMobile", org.getmMobileNumber());
			map.put("mTelephone", org.getmTelephoneNo());
			
			map.put("aof", org.getAofNumber());
			map.put("whatsAppNo", org.getWhatsAppNo());
			
			map.put("aadhaar", org.getAadhaarNo());
			map.put("tasc", org.getTascNo());
			map.put("tan", org.getTanNo());
			map.put("gst", org.getGstNo());
			map.put("pt", org.getPtNo());
			return map;
		}
		return null;
	}

	@Override
	@Transactional
	public List<Map<String, Object>> getOrganizationIndividualDetails() {
		List<OrganizationIndividualDetails> list = organizationIndividualDetailsDao.getOrganizationIndividualDetails();
		// A null DAO result gives null, and an empty list gives an empty list; each map holds only
		// name and tid.
		List<Map<String, Object>> mapList = null;
		if(list != null) {
			mapList = new ArrayList<>();
			for(OrganizationIndividualDetails o : list)
			{
				Map<String, Object> map = new HashMap<>();
				map.put("name", o.getApplicantName());
				map.put("tid", o.gettId());
				mapList.add(map);
			}
		}
		
		return mapList;
	}

	@Override
	@Transactional
	public void updateOrganizationIndividualDetails(OrganizationIndividualDetails org) {
		// Looks up by the incoming tid, not the details id, and copies the listed fields; branch
		// code and AOF number aren't copied and keep their stored values. An unknown tid does
		// nothing. With no DAO call, the edits persist only if the loaded entity is managed by the
		// transaction.
		OrganizationIndividualDetails orgInd = organizationIndividualDetailsDao.getOrganizationIndividualDetails(org.gettId());
		if(orgInd != null) {
			orgInd.setApplicantName(org.getApplicantName());
			orgInd.setIncorporationRegistrationDob(org.getIncorporationRegistrationDob());
			orgInd.setPanNo(org.getPanNo());
			orgInd.setAadhaarNo(org.getAadhaarNo());
			orgInd.setTanNo(org.getTanNo());
			orgInd.setPtNo(org.getPtNo());
			orgInd.setGstNo(org.getGstNo());
			orgInd.setUIN(org.getUIN());
			orgInd.setTascNo(org.getTascNo());
			orgInd.setEmailId(org.getEmailId());
			orgInd.setAddress(org.getAddress());
			orgInd.setMaAddress(org.getMaAddress());
			orgInd.setCity(org.getCity());
			orgInd.setmCity(org.getmCity());
			orgInd.setPin(org.getPin());
			orgInd.setmPin(org.getmPin());
			orgInd.setTelephoneNo(org.getTelephoneNo());
			orgInd.setmTelephoneNo(org.getmTelephoneNo());
			orgInd.setMobileNumber(org.getMobileNumber());
			orgInd.setmMobileNumber(org.getmMobileNumber());
			orgInd.setUpdateByUser(org.getUpdateByUser());
			orgInd.setUpdateTime(org.getUpdateTime());
			orgInd.setWhatsAppNo(org.getWhatsAppNo());
		}
	}

	/**
	 * Same lookup as getOrgIndDetails, but the primitive long parameter means a null tid can't be
	 * passed.
	 */
	@Override
	@Transactional
	public OrganizationIndividualDetails getdetail(long tId) {
		return organizationIndividualDetailsDao.getOrganizationIndividualDetails(tId);
	}
	
	
}
