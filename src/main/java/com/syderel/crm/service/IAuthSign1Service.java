/*
 * Declares save, lookup and delete of AuthSign1 records, with a per-customer listing returned as
 * map rows rather than entities.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.AuthSign1;

import java.util.List;
import java.util.Map;

public interface IAuthSign1Service {
	public void saveAuthSign1(AuthSign1 authSign1);
	public List<Map<String, Object>> getAuthSign(Long customerId);
	public AuthSign1 getAuthSign1(long authSignId);
	public void deleteAuthSign1(long authSign1Id);
}
