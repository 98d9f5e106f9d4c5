/*
 * Saves, reads and soft-deletes AuthSign1 records through IAuthSign1Dao, and flattens the records
 * linked to a tid into maps; whether a record is inserted or updated depends on whether its id is
 * zero.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.IAuthSign1Dao;
import com.syderel.crm.entity.AuthSign1;
import com.syderel.crm.service.IAuthSign1Service;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AuthSign1Service implements IAuthSign1Service {

	@Autowired
	private IAuthSign1Dao authSign1Dao;

	@Transactional
	public void saveAuthSign1(AuthSign1 authSign1) {
		// An id of 0 marks a record not yet stored, so it is inserted; any other id updates the
		// existing row.
		if(authSign1.getAuthIdOne() == 0) {
			authSign1Dao.saveAuthSign1(authSign1);
			
		}
		else {
			authSign1Dao.updateAuthSign1(authSign1);
		}
		
	}
		
	/**
	 * Returns null, not an empty list, when the DAO gives null or no rows, so callers must check
	 * for null. The date is formatted as yyyy-MM-dd, and the service flags are exposed under
	 * shorter keys such as acc_write.
	 */
	@Transactional
	public List<Map<String, Object>>getAuthSign(Long tid) {
		
		List<AuthSign1> list = authSign1Dao.getAuthSign1(tid);
		List<Map<String,Object>> map = null;
		if(list != null && list.size() > 0) {
			map = new ArrayList<Map<String,Object>>();
			for(AuthSign1 au : list) {
				Map<String,Object> m = new HashMap<String,Object>();
				m.put("id", au.getAuthIdOne());
				m.put("name", au.getName());
				m.put("shortName", au.getShortName());
				m.put("aadharNumber", au.getAadharNumber());
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				String date = formatter.format(au.getDate());
				m.put("date", date);
				m.put("gender", au.getGender());
				m.put("nationality", au.getNationality());
				m.put("religion", au.getReligion());
				m.put("motherName", au.getMotherName());
				m.put("designation", au.getDesignation());
				m.put("mobile", au.getMobile());
				m.put("telephone", au.getTelephone());
				m.put("email", au.getEmail());
				m.put("photo", au.getPhoto());
				m.put("sign", au.getSign());
				m.put("acc_write", au.getSerAccWrite());
				m.put("finanPlan", au.getSerFinanPlan());
				m.put("investPlan", au.getSerInvestPlan());
				m.put("taxPlan", au.getSerTaxPlan());
				m.put("tid", au.getTid());
				
				map.add(m);
			}
		}
		return map;
	}

	/**
	 * Single-record lookup by tid through the DAO's getAuthSign2 query.
	 */
	@Transactional
	public AuthSign1 getAuthSign1(long tid) {
		return authSign1Dao.getAuthSign2(tid);
	}

	@Transactional
	public void deleteAuthSign1(long  id) {
		// Soft delete: sets the deleted flag on the loaded entity inside this method's
		// transaction, with no further DAO call.
		getAuthSignById(id).setDeleted(true);
		
	}
	@Transactional
	private AuthSign1 getAuthSignById(long id) {
		return authSign1Dao.getAuthSign(id);
	}

}
