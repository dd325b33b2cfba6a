/*
 * View callback for the goods-voucher result code and message.
 */
package com.zenrimex.secd.api.view;

/**
 * @Title: IGoodsVoucher
 */
public interface IGoodsVoucher extends IProgress {
    public void onGoodsVoucherResult(int code, String msg);
}
