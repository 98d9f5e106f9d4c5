/*
 * Declares saving registration details passed as five separate strings, not an entity.
 */
package com.syderel.crm.service;

public interface ICustRegisterService {
	public void saveCustRegisterDetails(String businessName, String ownerName,
			String emailId, String state, String city);
}
