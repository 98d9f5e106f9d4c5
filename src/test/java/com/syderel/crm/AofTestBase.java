/*
 * newTid saves, through the program's own services, a courier, a product, a prospect tied to that
 * product, and a TID tied to the prospect and courier. It keeps the product and the prospect in
 * fields that tests can read. The other helpers send and read JSON as the admin.
 */
package com.syderel.crm;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.Date;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultActions;

import com.syderel.crm.entity.Courier;
import com.syderel.crm.entity.Product;
import com.syderel.crm.entity.TID;
import com.syderel.crm.entity.TempCustomer;
import com.syderel.crm.service.ICourierService;
import com.syderel.crm.service.IProductService;
import com.syderel.crm.service.ITempCustomerService;
import com.syderel.crm.service.ITidService;

/** What an account opening starts from: a product, a prospect (TempCustomer) and its TID. */
public abstract class AofTestBase extends CrmTestBase {

	@Autowired
	protected ITidService tidService;
	@Autowired
	protected ITempCustomerService tempCustomerService;
	@Autowired
	protected IProductService productService;
	@Autowired
	protected ICourierService courierService;

	/**
	 * Every newTid call overwrites these, so they describe only the latest TID.
	 */
	protected Product product;
	protected TempCustomer prospect;

	/** A new product, prospect and TID (id System.nanoTime()) in the given status, at branch 1001, by the admin. */
	protected TID newTid(String status) {
		// One value gives the names and the mail address a unique suffix and also becomes the
		// TID's key.
		long n = System.nanoTime();
		// Saved first, so its generated courier id exists when the TID is built.
		Courier courier = new Courier();
		courierService.saveCourier(courier);
		product = new Product();
		product.setProductName("Product " + n);
		productService.saveProduct(product);
		prospect = new TempCustomer();
		prospect.setCompanyName("CO " + n);
		prospect.setCustomerFullName("NAME " + n);
		prospect.setEmailId("c" + n + "@a3.example");
		// Keeps the last nine digits: n = 123456789012345 gives 789012345, so the number is
		// 9789012345. Leading zeros are dropped, so the number can be shorter.
		prospect.setContactNo("9" + n % 1000000000L);
		prospect.setProductId(product.getProductId());
		prospect.setBranchId("1001");
		prospect.setMasterEmpId(1);
		tempCustomerService.saveTempCustomer(prospect);
		TID tid = new TID();
		tid.setTId(n);
		tid.setCustId((int) prospect.getCustomertId());
		tid.setStatus(status);
		tid.setBranchId("1001");
		tid.setCourierId(courier.getCourierId());
		tid.setMasterEmployeeId(1);
		tid.setDateOfGeneration(new Date());
		tidService.saveTid(tid);
		return tid;
	}

	/** A JSON object of the keys and values (as strings). */
	@SuppressWarnings("unchecked")
	protected static String json(Object... keysAndValues) {
		JSONObject o = new JSONObject();
		// Reads key/value pairs; with an odd count, the last key throws
		// ArrayIndexOutOfBoundsException. For example, json("tid", 5) gives {"tid":"5"}.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			o.put(keysAndValues[i], String.valueOf(keysAndValues[i + 1]));
		}
		return o.toJSONString();
	}

	protected ResultActions postJson(String url, String json) throws Exception {
		return mvc.perform(post("/" + url).with(as(ADMIN)).contentType(MediaType.APPLICATION_JSON).content(json));
	}

	protected JSONObject body(ResultActions result) throws Exception {
		// Casts the parsed body to an object, so an answer that is an array or not JSON fails
		// here.
		return (JSONObject) new JSONParser().parse(result.andReturn().getResponse().getContentAsString());
	}

	protected JSONObject getBody(String url) throws Exception {
		return body(mvc.perform(get("/" + url).with(as(ADMIN))));
	}
}
