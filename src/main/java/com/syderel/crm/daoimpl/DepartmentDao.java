/*
 * Persists Department and MainDepartment rows and reads the ones not flagged deleted, grouping
 * departments under a main department through mainDepId. Department reads share the "department"
 * query-cache region, while main departments use "maindepartment". Deleted rows stay in the tables
 * and are hidden only by the isDeleted = false condition on each read.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.IDepartmentDao;
import com.syderel.crm.entity.Department;
import com.syderel.crm.entity.MainDepartment;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.LogicalExpression;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class DepartmentDao implements IDepartmentDao{

    @Autowired
    private SessionFactory sessionFactory;

    @Override
    public void saveDepartment(Department department) {
        // Save neither sets nor checks isDeleted, and the read methods see the row only while that
        // flag is false.
        sessionFactory.getCurrentSession().save(department);
    }

    @Override
    public List<Department> getDepartment() {
        Criteria c = sessionFactory.getCurrentSession().createCriteria(Department.class).setCacheable(true).setCacheRegion("department");
        c.add(Restrictions.eq("isDeleted",false));
        return c.list();
    }

    @Override
    public Department getDepartmentById(int departmentId) {
        Criteria c = sessionFactory.getCurrentSession().createCriteria(Department.class).setCacheable(true).setCacheRegion("department");
        Criterion id = Restrictions.eq("id", departmentId);
        Criterion isDelete = Restrictions.eq("isDeleted", false);
        // Joining the id and isDeleted tests with and works the same as adding them as two
        // separate restrictions, so a department flagged deleted yields null just like an unknown
        // id.
        LogicalExpression andExp = Restrictions.and(id, isDelete);
        c.add(andExp);
        return (Department) c.uniqueResult();
    }

    @Override
    public void saveMainDepartment(MainDepartment mainDep) {
        sessionFactory.getCurrentSession().save(mainDep);
    }

    @Override
    public List<MainDepartment> getMainDepartment() {
        Criteria c = sessionFactory.getCurrentSession().createCriteria(MainDepartment.class).setCacheable(true).setCacheRegion("maindepartment");
        c.add(Restrictions.eq("isDeleted",false));
        return c.list();
    }

    @Override
    public List<Department> getDepartment(int mainDepId) {
        Criteria c = sessionFactory.getCurrentSession().createCriteria(Department.class).setCacheable(true).setCacheRegion("department");
        // Returns the departments that are not flagged deleted and whose mainDepId matches, or an
        // empty list when the main department has none.
        c.add(Restrictions.eq("mainDepId",mainDepId));
        c.add(Restrictions.eq("isDeleted",false));
        return c.list();
    }
}
