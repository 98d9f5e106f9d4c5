/*
 * Integration test of products with value ranges: two adjacent ranges are saved and looked up by
 * id and by a value that falls inside a range. One range is then widened and deleted. Because each
 * base comes from nanoTime, the ranges do not overlap products from other runs.
 */
package com.syderel.crm.serviceimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.syderel.crm.CrmTestBase;
import com.syderel.crm.entity.Product;
import com.syderel.crm.service.IProductService;

public class ProductServiceTest extends CrmTestBase {

	@Autowired
	private IProductService service;

	/**
	 * Shared helper, also used by the fee tests, that saves a product on branch 1001 and returns
	 * it with its id filled in.
	 */
	static Product product(IProductService service, String name, long min, long max) {
		Product p = new Product();
		p.setProductName(name);
		p.setMinValue(min);
		p.setMaxValue(max);
		p.setBranchId("1001");
		service.saveProduct(p);
		return p;
	}

	@Test
	public void saveFindUpdateAndDeleteProducts() {
		long base = System.nanoTime();
		Product low = product(service, "Low " + base, base, base + 99);
		Product high = product(service, "High " + base, base + 100, base + 199);
		// high is saved last, and getProductID is expected to return it first.
		assertEquals(high.getProductId(), service.getProductID().get(0).getProductId());
		assertTrue(service.getProducts().stream().anyMatch(p -> p.getProductId() == low.getProductId()));
		// Both range ends are inclusive: base+99 falls in low, base+100 in high, and base+200 in
		// neither, so it gives null.
		assertEquals(low.getProductId(), service.getProductId(Long.valueOf(base + 99)).getProductId());
		assertEquals(high.getProductId(), service.getProductId(Long.valueOf(base + 100)).getProductId());
		assertNull(service.getProductId(Long.valueOf(base + 200)));

		// The update lowers low's minimum to base-50, so the value base-10, below its old range,
		// now resolves to it.
		Product change = new Product();
		change.setProductId(low.getProductId());
		change.setProductName("Lower " + base);
		change.setMinValue(base - 50);
		change.setMaxValue(base + 99);
		change.setUpdateByUser(1);
		change.setUpdateTime(new Date());
		service.updateProduct(change);
		Product read = service.getProductId(low.getProductId());
		assertEquals("Lower " + base, read.getProductName());
		assertEquals(base - 50, read.getMinValue());
		assertEquals(low.getProductId(), service.getProductId(Long.valueOf(base - 10)).getProductId());

		service.deleteProduct(low.getProductId());
		// After deletion, lookup by id returns null and the product list drops it.
		assertNull(service.getProductId(low.getProductId()));
		assertTrue(service.getProducts().stream().noneMatch(p -> p.getProductId() == low.getProductId()));
	}
}
