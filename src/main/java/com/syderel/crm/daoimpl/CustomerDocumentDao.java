/*
 * Stores customer document records and reads documents or customer accounts by a customer key, all
 * on the transaction-bound Hibernate session. The list variant saves each item separately and
 * flushes and clears the session between items.
 */
package com.syderel.crm.daoimpl;

import com.syderel.crm.dao.ICustomerDocumentDao;
import com.syderel.crm.entity.CustomerAccount;
import com.syderel.crm.entity.CustomerDocument;

import java.util.List;

import org.hibernate.AssertionFailure;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/*
 * CUSTOMER DOCUMENT DAO IMPLEMENTATION
 */

@Repository
public class CustomerDocumentDao implements ICustomerDocumentDao {

	@Autowired
	private SessionFactory sessionFactory;

	@Override
	//SAVE CUSTOMER DOCUMENT 
	public void saveCustomerDocument(CustomerDocument customerDocument) {
		// persist returns nothing, unlike save elsewhere, so the caller reads any generated id
		// from the entity afterwards.
		sessionFactory.getCurrentSession().persist(customerDocument);
	}

	@Override
	//GET CUSTOMER DOCUMENTS
	public List<CustomerDocument> getCustomerDocument(Long tId) {
		Criteria criteria = sessionFactory.getCurrentSession().createCriteria(CustomerDocument.class);
		criteria.add(Restrictions.eq("tId", tId));
		return criteria.list();
	}
	
	@Override
	//SAVE CUSTOMER DOCUMENT LIST
	public void saveCustomerDocument(List<CustomerDocument> customerDocumentList) {
		Session session = sessionFactory.getCurrentSession();  
	      for(int i = 0; i < customerDocumentList.size(); i++) {
	    	  CustomerDocument customerDocument = customerDocumentList.get(i);
	         try {  
	            session.save(customerDocument);  
	            // Flushing sends each insert at once and clearing empties the session, so memory
	            // stays flat over a long list. Clearing also detaches any entity the caller loaded
	            // earlier in this session. An exception ends the loop with earlier items already
	            // flushed in the transaction.
	            session.flush();    
	            session.clear();    
	         } catch(AssertionFailure ae) {   
	             throw ae;
	         } catch(Exception e) {    
	             throw e;
	         }  
	      }    
	 }

	@Override
	//GET CUSTOMER DETAILS BASED ON CUSTOMER ID 
	public List<CustomerAccount> getCustomerDetails(Long tId) {
		Criteria criteria = sessionFactory.getCurrentSession().createCriteria(CustomerAccount.class);
		// Returns a list because the criteria may match several CustomerAccount rows for one
		// customerId.
		criteria.add(Restrictions.eq("customerId",tId));
		return criteria.list();
	}

}
