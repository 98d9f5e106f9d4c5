/*
 * Product service that keeps products and exposes them with their fee records, each annotated
 * method running in a transaction around the product DAO. Updates copy selected fields onto the
 * entity loaded by id, and deletes set a deleted flag. The listing with fees walks each product's
 * fee collection while the transaction is still open.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.IProductDao;
import com.syderel.crm.entity.Product;
import com.syderel.crm.entity.ProductFees;
import com.syderel.crm.service.IProductService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ProductService implements IProductService {
	
	@Autowired
	private IProductDao productDao;

	@Override
	@Transactional
	public void saveProduct(Product product) {
		productDao.saveProduct(product);
	}

	@Override
	@Transactional
	public void updateProduct(Product product) {
		// Copies name, min and max value, updater and update time onto the stored product; nothing
		// happens when the id matches no product.
		Product pro =  productDao.getProductId(product.getProductId());
        if (pro != null) {
            pro.setProductName(product.getProductName());
            pro.setMinValue(product.getMinValue());
            pro.setMaxValue(product.getMaxValue());
            pro.setUpdateByUser(product.getUpdateByUser());
            pro.setUpdateTime(product.getUpdateTime());

        }
		
	}

	@Override
	@Transactional
	public void deleteProduct(int productId) {
	  getProductId(productId).setDeleted(true);		
	}

	@Override
	@Transactional
	public List<Product> getProducts() {
		return productDao.getProducts();
	}

	@Override
	@Transactional
	public Product getProductId(int productId) {
		return productDao.getProductId(productId);
	}

	@Override
	@Transactional
	public List<Product> getProductID() {
		return productDao.getProductID();
	}

	@Override
	@Transactional
	public List<Map<String,Object>> getProsuctWithFees() {
		List<Product> productList = productDao.getProducts();
		List<Map<String,Object>> list = null;
		if(productList!=null) {
			list = new ArrayList<>();
			for(Product p:productList) {
				// The fee list and each fee's branch classification are walked inside this
				// transaction, which keeps these related objects reachable if they load lazily.
				for(ProductFees pf : p.getProductFeesList()) {
					if(!pf.isDeleted()) {
						Map<String,Object> map = new HashMap<>();
						map.put("productFeeId", pf.getProductFeesId());
						map.put("productId", p.getProductId());
						map.put("productName", p.getProductName());
						map.put("minValue", p.getMinValue());
						map.put("maxValue", p.getMaxValue());
						map.put("areaTypeId", pf.getBranchClassificationId());
						map.put("areaType", pf.getBranchClassification().getType());
						map.put("fees", pf.getFees());
						list.add(map);
					}
				}
			}
		}
		return list;
	}
	
	
	@Override
	@Transactional
	public Product getProductId(Long productAmt) {
		return productDao.getProductId(productAmt);
	}

	
}
