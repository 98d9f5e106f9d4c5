/*
 * Saves and reads occupation and income records keyed by a tid. Each record's pipe-separated
 * compliance field is turned into an array plus display names fetched from IComplianceService.
 * save inserts when the id is 0 and returns the new key from the DAO; otherwise it updates and
 * returns the existing id. Reads return null rather than an empty collection when nothing is
 * found.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.IOccupationIncomeDetailsDao;
import com.syderel.crm.entity.OccupationIncomeDetails;
import com.syderel.crm.service.IComplianceService;
import com.syderel.crm.service.IOccupationIncomeDetailsService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class OccupationIncomeDetailsService implements IOccupationIncomeDetailsService{

	@Autowired
	private IOccupationIncomeDetailsDao occupationIncomeDetailsDao;
	@Autowired
	private IComplianceService complianceService;
	

	@Override
	@Transactional
	public Long save(OccupationIncomeDetails occupationIncomeDetails) {
		if(occupationIncomeDetails.getId() == 0) {
			return occupationIncomeDetailsDao.save(occupationIncomeDetails);
		}
		System.out.print("<><><><><><>"+occupationIncomeDetails);
		occupationIncomeDetailsDao.update(occupationIncomeDetails);
		return occupationIncomeDetails.getId();
	}


	@Override
	@Transactional
	public List<Map<String, Object>> getOccupationIncomeDetails(Long tid) {
		// Returns null, not an empty list, when the DAO finds nothing, so callers must check for
		// null.
		List<Map<String, Object>> mapList = null;
		List<OccupationIncomeDetails> list = occupationIncomeDetailsDao.getOccupationIncomeDetails(tid);
		if(list != null && list.size() >0)
		{
			mapList = new ArrayList<>();
			for(OccupationIncomeDetails o : list)
			{
				Map<String, Object> map = new HashMap<>();
				map.put("type", o.getType());
				map.put("name", o.getName());
				map.put("business_nature", o.getBusinessNature());
				// Compliances must be non-null; a value such as 3|7 becomes the array [3, 7],
				// while the unsplit string goes to getComplianceNamesByIds.
				map.put("compliances", o.getCompliances().split("\\|"));
				map.put("complianceNames", complianceService.getComplianceNamesByIds(o.getCompliances()));
				mapList.add(map);
			}
			return mapList;
		}
		else {
			return null;
		}
	}

	@Override
	@Transactional
	public Map<String, Object> getOccupationIncomeDetails2(Long tId) {
		OccupationIncomeDetails ocpIncDtl = occupationIncomeDetailsDao.getOcpIncDetails(tId);
		if(ocpIncDtl != null) {
			Map<String, Object> map = new HashMap<>();
			map.put("id", ocpIncDtl.getId());
			map.put("type", ocpIncDtl.getType());
			map.put("name", ocpIncDtl.getName());
			map.put("business_nature", ocpIncDtl.getBusinessNature());
			map.put("industry_sector", ocpIncDtl.getIndustrySector());
			// The record's employee association must be present, since its employee code is read
			// directly.
			map.put("insert_by", ocpIncDtl.getMasterEmployee().getEmployeeId());
			map.put("compliances", ocpIncDtl.getCompliances().split("\\|"));
			map.put("complianceNames", complianceService.getComplianceNamesByIds(ocpIncDtl.getCompliances()));
			return map;
		}	
		return null;
	}

	@Override
	@Transactional
	public void updateoccupationIncomeDetails(OccupationIncomeDetails oi) {
		// Loads by id and copies the editable fields onto the loaded record with no DAO save call,
		// so the change persists only if that entity is managed by the transaction. An unknown id
		// does nothing.
		OccupationIncomeDetails o = occupationIncomeDetailsDao.getById(oi.getId());
		if(o != null) {
			o.setBusinessNature(oi.getBusinessNature());
			o.setType(oi.getType());
			o.setName(oi.getName());
			o.setIndustrySector(oi.getIndustrySector());
			o.setCompliances(oi.getCompliances());
		}
	}


	@Override
	public OccupationIncomeDetails getOccupationIncomeDetailsObj(Long tId) {
		return occupationIncomeDetailsDao.getOcpIncDetails(tId);
	}

}
