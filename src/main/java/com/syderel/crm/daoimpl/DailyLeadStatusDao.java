/*
 * Stores and reads DailyLeadStatus rows through the Hibernate session bound to the current
 * context, so each call needs to run where such a session is open. Reads are cacheable queries in
 * the "dailyLeadStatus" region, so repeated results can come from the query cache when it is
 * enabled. Status rows for one lead can be read as a full newest-first list or as only the latest
 * one.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.IDailyLeadStatusDao;
import com.syderel.crm.entity.DailyLeadStatus;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.query.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class DailyLeadStatusDao implements IDailyLeadStatusDao {
    @Autowired
    private SessionFactory sessionFactory;

    @Override
    public void saveDailyLeadStatus(DailyLeadStatus dailyLeadStatus) {
        sessionFactory.getCurrentSession().save(dailyLeadStatus);

    }

    @Override
    public DailyLeadStatus getDailyLeadStatusId(int dailyLeadStatusId) {
        // uniqueResult gives null when no row has this leadStatusId and throws if more than one
        // does.
        Criteria criteria = sessionFactory.getCurrentSession().createCriteria(DailyLeadStatus.class).setCacheable(true).setCacheRegion("dailyLeadStatus");
        criteria.add(Restrictions.eq("leadStatusId", dailyLeadStatusId));
        return (DailyLeadStatus) criteria.uniqueResult();

    }

    @Override
    public List<DailyLeadStatus> getDailyLeadStatus() {
        Criteria criteria = sessionFactory.getCurrentSession().createCriteria(DailyLeadStatus.class).setCacheable(true).setCacheRegion("dailyLeadStatus");
        return criteria.list();
    }

    @Override
    public List<DailyLeadStatus> getDailyLeadStatus(int dailyLeadId) {
        Query query = sessionFactory.getCurrentSession().createQuery("from DailyLeadStatus where daily_lead_id ='" + dailyLeadId + "' order by lead_status_id desc").setCacheable(true).setCacheRegion("dailyLeadStatus");
        // Removes repeated instances of the same entity from the list while keeping the descending
        // order.
        query.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);

        return query.list();
    }

    @Override
    public DailyLeadStatus getLeadStatus(long dailyLeadId) {
        Criteria criteria = sessionFactory.getCurrentSession().createCriteria(DailyLeadStatus.class).setCacheable(true).setCacheRegion("dailyLeadStatus");
        criteria.add(Restrictions.eq("dailyLeadId", dailyLeadId));
        // Sorting by leadStatusId descending and keeping one row yields the status with the
        // highest id, for example 7 out of ids 3, 5 and 7, or null when the lead has none.
        criteria.addOrder(Order.desc("leadStatusId"));
        criteria.setMaxResults(1);
        return (DailyLeadStatus) criteria.uniqueResult();
    }
}
