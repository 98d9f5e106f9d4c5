/*
 * Persists DailyVisitStatus rows and reads them through the current-context Hibernate session,
 * with every read cached under the "dailyVisitStatus" query-cache region. Statuses for one visit
 * come back either as a full list ordered from the highest visit_status_id down, or as just the
 * newest one. No read filters on a deletion flag, so every stored status row can be returned.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.IDailyVisitStatusDao;
import com.syderel.crm.entity.DailyVisitStatus;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class DailyVisitStatusDao implements IDailyVisitStatusDao {
    @Autowired
    private SessionFactory sessionFactory;

    @Override
    public void saveDailyVisitStatus(DailyVisitStatus dailyVisitStatus) {
        sessionFactory.getCurrentSession().save(dailyVisitStatus);

    }

    @Override
    public DailyVisitStatus getDailyVisitStatusId(int dailyVisitStatusId) {
        Criteria criteria = sessionFactory.getCurrentSession().createCriteria(DailyVisitStatus.class).setCacheable(true).setCacheRegion("dailyVisitStatus");
        criteria.add(Restrictions.eq("visitStatusId", dailyVisitStatusId));
        // Returns null when no status has this visitStatusId and throws when several do.
        return (DailyVisitStatus) criteria.uniqueResult();
    }

    @Override
    public List<DailyVisitStatus> getDailyVisitStatus() {
        Criteria criteria = sessionFactory.getCurrentSession().createCriteria(DailyVisitStatus.class).setCacheable(true).setCacheRegion("dailyVisitStatus");
        return criteria.list();
    }

    @Override
    public List<DailyVisitStatus> getDailyVisitStatus(int dailyVisitId) {
        Query query = sessionFactory.getCurrentSession().createQuery("from DailyVisitStatus where daily_visit_id ='" + dailyVisitId + "' order by visit_status_id desc").setCacheable(true).setCacheRegion("dailyVisitStatus");
        // Collapses duplicate references to one entity so each status appears once, keeping the
        // descending order.
        query.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
        return query.list();
    }

    @Override
    public DailyVisitStatus getVisitStatus(long dailyVisitId) {
        Criteria criteria = sessionFactory.getCurrentSession().createCriteria(DailyVisitStatus.class).setCacheable(true).setCacheRegion("dailyVisitStatus");
        criteria.add(Restrictions.eq("dailyVisitId", dailyVisitId));
        criteria.addOrder(Order.desc("visitStatusId"));
        // Limiting the newest-first query to one row makes uniqueResult return the status with the
        // highest visitStatusId for the visit, for example 12 when ids 4, 9 and 12 exist, instead
        // of throwing on several matches.
        criteria.setMaxResults(1);
        return (DailyVisitStatus) criteria.uniqueResult();
    }
}
