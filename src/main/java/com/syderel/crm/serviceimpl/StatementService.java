/*
 * Builds statement and pay-in slip listings for one account number as lists of maps. Statements
 * come from the statement DAO and are flattened into maps, with their dates rendered as text.
 * Pay-in slips arrive as ready-made maps from the document service and are copied into a fresh
 * list.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.IStatementDao;
import com.syderel.crm.entity.BankStatement;
import com.syderel.crm.service.IDocumentService;
import com.syderel.crm.service.IStatementService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class StatementService implements IStatementService {
	@Autowired
	private IStatementDao statementDao;

	@Autowired
	private IDocumentService documentService;

	@Override
	public List<Map<String, Object>> getBankStatement(Long accountNo) {
		// Each statement becomes one map in DAO order; an empty DAO result yields an empty list.
		List<BankStatement> bs = statementDao.getBankStatement(accountNo);
		List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
		for (BankStatement bankStatement : bs) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("bankStatementId", bankStatement.getId());

			// to format date in yyyy-MM-dd
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			// The formatter is created per row, which keeps the non-thread-safe SimpleDateFormat
			// local to this call; format throws if the from date or to date is null.
			String fromdate = formatter.format(bankStatement.getFromDate());
			map.put("fromdate", fromdate);

			String toDate = formatter.format(bankStatement.getToDate());
			map.put("toDate", toDate);
			map.put("description", bankStatement.getDescription());
			map.put("accountNo", bankStatement.getAccountNo());
			map.put("bankStatementDocument", bankStatement.getBankStatementDocument());
			map.put("insertByUser", bankStatement.getInsertByUser());
			mapList.add(map);
		}

		return mapList;
	}

	@Override
	public List<Map<String, Object>> getPayInSlip(Long accountNo) {
		List<Map<String, Object>> payInSlipList = new ArrayList<Map<String, Object>>();
		// Copying into a new list gives the caller a list separate from the one the document
		// service returned.
		payInSlipList.addAll(documentService.getPayInSlips(accountNo));
		return payInSlipList;
	}
}
