/*
 * Loads tech-support tickets and their replies through the DAO and turns each record into a
 * string-keyed map. Dates become yyyy-MM-dd text, and the author is shown by username. Saves go
 * straight to the DAO. Each public method runs in its own transaction, so the employee relation is
 * read inside the same transaction as the query.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.ITechSupportDao;
import com.syderel.crm.entity.TechSupport;
import com.syderel.crm.entity.TechSupportReply;
import com.syderel.crm.service.ITechSupportService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class TechSupportService implements ITechSupportService {

	@Autowired
	ITechSupportDao techSupportDao;
	
	@Transactional
	@Override
	public int saveTechSupport(TechSupport techSupport) {
		techSupportDao.saveTechSupport(techSupport);
		// The id is read from the entity after the DAO call, so the caller gets whatever id the
		// save left on it.
		return techSupport.getTicketId();
	}

	@Transactional
	@Override
	public List<Map<String, Object>> getTechSupport() {
		// Every ticket returned must carry a date and an employee, because both are dereferenced
		// below. An empty DAO list yields an empty result list, not null.
		List<TechSupport> techSupport=techSupportDao.getTechSupport();
		List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
		for (TechSupport ts : techSupport) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("ticketId", ts.getTicketId());
			map.put("subject", ts.getSubject());
			// Kept local because SimpleDateFormat is not thread-safe, so it must not become a
			// shared field of this singleton service.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			String date = formatter.format(ts.getDate());
			map.put("date", date);
			// insertBy holds the employee's username, not an id.
			map.put("insertBy",ts.getMasterEmployee().getUsername());
			mapList.add(map);
		}
		return mapList;	
	}

	@Transactional
	@Override
	public void saveTechSupportReplay(TechSupportReply reply) {
		techSupportDao.saveTechSupportReplay(reply);
	}

	@Transactional
	@Override
	public List<Map<String, Object>> getTechSupportReplay(int ticketId) {
		// Each reply must carry a date and an employee, because both are dereferenced.
		List<TechSupportReply> reply=techSupportDao.getTechSupportReplay(ticketId);
		List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
		for (TechSupportReply rply : reply) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("replyId", rply.getReplyId());
			map.put("ticketId", rply.getTicketId());
			map.put("reply",rply.getReply());
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			String rplydate = formatter.format(rply.getDate());
			map.put("date", rplydate);
			// Both the author's id and username are returned, so a view can link to the employee
			// and also display the name.
			map.put("replyById",rply.getReplyById());
			map.put("replyBy",rply.getMasterEmployee().getUsername());
			
			mapList.add(map);
		}
		return mapList;	
	}

	@Transactional
	@Override
	public Map<String, Object> getTechSupport(int ticketId) {
		TechSupport techSupport=techSupportDao.getTechSupport(ticketId);
		// A missing ticket gives null rather than an empty map, so callers must check before
		// reading keys.
		if(techSupport != null){
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("ticketId", techSupport.getTicketId());
			map.put("subject", techSupport.getSubject());
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			String date = formatter.format(techSupport.getDate());
			map.put("date", date);
			map.put("insertBy",techSupport.getMasterEmployee().getUsername());
			return map;		
		}
		return null;
	}

	@Transactional
	@Override
	public List<Map<String, Object>> getTechSupportById(int userId) {
		// The keys match those of getTechSupport(), so the same view code can render either list.
		List<TechSupport> techSupport=techSupportDao.getTechSupportById(userId);
		List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
		for (TechSupport ts : techSupport) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("ticketId", ts.getTicketId());
			map.put("subject", ts.getSubject());
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			String date = formatter.format(ts.getDate());
			map.put("date", date);
			map.put("insertBy",ts.getMasterEmployee().getUsername());
			mapList.add(map);
		}
		return mapList;
	}

	@Transactional
	@Override
	public List<Map<String, Object>> getTechSupportByBranch(String branchId) {
		// Same map layout as the other ticket lists. Only the DAO query that picks the tickets
		// differs.
		List<TechSupport> techSupport=techSupportDao.getTechSupportByBranch(branchId);
		List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
		for (TechSupport ts : techSupport) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("ticketId", ts.getTicketId());
			map.put("subject", ts.getSubject());
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			String date = formatter.format(ts.getDate());
			map.put("date", date);
			map.put("insertBy",ts.getMasterEmployee().getUsername());
			mapList.add(map);
		}
		return mapList;
	}

}
