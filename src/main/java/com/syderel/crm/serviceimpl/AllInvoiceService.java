/*
 * Builds invoice report rows as maps, one per Invoice the DAO returns for a branch or an employee,
 * with dates turned into yyyy-MM-dd text. Besides each invoice's own fields, every row carries
 * running totals of invoiced, paid and unpaid amounts summed in list order, so the last row holds
 * the totals for the whole result. The two public methods differ only in the DAO query they use.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.IAllInvoicesDao;
import com.syderel.crm.entity.Invoice;
import com.syderel.crm.service.IAllInvoiceService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * This service provides invoice report data as lists of maps
 */

@Service
public class AllInvoiceService implements IAllInvoiceService
{
	/**
	 * Supplies the filtered invoice lists; the status and date range filters are applied in its
	 * queries, not here.
	 */
	@Autowired
	IAllInvoicesDao allInvoicesDao;

	@Override
	@Transactional
	public List<Map<String, Object>> getInvoicesReport(String branch, Date fromDate, Date toDate, String status) 
	{
		List<Invoice> invoice =allInvoicesDao.getInvoicesReport(branch,fromDate,toDate,status);
		List<Map<String, Object>> mapList = new ArrayList<>();

		// The totals are floats that start at zero on each call, so an empty result returns an
		// empty list with no totals at all.
		float totalInvoiceAmt =0;float totalPaidAmt =0;float unPaidAmt =0;
		for (Invoice inv : invoice) 
		{
			Map<String, Object> map = new HashMap<>();
			map.put("invoiceId", inv.getInvoiceId());
			map.put("CompanyName", inv.getCustomerAccount().getConmanyName());
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd"); 
			String invdate = formatter.format(inv.getInvoiceDate());
			map.put("invoiceDate", invdate);
			String ddate = formatter.format(inv.getInvoiceDueDate());
			map.put("invoiceDueDate", ddate);
			// A missing paid date stays null in the map instead of being formatted.
			if(inv.getInvoicePaidDate()==null)
			{
				map.put("paidDate", inv.getInvoicePaidDate());
			}
			else
			{
				String pdate = formatter.format(inv.getInvoicePaidDate());
				map.put("paidDate",pdate);
			}
			map.put("total", inv.getTotal());
			map.put("balance", inv.getBalance());
			map.put("branch", inv.getBranch());
			map.put("status", inv.getInvoiceStatus());
			// running totals up to and including this invoice
			totalInvoiceAmt = totalInvoiceAmt + inv.getTotal();
			totalPaidAmt = totalPaidAmt + inv.getPaidAmount();
			// Unpaid is recomputed from both running totals each time: with one invoice totalling
			// 100 and paid 60, then one totalling 50 and paid 0, the rows show 100/60/40 and then
			// 150/60/90.
			unPaidAmt = totalInvoiceAmt - totalPaidAmt;
			map.put("totalInvoiceAmt", totalInvoiceAmt);
			map.put("totalPaidAmt", totalPaidAmt);
			map.put("totalUnPaidAmt", unPaidAmt);
			mapList.add(map);
		}
		return mapList;
	}
	
	/**
	 * Same mapping and running totals as getInvoicesReport, with rows selected by employee id
	 * instead of branch.
	 */
	@Override
	@Transactional
	public List<Map<String, Object>> getEmpInvoicesReport(int empId,Date fromDate,Date toDate,String status)
	{
		List<Invoice> invoice =allInvoicesDao.getEmpInvoicesReport(empId,fromDate,toDate,status);
		List<Map<String, Object>> mapList = new ArrayList<>();

		float totalInvoiceAmt =0;float totalPaidAmt =0;float unPaidAmt =0;
		for (Invoice inv : invoice) 
		{
			Map<String, Object> map = new HashMap<>();
			map.put("invoiceId", inv.getInvoiceId());
			map.put("CompanyName", inv.getCustomerAccount().getConmanyName());
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd"); 
			String invdate = formatter.format(inv.getInvoiceDate());
			map.put("invoiceDate", invdate);
			String ddate = formatter.format(inv.getInvoiceDueDate());
			map.put("invoiceDueDate", ddate);
			if(inv.getInvoicePaidDate()==null)
			{
				map.put("paidDate", inv.getInvoicePaidDate());
			}
			else
			{
				String pdate = formatter.format(inv.getInvoicePaidDate());
				map.put("paidDate",pdate);
			}
			map.put("total", inv.getTotal());
			map.put("balance", inv.getBalance());
			map.put("branch", inv.getBranch());
			map.put("status", inv.getInvoiceStatus());
			// running totals up to and including this invoice
			totalInvoiceAmt = totalInvoiceAmt + inv.getTotal();
			totalPaidAmt = totalPaidAmt + inv.getPaidAmount();
			unPaidAmt = totalInvoiceAmt - totalPaidAmt;
			map.put("totalInvoiceAmt", totalInvoiceAmt);
			map.put("totalPaidAmt", totalPaidAmt);
			map.put("totalUnPaidAmt", unPaidAmt);
			mapList.add(map);
		}
		return mapList;
	}

}
