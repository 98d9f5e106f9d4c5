package com.syderel.crm.dao;

import com.syderel.crm.entity.ProductFees;

import java.util.List;

public interface IProductFeesDao {
    void saveProductFees(ProductFees productFees);

    List<ProductFees> getProductFees();

    List<ProductFees> getProductFeesID();

    ProductFees getProductFeesId(int productFeesId);

    ProductFees getProductFeesId(int productFeesId, int productId);

    ProductFees getProductFee(int productId, int bundledProductId);
}
