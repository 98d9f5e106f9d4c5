/*
 * Integration test of tech-support tickets and replies: two tickets are opened by employee 1 on
 * branch 1001, and two replies are added to the first. The test then checks each lookup: by ticket
 * id, the full list, by 1, by branch, and replies per ticket.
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

import com.syderel.crm.entity.TechSupport;
import com.syderel.crm.entity.TechSupportReply;
import com.syderel.crm.service.ITechSupportService;

/** J8.6: tech support tickets and their replies. */
public class TechSupportServiceTest extends ActivityTestBase {

	@Autowired
	private ITechSupportService service;

	/**
	 * Returns the new ticket's id as given back by saveTechSupport.
	 */
	private int ticket(String subject) {
		TechSupport ticket = new TechSupport();
		ticket.setSubject(subject);
		ticket.setDate(new Date());
		ticket.setInsertById(1);
		ticket.setBranch("1001");
		return service.saveTechSupport(ticket);
	}

	private void reply(int ticketId, String text) {
		TechSupportReply reply = new TechSupportReply();
		reply.setTicketId(ticketId);
		reply.setReply(text);
		reply.setDate(new Date());
		reply.setReplyById(1);
		service.saveTechSupportReplay(reply);
	}


	@Test
	public void ticketsAndRepliesAreSavedAndListed() {
		int first = ticket("Printer " + uid);
		int second = ticket("Network " + uid);
		// Ids must be positive and increase in the order the tickets were saved.
		assertTrue(first > 0 && second > first);
		reply(first, "Restarted");
		reply(first, "Fixed");

		Map<String, Object> ticket = service.getTechSupport(first);
		assertEquals("Printer " + uid, ticket.get("subject"));
		assertEquals("admin@crm-mail.example", ticket.get("insertBy"));
		// An unknown ticket id gives null, not an empty map.
		assertNull(service.getTechSupport(-1));
		// Each listing must hold the ticket exactly once, not once per reply.
		assertEquals(1, count(service.getTechSupport(), "ticketId", second));
		assertEquals(1, count(service.getTechSupportById(1), "ticketId", first));
		assertEquals(1, count(service.getTechSupportByBranch("1001"), "ticketId", second));

		List<Map<String, Object>> replies = service.getTechSupportReplay(first);
		assertEquals(2, replies.size());
		// Replies come back in the order they were saved, and the replier appears by username.
		assertEquals("Restarted", replies.get(0).get("reply"));
		assertEquals("admin@crm-mail.example", replies.get(0).get("replyBy"));
		assertEquals(0, service.getTechSupportReplay(second).size());
	}
}
