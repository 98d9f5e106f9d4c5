/*
 * Integration test of fees per product and branch classification: a fresh product gets fee rows
 * for classifications 1 and 2, which are read through several lookups, updated, and deleted. The
 * second test checks that deleting a fee row through Hibernate leaves its product stored.
 */
package com.syderel.crm.serviceimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.syderel.crm.CrmTestBase;
import com.syderel.crm.entity.Product;
import com.syderel.crm.entity.ProductFees;
import com.syderel.crm.service.IProductFeesService;
import com.syderel.crm.service.IProductService;

public class ProductFeesServiceTest extends CrmTestBase {

	@Autowired
	private IProductFeesService service;

	@Autowired
	private IProductService productService;

	/**
	 * Saves one fee row from user 1; callers rely on saveProductFees filling in the id on the same
	 * object.
	 */
	private ProductFees fees(int productId, int classificationId, long amount) {
		ProductFees pf = new ProductFees();
		pf.setProductId(productId);
		pf.setBranchClassificationId(classificationId);
		pf.setFees(amount);
		pf.setInsertByUser(1);
		pf.setUpdateTime(new Date());
		service.saveProductFees(pf);
		return pf;
	}

	@Test
	public void feesPerProductAndClassification() {
		long base = System.nanoTime();
		// The range base..base+9 is unique for each run because base comes from nanoTime.
		Product p = ProductServiceTest.product(productService, "Fees " + base, base, base + 9);
		ProductFees metro = fees(p.getProductId(), 1, 1500);
		ProductFees urban = fees(p.getProductId(), 2, 900);

		assertEquals(urban.getProductFeesId(), service.getProFees(p.getProductId(), 2).getProductFeesId());
		// Map values are Longs, so the expected fee must be the long 1500L.
		assertEquals(1500L, service.getProductFeesId(p.getProductId(), 1).get("fee"));
		// Here the classification comes first and the product second, the reverse of getProFees
		// and getProductFeesId.
		Map<String, Object> fee = service.getProductFee(2, p.getProductId());
		assertEquals(900L, fee.get("productFee"));
		assertEquals("Fees " + base, fee.get("productName"));
		List<Map<String, Object>> withFees = productService.getProsuctWithFees();
		// The joined product list labels classification 1 as "Metro" and should carry the metro
		// row's id and fee.
		assertTrue(withFees.stream().anyMatch(m -> m.get("productFeeId").equals(metro.getProductFeesId())
				&& "Metro".equals(m.get("areaType")) && m.get("fees").equals(1500L)));

		// Only the id, fee and update fields are set, and the read below checks that the fee
		// changed from 1500 to 1700.
		ProductFees change = new ProductFees();
		change.setProductFeesId(metro.getProductFeesId());
		change.setFees(1700);
		change.setUpdateByUser(1);
		change.setUpdateTime(new Date());
		service.updateProductFees(change);
		assertEquals(1700L, service.getProductFeesId(metro.getProductFeesId()).getFees());

		service.deleteProductFees(urban.getProductFeesId());
		// Once the urban row is deleted, the lookup for product and classification 2 returns null.
		assertNull(service.getProFees(p.getProductId(), 2));
		assertTrue(service.getProductFees().stream().anyMatch(f -> f.getProductFeesId() == metro.getProductFeesId()));
		assertTrue(service.getProductFees().stream().noneMatch(f -> f.getProductFeesId() == urban.getProductFeesId()));
	}

	@Test
	public void deletingAFeeRowLeavesTheProduct() {
		long base = System.nanoTime();
		Product p = ProductServiceTest.product(productService, "Fees " + base, base, base + 9);
		// Deleting the fee entity directly must not cascade to the product it points to.
		deleteThroughHibernate(ProductFees.class, fees(p.getProductId(), 1, 1500).getProductFeesId());
		assertTrue(stored(Product.class, p.getProductId()));
	}
}
