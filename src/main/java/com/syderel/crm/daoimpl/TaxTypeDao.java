/*
 * Returns the tax_name column of every tax_type row through native SQL, inside transactions from
 * the class-level @Transactional.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.ITaxTypeDao;

import java.util.List;

import org.hibernate.SessionFactory;
import org.hibernate.query.NativeQuery;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Repository
public class TaxTypeDao implements ITaxTypeDao {

	@Autowired
	private SessionFactory sessionFactory;

	@SuppressWarnings("rawtypes")
	@Override
	public List getTaxType() {
		// Native SQL skips entity mapping, so the list holds raw column values, one per row, not
		// entities.
		NativeQuery query = sessionFactory.getCurrentSession().createSQLQuery(
				"select tax_name from tax_type");
		return query.list();
	}

}
