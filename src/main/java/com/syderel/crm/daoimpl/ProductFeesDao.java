/*
 * Saves and reads product fee records, with read queries cached in the "productFees" region. Fees
 * are looked up by their own id or by a product paired with a branch classification. Two methods
 * run that paired query and differ only in argument order. The highest-id query is the only read
 * that does not exclude soft-deleted rows.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.IProductFeesDao;
import com.syderel.crm.entity.ProductFees;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.LogicalExpression;
import org.hibernate.criterion.Restrictions;
import org.hibernate.query.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class ProductFeesDao implements IProductFeesDao {

	@Autowired
	private SessionFactory sessionFactory;

	@Override
	public void saveProductFees(ProductFees productFees) {
		sessionFactory.getCurrentSession().save(productFees);
	}

	@Override
	public List<ProductFees> getProductFees() {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(ProductFees.class).setCacheable(true)
				.setCacheRegion("productFees");
		// Fees marked deleted are left out.
		c.add(Restrictions.eq("isDeleted", false));
		return c.list();
	}

	@Override
	public ProductFees getProductFeesId(int productFeesId) {
		Criteria criteria = sessionFactory.getCurrentSession().createCriteria(ProductFees.class).setCacheable(true)
				.setCacheRegion("productFees");
		criteria.add(Restrictions.eq("productFeesId", productFeesId));
		criteria.add(Restrictions.eq("isDeleted", false));
		// Null for an unknown id and for a deleted fee.
		return (ProductFees) criteria.uniqueResult();
	}

	@Override
	public List<ProductFees> getProductFeesID() {
		// Highest id first and a single row, so the list holds at most the newest fee record.
		Query query = sessionFactory.getCurrentSession().createQuery("from ProductFees order by id desc")
				.setCacheable(true).setCacheRegion("productFees");;
		query.setMaxResults(1);
		return query.list();
	}

	@Override
	public ProductFees getProductFeesId(int productId, int brId) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(ProductFees.class).setCacheable(true)
				.setCacheRegion("productFees");
		c.add(Restrictions.eq("isDeleted", false));
		// The product and the branch classification must both match and the fee must not be
		// deleted; the and expression gives the same result as adding the two restrictions
		// separately.
		Criterion pId = Restrictions.eq("productId", productId);
		Criterion bId = Restrictions.eq("branchClassificationId", brId);
		LogicalExpression andExp = Restrictions.and(pId, bId);
		c.add(andExp);
		// Null when this product has no active fee for the classification; throws if it has more
		// than one.
		return (ProductFees) c.uniqueResult();
	}

	@Override
	public ProductFees getProductFee(int clsId, int productId) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(ProductFees.class).setCacheable(true)
				.setCacheRegion("productFees");
		c.add(Restrictions.eq("isDeleted", false));
		Criterion pId = Restrictions.eq("productId", productId);
		Criterion bId = Restrictions.eq("branchClassificationId", clsId);
		LogicalExpression andExp = Restrictions.and(pId, bId);
		c.add(andExp);
		return (ProductFees) c.uniqueResult();
	}

}
