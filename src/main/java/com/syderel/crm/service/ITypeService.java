/*
 * Declares create, update, delete and fetch for Type records by int id, plus a no-argument
 * overload returning all records.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.Type;

import java.util.List;

public interface ITypeService {
	
	public void saveType(Type type);
	
	public void updateType(Type type);
	
	public void deleteType(int typeId);
	
	public Type getType(int typeId);
	
	public List<Type> getType();

}
