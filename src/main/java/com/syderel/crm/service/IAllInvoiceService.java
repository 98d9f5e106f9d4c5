/*
 * Declares date-ranged invoice reports as map rows, scoped by branch or employee and filtered by a
 * type string.
 */
package com.syderel.crm.service;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface IAllInvoiceService {
	public List<Map<String, Object>> getInvoicesReport(String branchId, Date fromDate, Date toDate, String salesPurchaseFlag);
	public List<Map<String, Object>> getEmpInvoicesReport(int empId, Date fromDate, Date toDate, String invoiceType);
}
