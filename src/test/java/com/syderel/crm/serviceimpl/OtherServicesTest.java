/*
 * Integration test of the other-services catalogue: two services with a shared unique name prefix
 * are saved, listed, read back as a map, updated and deleted. The nanoTime prefix keeps earlier
 * runs' rows out of the count.
 */
package com.syderel.crm.serviceimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.syderel.crm.CrmTestBase;
import com.syderel.crm.entity.OtherService;
import com.syderel.crm.service.IOtherServicesService;

public class OtherServicesTest extends CrmTestBase {

	@Autowired
	private IOtherServicesService service;

	@Test
	public void saveListUpdateAndDeleteOtherServices() {
		String name = "Audit " + System.nanoTime();
		OtherService[] saved = new OtherService[2];
		// Fees are 250.5 and 251.5, so the names end in 0 and 1 and both rows share the prefix.
		for (int i = 0; i < 2; i++) {
			saved[i] = new OtherService();
			saved[i].setServiceName(name + i);
			saved[i].setFees(250.5f + i);
			service.saveOtherService(saved[i]);
		}
		int id = saved[0].getServiceId();
		assertTrue(service.getOtherServices().stream().filter(s -> s.getServiceName().startsWith(name)).count() == 2);
		assertEquals(name + "0", service.getOtherService1(id).get("serviceName"));

		saved[0].setFees(300f);
		service.UpdateOtherService(saved[0]);
		// The map value is a boxed Float, so the expected value must be the float 300f.
		assertEquals(300f, service.getOtherService1(id).get("fees"));

		service.deleteService(id);
		// After deletion the map lookup returns null and the full list no longer has the id.
		assertNull(service.getOtherService1(id));
		assertTrue(service.getOtherServices().stream().noneMatch(s -> s.getServiceId() == id));
	}
}
