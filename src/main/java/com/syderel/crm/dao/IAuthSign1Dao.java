/*
 * Declares save, update and three lookups for AuthSign1; getAuthSign1 returns a list for a tid,
 * the other two return one record.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.AuthSign1;

import java.util.List;

public interface IAuthSign1Dao {

	void saveAuthSign1(AuthSign1 authSign1);

	void updateAuthSign1(AuthSign1 authSign1);

	List<AuthSign1> getAuthSign1(Long tid);

	AuthSign1 getAuthSign2(long tid);

	AuthSign1 getAuthSign(long id);

}
