/*
 * Declares storage for support tickets and their replies: save and list tickets, fetch one by id,
 * list by employee or branch, and save and list replies per ticket. getTechSupportById lists by
 * employee id, not ticket id.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.TechSupport;
import com.syderel.crm.entity.TechSupportReply;

import java.util.List;

public interface ITechSupportDao {
    void saveTechSupport(TechSupport techSupport);

    List<TechSupport> getTechSupport();

    void saveTechSupportReplay(TechSupportReply techSupportReply);

    List<TechSupportReply> getTechSupportReplay(int ticketId);

    TechSupport getTechSupport(int techSupportId);

    List<TechSupport> getTechSupportById(int employeeId);

    List<TechSupport> getTechSupportByBranch(String branch);
}
