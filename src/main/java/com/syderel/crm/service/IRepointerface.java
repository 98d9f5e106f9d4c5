/*
 * Declares an empty interface; implementing it adds only the type.
 */
package com.syderel.crm.service;

public interface IRepointerface {
	
}
