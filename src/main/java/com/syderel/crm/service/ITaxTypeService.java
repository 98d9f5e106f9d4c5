/*
 * Declares one lookup that returns a raw List, so callers must cast its elements.
 */
package com.syderel.crm.service;

import java.util.List;

public interface ITaxTypeService {
	
	public List getTaxType();

}
