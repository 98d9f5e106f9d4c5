/*
 * Stores news alerts and records of which employees have seen them, and turns both into maps for
 * display. An alert id of 0 marks a new alert to insert, and any other id means an update.
 * Deleting only flags an alert. Listings flatten each alert together with its author's name,
 * department and branch. Only the methods annotated @Transactional run in a transaction, because
 * the class itself carries no annotation.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.INewsAlertDao;
import com.syderel.crm.entity.NewsAlert;
import com.syderel.crm.entity.NewsAlertSeen;
import com.syderel.crm.service.INewsAlertService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class NewsAlertService implements INewsAlertService{

	@Autowired
	INewsAlertDao newsAlertDao;
	
	@Override
	@Transactional
	public void saveNewsAlert(NewsAlert news) {
		// 0 is read as "not yet saved"; any other value goes to the DAO update.
		if(news.getNewsAlertId()==0)
		{
			newsAlertDao.saveNewsAlert(news);
		}
		else {
			newsAlertDao.updateNewsAlert(news);
		}
		
		
	}

	@Override
	@Transactional
	public List<Map<String, Object>> getAllNewsAlert() {
		List<NewsAlert> list =newsAlertDao. getAllNewsAlert();
		List<Map<String, Object>> map=new ArrayList<>();
		if(list!=null)
		{
			for(NewsAlert na:list)
			{
				Map<String, Object> m=new HashMap<>();
				m.put("newsAlertId",na.getNewsAlertId());
				// Each alert needs a date and an author with a department and a branch, because
				// all of them are read without null checks; a null DAO list yields an empty
				// result.
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			    String date = formatter.format(na.getDate());
				m.put("date",date);
				m.put("subject",na.getSubject());
				m.put("description",na.getDescription());
				m.put("insertBy",na.getInsertById());
				m.put("insertedByF",na.getMasterEmployee().getFirstName());
				m.put("insertedByL",na.getMasterEmployee().getLastName());
				m.put("empDept", na.getMasterEmployee().getDepartment().getDepName());
				m.put("empBranch", na.getMasterEmployee().getBranch().getName());
				map.add(m);
			}
		}

		return map;
	}

	@Override
	@Transactional
	public void deleteNewsAlert(int newsAlertId) {
		// Soft delete through the private lookup; the id must exist, or the call fails on the null
		// result.
		getNewsAlertById(newsAlertId).setDeleted(true);
		
	}
	
	private NewsAlert getNewsAlertById(int newsAlertId) 
	{
		return newsAlertDao.getNewsAlertById(newsAlertId);
	}

	@Override
	@Transactional
	public Map<String, Object> getAllNewsAlertById(int newsAlertId) {
		
		NewsAlert newsAlert = newsAlertDao.getNewsAlertById(newsAlertId);
		// An unknown id returns null; otherwise the map holds only id, subject, description and
		// the date as yyyy-MM-dd.
		if(newsAlert != null) {
			Map<String, Object> map = new HashMap<>();
			map.put("newsAlertId", newsAlert.getNewsAlertId());
			map.put("subject", newsAlert.getSubject());
			map.put("description", newsAlert.getDescription());
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		    String date = formatter.format(newsAlert.getDate());
			map.put("date", date);
			return map;
		}
		else {
			return null;
		}
	}

	@Override
	@Transactional
	public void saveNewsAlertSeen(NewsAlertSeen newsalertSeen) {
		newsAlertDao.saveNewsAlertSeen(newsalertSeen);
		
	}

	@Override
	@Transactional
	public List<Map<String, Object>> getNewsAlertSeen(int newsAlertId) {
		List<NewsAlertSeen> seen =newsAlertDao.getNewsAlertSeen(newsAlertId);
		List<Map<String, Object>> mapList= new ArrayList<>();
		if(seen!=null)
		{
			for(NewsAlertSeen nas:seen)
			{
				Map<String, Object> m=new HashMap<>();
				m.put("empId", nas.getEmpId());
				m.put("empFName", nas.getMasterEmployee().getFirstName());
				m.put("empMName", nas.getMasterEmployee().getMiddleName());
				m.put("empLName", nas.getMasterEmployee().getLastName());
				// Seen entries keep the time of day, unlike the date-only alert dates formatted
				// elsewhere in this class.
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			    String date = formatter.format(nas.getDate());
				m.put("date", date);
				m.put("empPhoto", nas.getMasterEmployee().getPhoto());
				mapList.add(m);
			}
		}
		return mapList;
	}

	@Override
	@Transactional
	public int getSeenCount(int empid,int newsAlertId) {
		// Counts the entries the DAO returns for this employee and alert, so the result equals the
		// list size, and is 0 for a null or empty list.
		List<NewsAlertSeen> list =newsAlertDao. getSeenCount(empid, newsAlertId);
		int seenCount=0;
		if(list!=null)
		{
			for(NewsAlertSeen nas:list)
			{
				seenCount++;
			}
		}
		return seenCount;
	}

}
