/*
 * View callback for the goods-payment result code and message.
 */
package com.zenrimex.secd.api.view;

/**
 * @Title: IGoodsPay
 */
public interface IGoodsPay extends IProgress {
    public void onGoodsPayResult(int code, String msg);
}
