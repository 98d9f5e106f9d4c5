/*
 * Declares saving and listing product fees, and fetching one by fee id or by product and branch
 * classification ids.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.ProductFees;

import java.util.List;

public interface IProductFeesDao {
    void saveProductFees(ProductFees productFees);

    List<ProductFees> getProductFees();

    List<ProductFees> getProductFeesID();

    ProductFees getProductFeesId(int productFeesId);

    ProductFees getProductFeesId(int productId, int branchClassificationId);

    /**
     * Takes the same two ids as the two-argument getProductFeesId in reverse order, so swapped
     * arguments still compile.
     */
    ProductFees getProductFee(int branchClassificationId, int productId);
}
