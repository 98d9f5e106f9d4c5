/*
 * Returns every BranchClassification row, with no filter or ordering, through a query cached in
 * the region named area. The session comes from the factory's current session on each call, so a
 * transaction must already be bound.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.IBranchClassificationDao;
import com.syderel.crm.entity.BranchClassification;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class BranchClassificationDao implements IBranchClassificationDao {
	
	Session session=null;
	
	@Autowired
	private SessionFactory sessionFactory;


	@Override
	public List<BranchClassification> getBranchClassification() {
		Session session=sessionFactory.getCurrentSession();
		Criteria c=session.createCriteria(BranchClassification.class).setCacheable(true).setCacheRegion("area");
		return c.list();
	}

}
