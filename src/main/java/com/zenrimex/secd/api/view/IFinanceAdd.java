/*
 * View callback for the finance-add result code and message.
 */
package com.zenrimex.secd.api.view;

/**
 * @Title: IFinanceAdd
 */
public interface IFinanceAdd extends IProgress {
    public void onFinanceAddResult(int code, String msg);
}
