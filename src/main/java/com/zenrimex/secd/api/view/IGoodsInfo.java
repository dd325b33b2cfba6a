/*
 * View callback for the goods-info result code and message.
 */
package com.zenrimex.secd.api.view;

/**
 * @Title: IGoodsInfo
 */
public interface IGoodsInfo extends IProgress {
    public void onGoodsInfoResult(int code, String msg);
}
