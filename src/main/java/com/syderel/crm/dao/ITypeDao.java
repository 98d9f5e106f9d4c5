/*
 * Declares create, update, delete by id, fetch by id and full listing of types.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.Type;

import java.util.List;

public interface ITypeDao {
    void saveType(Type type);

    void updateType(Type type);

    void deleteType(int id);

    Type getType(int id);

    List<Type> getType();
}
