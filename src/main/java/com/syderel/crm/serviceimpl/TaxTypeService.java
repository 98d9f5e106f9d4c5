/*
 * Returns the tax-type DAO's list unchanged; the list is raw-typed, so callers must cast its
 * elements themselves.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.ITaxTypeDao;
import com.syderel.crm.service.ITaxTypeService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TaxTypeService implements ITaxTypeService {
	@Autowired
	private ITaxTypeDao taxTypeDao;

	@Override
	public List getTaxType() {
		return taxTypeDao.getTaxType();
	}
}
