/*
 * Saves DailyVisit rows and reads them back by id, customer, employee or branch through the
 * current-context Hibernate session. Every read adds isDeleted = false, so visits flagged deleted
 * stay in the table but are never returned by this class. Sorted lists put the latest visitDate
 * first, and all reads share the cacheable "dailyVisit" query-cache region.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.IDailyVisitDao;
import com.syderel.crm.entity.DailyVisit;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class DailyVisitDao implements IDailyVisitDao {
    @Autowired
    private SessionFactory sessionFactory;

    @Override
    public void saveDailyVisit(DailyVisit dailyVisit) {
        // Inserts without checking the deletion flag, and the saved row is visible to the reads
        // only while its isDeleted value is false.
        sessionFactory.getCurrentSession().save(dailyVisit);

    }

    @Override
    public List<DailyVisit> getDailyVisits() {
        Criteria criteria = sessionFactory.getCurrentSession().createCriteria(DailyVisit.class).setCacheable(true).setCacheRegion("dailyVisit");
        criteria.add(Restrictions.eq("isDeleted", false));
        criteria.addOrder(Order.desc("visitDate"));
        return criteria.list();
    }

    @Override
    public DailyVisit getDailyVisitId(long dailyVisitId) {
        Criteria criteria = sessionFactory.getCurrentSession().createCriteria(DailyVisit.class).setCacheable(true).setCacheRegion("dailyVisit");
        criteria.add(Restrictions.eq("dailyVisitId", dailyVisitId));
        criteria.add(Restrictions.eq("isDeleted", false));
        // A visit that exists but is flagged deleted yields null, the same as a missing id, and
        // more than one match throws.
        return (DailyVisit) criteria.uniqueResult();
    }

    @Override
    public List<DailyVisit> getDailyVisitCustomer(int tmpCustId) {
        Criteria criteria = sessionFactory.getCurrentSession().createCriteria(DailyVisit.class).setCacheable(true).setCacheRegion("dailyVisit");
        criteria.add(Restrictions.eq("tmpCustId", tmpCustId));
        criteria.add(Restrictions.eq("isDeleted", false));
        // No ordering is added here, unlike the employee and branch lists.
        return criteria.list();
    }

    @Override
    public List<DailyVisit> getDailyVisitsWithEmp(int empId) {
        Criteria criteria = sessionFactory.getCurrentSession().createCriteria(DailyVisit.class).setCacheable(true).setCacheRegion("dailyVisit");
        criteria.add(Restrictions.eq("masterEmployeeId", empId));
        criteria.add(Restrictions.eq("isDeleted", false));
        criteria.addOrder(Order.desc("visitDate"));
        return criteria.list();
    }

    @Override
    public DailyVisit findByTempCustomerId(int id) {
        Criteria criteria = sessionFactory.getCurrentSession().createCriteria(DailyVisit.class).setCacheable(true).setCacheRegion("dailyVisit");
        criteria.add(Restrictions.eq("isDeleted", false));
        criteria.add(Restrictions.eq("tmpCustId", id));
        // setMaxResults(1) keeps uniqueResult from throwing when a temporary customer has several
        // visits. With no ordering, the database decides which visit comes back, and null means
        // there are none.
        return (DailyVisit) criteria.setMaxResults(1).uniqueResult();
    }

    @Override
    public List<DailyVisit> getBranchDailyVisits(String branchId) {
        Criteria criteria = sessionFactory.getCurrentSession().createCriteria(DailyVisit.class).setCacheable(true).setCacheRegion("dailyVisit");
        criteria.add(Restrictions.eq("isDeleted", false));
        criteria.add(Restrictions.eq("branchId", branchId));
        criteria.addOrder(Order.desc("visitDate"));
        return criteria.list();
    }
}
