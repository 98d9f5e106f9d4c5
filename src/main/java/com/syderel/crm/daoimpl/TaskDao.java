/*
 * Reads and writes Task rows through the current Hibernate session, inside transactions opened by
 * the class-level @Transactional.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.ITaskDao;
import com.syderel.crm.entity.Task;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Repository
public class TaskDao implements ITaskDao {

	@Autowired
	private SessionFactory sessionFactory;

	@Override
	public List<Task> getEmployeeTasks(int empid) {
		// The query cache region "product" is the same region getProducts in TempCustomerDao uses.
		Criteria c = sessionFactory.getCurrentSession().createCriteria(Task.class)
				.setCacheable(true)
				.setCacheRegion("product");
		
		// Separate add calls are ANDed, so only tasks assigned to empid that are not soft-deleted
		// come back.
		c.add(Restrictions.eq("assignedUser", empid));
		
		c.add(Restrictions.eq("isDeleted", false));
		
		return c.list();
	}

	@Override
	public void addTask(Task task) {
		sessionFactory.getCurrentSession().save(task);

	}

}
