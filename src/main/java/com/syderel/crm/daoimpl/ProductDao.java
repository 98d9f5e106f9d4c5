/*
 * Saves and reads products, with read queries cached in the "product" region. The list and the id
 * lookup skip soft-deleted rows. The highest-id query and the amount-range lookup do not filter on
 * isDeleted.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.IProductDao;
import com.syderel.crm.entity.Product;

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
public class ProductDao implements IProductDao {

	@Autowired
	private SessionFactory sessionFactory;

	@Override
	public void saveProduct(Product product) {
		sessionFactory.getCurrentSession().save(product);
	}

	@Override
	public List<Product> getProducts() {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(Product.class).setCacheable(true)
				.setCacheRegion("product");
		// Products marked deleted are left out.
		c.add(Restrictions.eq("isDeleted", false));
		return c.list();
	}

	@Override
	public Product getProductId(int productId) {
		Criteria criteria = sessionFactory.getCurrentSession().createCriteria(Product.class).setCacheable(true)
				.setCacheRegion("product");
		criteria.add(Restrictions.eq("productId", productId));
		criteria.add(Restrictions.eq("isDeleted", false));
		// Null for an unknown id and for a deleted product.
		return (Product) criteria.uniqueResult();
	}

	@Override
	public List<Product> getProductID() {
		// Sorting by id descending and keeping one row yields a list holding only the product with
		// the highest id, or an empty list when there are no products.
		Query query = sessionFactory.getCurrentSession().createQuery("from Product order by id desc").setCacheable(true)
				.setCacheRegion("product");
		query.setMaxResults(1);
		return query.list();
	}

	@Override
	public Product getProductId(Long productAmt) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(Product.class).setCacheable(true)
				.setCacheRegion("product");
		// Both bounds are inclusive: minValue <= amount <= maxValue. An amount of 5000 matches a
		// product ranged 1000 to 10000, but not one ranged 6000 to 10000.
		Criterion max = Restrictions.ge("maxValue", productAmt);
		Criterion min = Restrictions.le("minValue", productAmt);
		LogicalExpression andExp = Restrictions.and(max, min);
		c.add(andExp);
		// Null when no range covers the amount; uniqueResult throws when ranges overlap and two
		// products match.
		return (Product) c.uniqueResult();
	}

}
