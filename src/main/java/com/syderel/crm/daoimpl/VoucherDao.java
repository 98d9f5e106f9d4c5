/*
 * Saves Voucher rows and looks them up through the current Hibernate session without its own
 * transaction, so the caller must have one bound.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.IVoucherDao;
import com.syderel.crm.entity.Voucher;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class VoucherDao implements IVoucherDao {

	@Autowired
	private SessionFactory sessionFactory;
	
	@Override
	public void saveVoucher(Voucher voucher) {
		sessionFactory.getCurrentSession().save(voucher);
	}

	@Override
	public List<Voucher> getVouchers(Long accountNo) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(Voucher.class);
		c.add(Restrictions.eq("accountNo", accountNo));
		c.add(Restrictions.eq("isDeleted", false));
		return c.list();
	}

	@Override
	public Voucher getVoucher(int voucherId) {
		Criteria c = sessionFactory.getCurrentSession().createCriteria(Voucher.class);
		// uniqueResult gives null when no voucher has this id, and unlike getVouchers it does not
		// skip rows flagged isDeleted.
		c.add(Restrictions.eq("id",voucherId));
		return (Voucher) c.uniqueResult();
	}

}
