/*
 * Service for account vouchers. Saves forward to the voucher DAO, while reads either turn each
 * voucher into a map with yyyy-MM-dd dates or sum their amounts. Updates and deletes edit a loaded
 * voucher in place within a transaction. getVouchers and getTotalVoucherAmt both read the same DAO
 * query for an account.
 */
package com.syderel.crm.serviceimpl;

import com.syderel.crm.dao.IVoucherDao;
import com.syderel.crm.entity.Voucher;
import com.syderel.crm.service.IVoucherService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class VoucherService implements IVoucherService {
	@Autowired
	IVoucherDao voucherDao;
	@Transactional
	@Override
	public void saveVoucher(Voucher voucher) {
		voucherDao.saveVoucher(voucher);
	}

	@Override
	@Transactional
	public List<Map<String, Object>> getVouchers(Long accountNo) {
		List<Voucher> vouchers = voucherDao.getVouchers(accountNo);
		List<Map<String, Object>> mapList = new ArrayList<>();
		Map<String, Object> m;
		// A null list from the DAO yields an empty list rather than null.
		if (vouchers != null) {
			for (Voucher v : vouchers) {
				m = new HashMap<>();
				m.put("voucherId", v.getId());
				m.put("accountNo", v.getAccountNo());
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				// One formatter serves both the voucher date and the payment date of each row.
				String voucherDate = formatter.format(v.getVoucherDate());
				m.put("voucherDate", voucherDate);
				
				String paidDate = formatter.format(v.getPaymentDate());
				m.put("paidDate", paidDate);
				
				m.put("amount", v.getAmount());
				m.put("paymentMode", v.getPaymentMode());
				m.put("description", v.getDescription());
				m.put("paidReceipt", v.getPaidReceipt());
				mapList.add(m);
			}
		}
		return mapList;
	}

	@Override
	@Transactional
	public void deleteVoucher(int voucherId) {
		// Soft delete: the voucher is flagged, not removed.
		getVoucher(voucherId).setDeleted(true);
	}
	@Transactional
	private Voucher getVoucher(int voucherId) {
		return voucherDao.getVoucher(voucherId);
	}

	@Override
	@Transactional
	public void updateVoucher(Voucher voucher) {
		// Copies the editable fields onto the stored voucher found by id, keeping its id and
		// account number; an unknown id is ignored.
		Voucher vou = voucherDao.getVoucher(voucher.getId());
		if (vou != null) {
			vou.setVoucherDate(voucher.getVoucherDate());
			vou.setPaymentDate(voucher.getPaymentDate());
			vou.setAmount(voucher.getAmount());
			vou.setPaymentMode(voucher.getPaymentMode());
			vou.setDescription(voucher.getDescription());
			vou.setPaidReceipt(voucher.getPaidReceipt());
			vou.setUpdateByUser(voucher.getUpdateByUser());
			vou.setUpdateTime(voucher.getUpdateTime());
		}

	}

	@Override
	@Transactional
	public Float getTotalVoucherAmt(Long accountNo) {
		List<Voucher> vouchers = voucherDao.getVouchers(accountNo);
		// Sums the amounts as a Float starting at 0, so a null list or no vouchers gives 0;
		// amounts 100.5 and 50 give 150.5.
		Float totalVoucherAmt = 0f;
		if (vouchers != null) {
			for (Voucher v : vouchers) {
				totalVoucherAmt += v.getAmount();
			}
		}
		return totalVoucherAmt;
	}

}
