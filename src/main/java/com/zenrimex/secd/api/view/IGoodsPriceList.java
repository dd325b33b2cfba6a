/*
 * View callback for the goods price-list result code and message.
 */
package com.zenrimex.secd.api.view;

/**
 * @Title: IGoodsPriceList
 */
public interface IGoodsPriceList extends IProgress {
    public void onGoodsPriceListResult(int code, String msg);
}
