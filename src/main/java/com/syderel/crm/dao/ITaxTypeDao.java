/*
 * Declares one lookup returning a raw List, so the element type is unchecked.
 */
package com.syderel.crm.dao;

import java.util.List;

public interface ITaxTypeDao {
    List getTaxType();
}
