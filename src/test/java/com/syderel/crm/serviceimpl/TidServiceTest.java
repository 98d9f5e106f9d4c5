/*
 * Exercises TID lookups, status changes, deletion, status history and courier assignment through
 * the Spring-injected services. Each test starts from a fresh TID made by the inherited newTid
 * helper with status "Running", tied to branch "1001", employee 1 and the inherited prospect. The
 * last test deletes rows through Hibernate directly, removing the courier assignment before its
 * TID, and checks that the rows they refer to survive.
 */
package com.syderel.crm.serviceimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.syderel.crm.AofTestBase;
import com.syderel.crm.entity.Branch;
import com.syderel.crm.entity.Courier;
import com.syderel.crm.entity.MasterEmployee;
import com.syderel.crm.entity.TID;
import com.syderel.crm.entity.TidCourier;
import com.syderel.crm.entity.TidStatus;
import com.syderel.crm.entity.TempCustomer;
import com.syderel.crm.service.ITidCourierService;
import com.syderel.crm.service.ITidStatusService;

/** J3.9: TIDs, their statuses and couriers, through the services of the context. */
public class TidServiceTest extends AofTestBase {

	@Autowired
	private ITidStatusService tidStatusService;
	@Autowired
	private ITidCourierService tidCourierService;

	@Test
	public void tidsByIdBranchEmployeeAndProspect() {
		TID tid = newTid("Running");
		long id = tid.getTId();
		assertTrue(tidService.getBranchTid("1001").stream().anyMatch(t -> t.getTId() == id));
		assertEquals(id, (long) tidService.findByTempCustomerId(tid.getCustId()).getTId());
		// 86400000 ms is 24 hours, so the window runs from a day ago to a day ahead and contains
		// the TID just created.
		Date from = new Date(System.currentTimeMillis() - 86400000L), to = new Date(System.currentTimeMillis() + 86400000L);
		// The id is boxed to Long here, so the match needs the view map to hold a Long under
		// "tID", not an Integer.
		assertTrue(tidService.getAllViewTid("1001", from, to).stream().anyMatch(m -> m.get("tID").equals(id)));
		// Employee views carry no TID id, so the row is recognised by the prospect's full name.
		assertTrue(tidService.getEmpViewTid(1, from, to).stream().anyMatch(m -> m.get("customerName").equals(prospect.getCustomerFullName())));
		tid.setStatus("AOFProcessing");
		tidService.updateTidStatus(tid);
		assertEquals("AOFProcessing", tidService.getTid(id).getStatus());
		tidService.deleteTid(id);
		assertNull(tidService.getTIDById(id));
	}

	@Test
	public void statusesOfATid() {
		long id = newTid("Running").getTId();
		TidStatus first = new TidStatus(), second = new TidStatus();
		first.settId(id);
		second.settId(id);
		tidStatusService.saveTidStatus(first);
		tidStatusService.saveTidStatus(second);
		// The second status saved comes back at index 0, so getTidStatus lists a TID's statuses
		// newest first.
		assertEquals(second.getId(), tidStatusService.getTidStatus(id).get(0).getId());
		// The TID's id, not a status id, is passed here, and a status belonging to that TID is
		// expected back.
		assertEquals(id, (long) tidStatusService.getTIDStatusById(id).gettId());
	}

	@Test
	public void couriersAndTheCourierOfATid() {
		TID tid = newTid("Running");
		Courier courier = new Courier();
		courierService.saveCourier(courier);
		courier.setAddress("Depot 2");
		// The address is set after the first save, so only updateCourier can carry it to the
		// stored row checked below.
		courierService.updateCourier(courier);
		TidCourier sent = new TidCourier();
		sent.setTId(tid.getTId());
		sent.setCourierId(courier.getCourierId());
		sent.setMasterEmployeeId(1);
		tidCourierService.saveTidCourier(sent);
		assertEquals(courier.getCourierId(), tidCourierService.getTIDCourier(tid.getTId()).getCourierId());
		assertEquals("Depot 2", tidCourierService.getTIDCourierById(sent.getId()).getCourier().getAddress());
		tid.setCourierId(courier.getCourierId());
		// updateTidCourier takes the TID itself, and the next assertion reads the stored TID to
		// confirm its courierId changed.
		tidCourierService.updateTidCourier(tid);
		assertEquals(courier.getCourierId(), tidService.getTIDById(tid.getTId()).getCourierId());
		courierService.deleteCourier(courier.getCourierId());
		assertNull(courierService.getCourierById(courier.getCourierId()));
	}

	@Test
	public void deletingACourierAssignmentAndItsTidLeavesTheSharedRows() {
		TID tid = newTid("Running");
		TidCourier sent = new TidCourier();
		sent.setTId(tid.getTId());
		// Reuses whatever courier the new TID already references, so no courier has to be created.
		sent.setCourierId(tid.getCourierId());
		sent.setMasterEmployeeId(1);
		tidCourierService.saveTidCourier(sent);
		// The assignment goes first because it refers to the TID; the TID must still be stored
		// afterwards.
		deleteThroughHibernate(TidCourier.class, sent.getId());
		assertTrue(stored(TID.class, tid.getTId()));
		deleteThroughHibernate(TID.class, tid.getTId());
		assertTrue(stored(Courier.class, tid.getCourierId()) && stored(Branch.class, "1001") && stored(MasterEmployee.class, 1)
				&& stored(TempCustomer.class, prospect.getCustomertId()));
	}
}
