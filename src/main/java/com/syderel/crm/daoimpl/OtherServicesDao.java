/*
 * Reads and writes other-service records, and every read hides soft-deleted rows. Read queries are
 * cached in the "services" region. No transaction is declared here, so callers must already be
 * running inside one.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.IOtherServicesDao;
import com.syderel.crm.entity.OtherService;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class OtherServicesDao implements IOtherServicesDao {

	@Autowired
	private SessionFactory sessionFactory;

	@Override
	public List<OtherService> getOtherServices() {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(OtherService.class).setCacheable(true)
				.setCacheRegion("services");
		// Only services not marked deleted are listed.
		c.add(Restrictions.eq("isDeleted", false));
		return c.list();
	}

	@Override
	public void saveOtherService(OtherService otherService) {
		sessionFactory.getCurrentSession().save(otherService);
	}

	@Override
	public void deleteService(int serviceId) {

	}

	@Override
	public OtherService getOtherService(int serviceId) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(OtherService.class).setCacheable(true)
				.setCacheRegion("services");
		c.add(Restrictions.eq("serviceId", serviceId));
		// Both conditions must hold, so a deleted service with this id yields null, the same as an
		// unknown id.
		c.add(Restrictions.eq("isDeleted", false));
		return (OtherService) c.uniqueResult();
	}

	@Override
	public void updateService(OtherService otherService) {
		// saveOrUpdate inserts an instance Hibernate treats as unsaved and updates one that
		// already exists, so this method also accepts new services.
		sessionFactory.getCurrentSession().saveOrUpdate(otherService);
	}

}
