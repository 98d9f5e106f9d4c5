/*
 * Declares create, update and delete for ProductFees records, plus lookups by a product id
 * combined with a branch classification id.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.ProductFees;

import java.util.List;
import java.util.Map;

public interface IProductFeesService {
	
	public void saveProductFees(ProductFees productFees);
	
	public void updateProductFees(ProductFees productFees);
	
	public void deleteProductFees(int id);
	
	public List<ProductFees> getProductFees();
	
	public ProductFees getProductFeesId(int id);
	
	/**
	 * Parameter order differs among the two-int lookups. This method and getProFees take the
	 * product id first, while getProductFees(int,int) and getProductFee take the class id first.
	 */
	public Map<String,Object> getProductFeesId(int productId,int branchClassificationId);
	
	public List<ProductFees> getProductFees(int classId,int productId);
	
	public Map<String,Object> getProductFee(int classId,int productId);
	
	public ProductFees getProFees(int productId, int classificationId);

}
