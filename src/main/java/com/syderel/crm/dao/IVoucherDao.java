/*
 * Declares saving vouchers, listing them per account and fetching one by int id.
 */
package com.syderel.crm.dao;

import com.syderel.crm.entity.Voucher;

import java.util.List;

public interface IVoucherDao {
    void saveVoucher(Voucher voucher);

    List<Voucher> getVouchers(Long accountNo);

    Voucher getVoucher(int voucherId);
}
