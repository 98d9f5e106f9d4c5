/*
 * Provides Type data through the current Hibernate session; the list lookup loads every Type row.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.ITypeDao;
import com.syderel.crm.entity.Type;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class TypeDao implements ITypeDao {

	@Autowired
	private SessionFactory sessionFactory;
	
	@Override
	public void saveType(Type type) {
	}

	@Override
	public void updateType(Type type) {
	}

	@Override
	public void deleteType(int typeId) {
	}

	@Override
	public Type getType(int typeId) {
		return null;
	}

	@Override
	public List<Type> getType() {
		// No restriction or ordering is added, so rows come back in whatever order the database
		// returns them.
		return sessionFactory.getCurrentSession()
				.createCriteria(Type.class)
				.list();
	}

}
