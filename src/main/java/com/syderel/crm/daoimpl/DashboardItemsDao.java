/*
 * Reads the dashboard item catalogue and manages, per employee, the DashboardItemsAllows rows that
 * select items from it. Deleting by employee id and then saving a new list replaces one employee's
 * set.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.IDashboardItemsDao;
import com.syderel.crm.entity.DashboardItems;
import com.syderel.crm.entity.DashboardItemsAllows;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class DashboardItemsDao implements IDashboardItemsDao{

    @Autowired
    private SessionFactory sessionFactory;

    @Override
    public List<DashboardItems> getDashboardItems() {
        // Not cached and not filtered, so every DashboardItems row is returned.
        Criteria c = sessionFactory.getCurrentSession().createCriteria(DashboardItems.class);
        return c.list();
    }

    @Override
    public void saveDashboardItemsAllows(List<DashboardItemsAllows> allowItems) {
        // Each item is saved in the same current session, and an empty list saves nothing.
        for(DashboardItemsAllows item : allowItems){
            sessionFactory.getCurrentSession().save(item);
        }
    }

    @Override
    public void deleteDashboardItemsByEmpId(int empId) {
          // The native SQL bulk delete goes straight to the table, so DashboardItemsAllows objects
          // already loaded in this session are not removed from it.
          sessionFactory.getCurrentSession().createSQLQuery("delete from dashboard_items_allows where emp_id="+empId).executeUpdate();
    }

    @Override
    public List<DashboardItemsAllows> getDashboardItemsAllows(int empid) {
       Criteria c = sessionFactory.getCurrentSession().createCriteria(DashboardItemsAllows.class);
       c.add(Restrictions.eq("empId",empid));
       return c.list();
    }
}
