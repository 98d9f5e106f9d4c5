/*
 * Declares saving and listing products; getProductId is overloaded to take an int id or a boxed
 * Long amount.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.Product;

import java.util.List;

public interface IProductDao {
    void saveProduct(Product product);

    List<Product> getProducts();

    List<Product> getProductID();

    Product getProductId(int productId);

    Product getProductId(Long productAmt);
}
