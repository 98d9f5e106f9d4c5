/*
 * Stores and looks up employee records, including login names, reset-password tokens and
 * role-based lists built by joining employee_permission and role. Because the class has no
 * @Transactional, the getCurrentSession methods depend on a transaction started by the caller. The
 * methods for reset tokens and passwords instead open their own sessions, and the two writes
 * commit their own transactions, independent of any caller transaction. Lookups by id, username,
 * token and employee code share the "employee" query-cache region.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.IMasterEmployeeDao;
import com.syderel.crm.entity.MasterEmployee;

import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.hibernate.query.NativeQuery;
import org.hibernate.query.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class MasterEmployeeDao implements IMasterEmployeeDao {
	@Autowired
	private SessionFactory sessionFactory;

	@Override
	public int saveMasterEmployee(MasterEmployee masterEmployee) {
		// save assigns the generated empId, so it can be returned right away.
		sessionFactory.getCurrentSession().save(masterEmployee);
		return masterEmployee.getEmpId();
	}

	@Override
	public MasterEmployee getMasterEmployee(int masterEmployeeId) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(MasterEmployee.class).setCacheable(true)
				.setCacheRegion("employee");
		c.add(Restrictions.eq("empId", masterEmployeeId));
		return (MasterEmployee) c.uniqueResult();
	}

	@Override
	public List<MasterEmployee> getMasterEmployee() {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(MasterEmployee.class).setCacheable(true)
				.setCacheRegion("employee");
		c.add(Restrictions.eq("isDeleted", false));
		return c.list();
	}
	
	@Override
	public MasterEmployee getMasterEmployee(String userName) {
		Criteria criteria =sessionFactory.getCurrentSession().createCriteria(MasterEmployee.class).setCacheable(true)
				.setCacheRegion("employee");
		criteria.add(Restrictions.eq("username",userName));
		criteria.add(Restrictions.eq("isDeleted", false));
		return (MasterEmployee) criteria.uniqueResult();
	}

	@Override
	public List<MasterEmployee> getMasterEmployeeID() {
		// Sorting by empId descending with one max result yields a list holding only the highest
		// empId, deleted employees included.
		Query query =  sessionFactory.getCurrentSession().createQuery("from MasterEmployee order by empId desc").setCacheable(true)
				.setCacheRegion("employee");
		query.setMaxResults(1);
		return query.list();
	}
	
	@Override
	public List<MasterEmployee> checkEmail(MasterEmployee employee) {
			  String email=employee.getUsername();
			  // A separate session is opened and closed here, so the returned employees are
			  // detached from any caller session.
			  Session session = sessionFactory.openSession();
			  Criteria c = session.createCriteria(MasterEmployee.class).add(Restrictions.eq("username", email));
		      List<MasterEmployee> list = c.list();
		      session.close();
		      return list;
	}

	@Override
	public void UpdateSecureTokenExpTime(MasterEmployee employee) {
		int uid=employee.getEmpId();
		String secureToken = employee.getResetPasswordToken();
		Date expirationDate=employee.getResetPasswordExpires();
		 // The loaded instance is managed, so the setters are flushed at commit without an
		 // explicit update. The caller's object is replaced by the loaded one and is not the one
		 // changed. If no employee has that id, get returns null and the first setter throws.
		 try (Session session = sessionFactory.openSession()) {
			 session.beginTransaction();
			 employee = session.get(MasterEmployee.class, uid);
			 employee.setResetPasswordToken(secureToken);
			 employee.setResetPasswordExpires(expirationDate);
			 session.getTransaction().commit();
		 }
	}

	@Override
	public List<MasterEmployee> getByResetPasswordToken(MasterEmployee employee) {
		  String token=employee.getResetPasswordToken();
		  Session session = sessionFactory.openSession();
		  Criteria c = session.createCriteria(MasterEmployee.class).add(Restrictions.eq("resetPasswordToken", token));
		  
		  List<MasterEmployee> list = c.list();
		  session.close();
	      return list;
	}

	@Override
	public void resetPassword(MasterEmployee employee) {
		 Integer id=employee.getEmpId();
		 String password=employee.getPassword();
		 try (Session session = sessionFactory.openSession()) {
			 session.beginTransaction();
			 employee = session.get(MasterEmployee.class, id);
			 employee.setPassword(password);
			 // Clearing the token and its expiry means later token lookups no longer find this
			 // employee.
			 employee.setResetPasswordExpires(null);
			 employee.setResetPasswordToken(null);
			 session.getTransaction().commit();
		 }
		
		
	}

	@Override
	public MasterEmployee getMasterEmp(String resetPasswordToken) {
		Criteria criteria = sessionFactory.getCurrentSession().createCriteria(MasterEmployee.class).setCacheable(true)
				.setCacheRegion("employee");
		criteria.add(Restrictions.eq("resetPasswordToken",resetPasswordToken));
		
		return (MasterEmployee) criteria.uniqueResult();
	}

	@Override
	public List<MasterEmployee> getEmp(String branchId, int mainDep, int dep) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(MasterEmployee.class).setCacheable(true)
                .setCacheRegion("employee");
		c.add(Restrictions.eq("isDeleted", false));
		// "0" and 0 each mean "no filter". For example, getEmp("0", 3, 0) returns non-deleted
		// employees of main department 3 in any branch.
		if(!branchId.equals("0"))
			c.add(Restrictions.eq("branchId", branchId));
		if(mainDep!=0)
			c.add(Restrictions.eq("mainDepId", mainDep));
		if(dep!=0)
			c.add(Restrictions.eq("depId", dep));
		
		return c.list();
	}

	@Override
	public MasterEmployee getMasterEmployeeByEmpId(String empId) {
		Criteria criteria = sessionFactory.getCurrentSession().createCriteria(MasterEmployee.class).setCacheable(true)
				.setCacheRegion("employee");
		criteria.add(Restrictions.eq("employeeId",empId));
		return (MasterEmployee) criteria.uniqueResult();
	}

	@Override
	public List<MasterEmployee> getAllRMs(String branchCode) {
		// assigned_branch is matched as a substring through LIKE, so code "12" also matches a
		// stored value such as "112". Only employees with a non-empty rm_code in the 'Retail
		// Branch Vertical' department are returned.
		NativeQuery query = sessionFactory.getCurrentSession().createSQLQuery("select * from master_employee where rm_code is not null and rm_code != '' and is_deleted=false and assigned_branch like :branchCode and depId in (select id from department where dep_name='Retail Branch Vertical')")
				.addEntity(MasterEmployee.class).setParameter("branchCode", "%" + branchCode + "%");
		return query.list();
	}

	@Override
	public List<Object[]> getAllCMs() {
		// Each row is an Object[] of full name, employee_id and role_name. An employee holding
		// several matching roles appears once per role.
		NativeQuery query = sessionFactory.getCurrentSession().createSQLQuery("select concat(me.first_name, ' ',me.last_name) as name, me.employee_id, r.role_name from master_employee me, employee_permission ep, role r where me.emp_id = ep.masterEmployee_id and ep.role_id = r.role_id and r.role_name like '%Compliance%' and me.is_deleted=0");
		return query.list();
	}

	@Override
	public List<Object[]> getAllAMs() {
		// Any role containing "Accounts" counts, except the exact name RETAIL ACCOUNTS HEAD.
		NativeQuery sql = sessionFactory.getCurrentSession().createSQLQuery("select concat(me.first_name, ' ',me.last_name) as name, me.employee_id, r.role_name from master_employee me, employee_permission ep, role r where me.emp_id = ep.masterEmployee_id and  ep.role_id = r.role_id and r.role_name like '%Accounts%' and r.role_name not in ('RETAIL ACCOUNTS HEAD')  and me.is_deleted=0");
		return sql.list();
	}

	@Override
	public List<Object[]> getAllCollMans() {
		NativeQuery sql = sessionFactory.getCurrentSession().createSQLQuery("select concat(me.first_name, ' ',me.last_name) as name, me.employee_id, r.role_name from master_employee me, employee_permission ep, role r where me.emp_id = ep.masterEmployee_id and  ep.role_id = r.role_id and r.role_name like '%CAD%' and me.is_deleted=0");
		return sql.list();
	}

	@Override
	public void updateMasterEmployee(MasterEmployee employee) {
		sessionFactory.getCurrentSession().update(employee);
	}

	@Override
	public String getMaxEmployeeId(String branchShortCode) {
		// max on a text column compares strings, so "AB9" ranks above "AB10". The result is null
		// when no id starts with the prefix.
		NativeQuery sql = sessionFactory.getCurrentSession().createSQLQuery("select max(employee_id) eid from master_employee where employee_id like :branchShortCode")
				.setParameter("branchShortCode", branchShortCode + "%");
		return (String) sql.uniqueResult();
	}

	
}
