/*
 * Spring service that stores customer documents through the injected DAO and reads back either
 * type/name maps or account entities for a given tId. Each public method is @Transactional, so a
 * single save or a batch save commits or rolls back as one unit.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.ICustomerDocumentDao;
import com.syderel.crm.entity.CustomerAccount;
import com.syderel.crm.entity.CustomerDocument;
import com.syderel.crm.service.ICustomerDocumentService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CustomerDocumentService implements ICustomerDocumentService {
	@Autowired
	private ICustomerDocumentDao customerDocumentDao;

	@Transactional
	@Override
	public void saveCustomerDocument(CustomerDocument customerDocument) {
		customerDocumentDao.saveCustomerDocument(customerDocument);

	}

	@Transactional
	@Override
	public List<Map<String, Object>> getCustomerDocument(Long tId) {
		List<CustomerDocument> list = customerDocumentDao.getCustomerDocument(tId);
		List<Map<String, Object>> mapList = null;
		// A null or empty DAO result returns null, not an empty list, so callers must null-check;
		// otherwise each document becomes a two-key map in DAO order.
		if (list != null && list.size() > 0) {
			mapList = new ArrayList<>();
			for (CustomerDocument c : list) {
				Map<String, Object> m = new HashMap<>();
				m.put("type", c.getCustomerDocumentType());
				m.put("name", c.getCustomerDocumentName());
				mapList.add(m);
			}
		}
		return mapList;
	}

	@Transactional
	@Override
	public void saveCustomerDocument(List<CustomerDocument> customerDocument) {
		// The catch rethrows the same exception unchanged, so the caller and the transaction's
		// rollback handling see it exactly as the DAO threw it.
		try {
			customerDocumentDao.saveCustomerDocument(customerDocument);
		} catch (Exception e) {
			throw e;
		}
	}

	@Transactional
	@Override
	public List<CustomerAccount> getCustomerDetails(Long tId) {

		return customerDocumentDao.getCustomerDetails(tId);
	}
}
