/*
 * Declares voucher save, update and delete by int id, listing a customer's vouchers as maps, and
 * getTotalVoucherAmt, which returns a boxed Float for a Long customer id.
 */
package com.syderel.crm.service;

import com.syderel.crm.entity.Voucher;

import java.util.List;
import java.util.Map;

public interface IVoucherService {
	
	public void saveVoucher(Voucher voucherObj);
	
	public List<Map<String,Object>> getVouchers(Long customerId);
	
	public void deleteVoucher(int voucherId);
	
	public void updateVoucher(Voucher voucherObj);
	
	public Float getTotalVoucherAmt(Long customerId);

}
