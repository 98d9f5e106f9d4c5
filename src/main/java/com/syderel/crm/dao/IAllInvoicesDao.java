/*
 * Declares Invoice report queries over a fromDate to toDate range, filtered by paidStatus and
 * scoped either by branchCode or by empId.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.Invoice;

import java.util.Date;
import java.util.List;

public interface IAllInvoicesDao {

	List<Invoice> getInvoicesReport(String branchCode, Date fromDate, Date toDate, String paidStatus);

	List<Invoice> getEmpInvoicesReport(int empId, Date fromDate, Date toDate, String paidStatus);

}
