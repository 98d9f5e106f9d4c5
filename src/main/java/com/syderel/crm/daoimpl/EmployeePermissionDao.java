/*
 * Persists employee permission records through the caller's transaction-bound Hibernate session.
 * Saving replaces the permission's role with a session-managed reference looked up by role id
 * before inserting. Lookups return either all permissions or the single permission linked to one
 * employee id.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.IEmployeePermissionDao;
import com.syderel.crm.entity.EmployeePermission;
import com.syderel.crm.entity.MasterEmployee;
import com.syderel.crm.entity.Role;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class EmployeePermissionDao implements IEmployeePermissionDao {

	@Autowired
	private SessionFactory sessionFactory;

	@Override
	public void saveEmployeePermission(EmployeePermission employeePermission) {
		// load returns a proxy for the role id, possibly without querying, so the saved permission
		// points at a Role managed by this session rather than the instance the caller passed in.
		Role r = sessionFactory.getCurrentSession().load(Role.class, employeePermission.getRole().getRoleId());
		employeePermission.setRole(r);
		sessionFactory.getCurrentSession().save(employeePermission);

	}

	@Override
	public void updateEmployeePermission(EmployeePermission employeePermission) {
		sessionFactory.getCurrentSession().update(employeePermission);

	}

	@Override
	public void deleteEmployeePermission(int employeePermissionId) {
	}

	@Override
	public EmployeePermission getEmployeePermission(int employeeId) {
		Session session = sessionFactory.getCurrentSession();
		// Loading the employee as a proxy lets the criteria compare by entity, which matches on
		// the employee's identifier without fetching the employee row first.
		MasterEmployee masterEmployee = session.load(MasterEmployee.class, employeeId);
		Criteria criteria = sessionFactory.getCurrentSession().createCriteria(EmployeePermission.class);
		criteria.add(Restrictions.eq("masterEmployee",masterEmployee));
		// Returns null when the employee has no permission; uniqueResult throws when more than one
		// permission row matches the employee.
		return (EmployeePermission) criteria.uniqueResult();
	}

	@Override
	public List<EmployeePermission> getEmployeePermission() {
		return sessionFactory.getCurrentSession().createCriteria(EmployeePermission.class).list();
	}

}
