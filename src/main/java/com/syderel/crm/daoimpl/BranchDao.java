/*
 * Saves branches, lists the non-deleted ones, finds one by id and counts them. The list and id
 * lookups are cached in region branch.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.IBranchDao;
import com.syderel.crm.entity.Branch;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.LogicalExpression;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class BranchDao implements IBranchDao{
	
	Session session=null;
	
	@Autowired
	private SessionFactory sessionFactory;

	@Override
	public void saveMasterBranch(Branch branch) {
		sessionFactory.getCurrentSession().save(branch);
	}

	@Override
	public List<Branch> getBranch() {
		Session session=sessionFactory.getCurrentSession();
		Criteria c=session.createCriteria(Branch.class).setCacheable(true).setCacheRegion("branch");
		c.add(Restrictions.eq("isDeleted", false));
		return c.list();
	}

	@Override
	public Branch getBranchById(String branchId) {
		Criteria c=sessionFactory.getCurrentSession().createCriteria(Branch.class).setCacheable(true).setCacheRegion("branch");
		Criterion id=Restrictions.eq("branchId", branchId);
		Criterion isDelete=Restrictions.eq("isDeleted", false);
		// Joining the two conditions with and works the same as adding them separately, so a
		// deleted branch is not found.
		LogicalExpression andExp=Restrictions.and(id, isDelete);
		c.add(andExp);
		// Returns null when no live branch has this id.
		return (Branch)c.uniqueResult();
	}

	@Override
	public Long getBranchCount() {
		// rowCount counts every row, deleted ones included, and Hibernate returns it as a Long.
		return (Long) sessionFactory.getCurrentSession().createCriteria(Branch.class)
				.setProjection(Projections.rowCount()).uniqueResult();
	}

}
