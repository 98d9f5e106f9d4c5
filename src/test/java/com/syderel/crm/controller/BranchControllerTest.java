/*
 * Drives the branch endpoints through the mock MVC client and checks their JSON replies. The data
 * helper performs a request, asserts its HTTP status and pulls the "data" array out of the reply.
 * The find helper lists all branches and picks one by name. The body helper builds a branch JSON
 * object left open, so callers can append fields such as branchId before closing it. One test
 * takes two branches through add, list, read, update and delete; the other sends four adds at once
 * from a thread pool and expects each to return 200.
 */
package com.syderel.crm.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.RequestBuilder;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.syderel.crm.CrmTestBase;

public class BranchControllerTest extends CrmTestBase {

	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> data(RequestBuilder request, int status) throws Exception {
		String body = mvc.perform(request).andExpect(status().is(status)).andReturn().getResponse().getContentAsString();
		return (List<Map<String, Object>>) new ObjectMapper().readValue(body, Map.class).get("data");
	}

	/**
	 * The JSON comes back without its closing brace, so every caller must append "}" itself, after
	 * any extra fields; name and clsId are spliced in as they are, so they must hold no quotes or
	 * backslashes.
	 */
	private String body(String name, String clsId) {
		return "{\"branchName\":\"" + name + "\",\"branchAddress\":\"1 Road\",\"branchArea\":\"East\",\"branchCode\":\"BC\","
				+ "\"branchCity\":\"Pune\",\"latitude\":\"18.5\",\"longitude\":\"73.8\",\"branchClassificationId\":\"" + clsId + "\"";
	}

	/**
	 * Returns null when no listed branch has exactly that name; with duplicates, the first in list
	 * order wins.
	 */
	private Map<String, Object> find(String name) throws Exception {
		return data(get("/branch").with(as(ADMIN)), 200).stream().filter(b -> name.equals(b.get("branchName"))).findFirst()
				.orElse(null);
	}

	@Test
	public void addListGetUpdateDeleteBranches() throws Exception {
		// The nanoTime suffix keeps these names apart from branches of other runs, since find
		// matches by name across the whole list.
		String name = "Branch " + System.nanoTime();
		// Branch " A" gets classification 1 and " B" classification 2, so the two differ when read
		// back.
		for (String n : new String[] { " A", " B" }) {
			mvc.perform(post("/addBranch").with(as(ADMIN)).contentType(MediaType.APPLICATION_JSON)
					.content(body(name + n, n.equals(" A") ? "1" : "2") + "}")).andExpect(status().isOk());
		}
		String id1 = (String) find(name + " A").get("branchId");
		String id2 = (String) find(name + " B").get("branchId");
		// Distinct ids show that each add created its own row.
		assertFalse(id1.equals(id2));
		Map<String, Object> b = data(get("/getBranchByID/" + id2).with(as(ADMIN)), 200).get(0);
		assertEquals(name + " B", b.get("branchName"));
		// B was saved with classification id 2, and the read reports it by its name, "Urban".
		assertEquals("Urban", b.get("branchClassification"));

		// The appended branchId makes this PUT target branch A while renaming it and moving it to
		// classification 2.
		mvc.perform(put("/branch").with(as(ADMIN)).contentType(MediaType.APPLICATION_JSON)
				.content(body(name + " A2", "2") + ",\"branchId\":\"" + id1 + "\"}")).andExpect(status().isOk());
		b = data(get("/getBranchByID/" + id1).with(as(ADMIN)), 200).get(0);
		assertEquals(name + " A2", b.get("branchName"));
		// The classification id comes back as a JSON number, which Jackson reads as Integer 2,
		// hence the int comparison.
		assertEquals(2, b.get("branchclsId"));

		mvc.perform(delete("/branch/" + id2).with(as(ADMIN))).andExpect(status().isOk());
		assertEquals(null, find(name + " B"));
		// Reading or deleting the removed id again ends in a 500.
		mvc.perform(get("/getBranchByID/" + id2).with(as(ADMIN))).andExpect(status().isInternalServerError());
		mvc.perform(delete("/branch/" + id2).with(as(ADMIN))).andExpect(status().isInternalServerError());
	}

	@Test
	public void branchesAddedAtOnceAreAllSaved() throws Exception {
		String name = "Branch " + System.nanoTime();
		// Four threads for four requests, so all the posts can be in flight together.
		ExecutorService pool = Executors.newFixedThreadPool(4);
		List<Future<Integer>> adds = new ArrayList<Future<Integer>>();
		for (int i = 0; i < 4; i++) {
			String content = body(name + " " + i, "1") + "}";
			// Each task returns the raw HTTP status instead of asserting on the pool thread, so
			// the checks run on the test thread.
			adds.add(pool.submit(() -> mvc.perform(post("/addBranch").with(as(ADMIN)).contentType(MediaType.APPLICATION_JSON).content(content))
					.andReturn().getResponse().getStatus()));
		}
		// shutdown still lets the submitted tasks finish; each get below blocks until its task is
		// done, and an exception inside a task surfaces as ExecutionException.
		pool.shutdown();
		for (Future<Integer> add : adds)
			assertEquals(200, add.get().intValue());
	}
}
