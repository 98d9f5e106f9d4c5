/*
 * Manages product fee records through the product-fees DAO, with each annotated method in its own
 * transaction. Updates copy a few fields onto the entity loaded in that transaction instead of
 * handing the incoming object to the DAO. Deletes set a deleted flag. Several lookups reduce a fee
 * record to a small map for callers that need only the fee and product details.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.IProductFeesDao;
import com.syderel.crm.entity.ProductFees;
import com.syderel.crm.service.IProductFeesService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ProductFeesService implements IProductFeesService {
	
	@Autowired
	private IProductFeesDao productFeesDao;

	@Override
	@Transactional
	public void saveProductFees(ProductFees productFees) {
		productFeesDao.saveProductFees(productFees);
	}

	@Override
	@Transactional
	public void updateProductFees(ProductFees productFees) {
		// Loads the stored row by the incoming id and copies only fees, updater and update time;
		// other fields of the argument are ignored, and an id with no stored row changes nothing.
		ProductFees pro =  productFeesDao.getProductFeesId(productFees.getProductFeesId());
        if (pro != null) {
            pro.setFees(productFees.getFees());
            pro.setUpdateByUser(productFees.getUpdateByUser());
            pro.setUpdateTime(productFees.getUpdateTime());

        }
		
	}

	@Override
	@Transactional
	public void deleteProductFees(int productFeesId) {
		// Soft delete through the public lookup below; the flag change has no explicit save and
		// depends on the transaction persisting the loaded entity.
		getProductFeesId(productFeesId).setDeleted(true);		
	}

	@Override
	@Transactional
	public List<ProductFees> getProductFees() {
		
		return productFeesDao.getProductFees();
	}

	@Override
	@Transactional
	public ProductFees getProductFeesId(int productFeesId) {
			return productFeesDao.getProductFeesId(productFeesId);
	}

	@Override
	@Transactional
	public Map<String, Object> getProductFeesId(int productId,int brId) {
		Map<String, Object> map = new HashMap<>();
		// This lookup uses product id and branch id and exposes only the fee under key "fee". The
		// record is dereferenced without a null check, so a matching record is expected.
		ProductFees pf = productFeesDao.getProductFeesId(productId,brId);
		map.put("fee", pf.getFees());
		return map;
	}

	@Override
	@Transactional
	public Map<String, Object> getProductFee(int clsId, int productId) {
		Map<String,Object> map = new HashMap<>();
		// The DAO takes the classification id first. getProFees below receives productId first and
		// swaps the order before calling this same query.
		ProductFees porFee = productFeesDao.getProductFee(clsId, productId);
		map.put("productFee", porFee.getFees());
		map.put("productName", porFee.getProduct().getProductName());
		map.put("productId", porFee.getProduct().getProductId());
        return map;
	}
	
	
	@Override
	public List<ProductFees> getProductFees(int clsId, int productId) {
		return null;
	}
	
	
	@Override
	@Transactional
	public ProductFees getProFees(int productId, int clsId) {
		return productFeesDao.getProductFee(clsId, productId);
	}
}
