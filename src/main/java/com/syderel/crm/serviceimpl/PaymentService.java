/*
 * Card service whose class-level transaction annotation wraps every public method. Each method
 * passes its arguments straight to the payment DAO and returns its result, covering card listing
 * per account, fetch by id, save and delete.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.IPaymentDao;
import com.syderel.crm.entity.CustomerCards;
import com.syderel.crm.service.IPaymentService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class PaymentService implements IPaymentService {
	@Autowired
	private IPaymentDao paymentDao;
	@Override
	public List<CustomerCards> getCardDetails(long accountNo) {
		return paymentDao.getCardDetails(accountNo);
	}
	@Override
	public CustomerCards getCardById(long id) {
		return paymentDao.getCardById(id);
	}
	@Override
	public void saveCard(CustomerCards card) {
		paymentDao.saveCard(card);
	}
	@Override
	public void deleteCardById(long accountNo, long cardId) {
		paymentDao.deleteCardById(accountNo, cardId);
	}

}
