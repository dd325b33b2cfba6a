/*
 * View callback for the finance-list result code and message.
 */
package com.zenrimex.secd.api.view;

/**
 * @Title: IFinanceList
 */
public interface IFinanceList extends IProgress {
    public void onFinanceListResult(int code, String msg);
}
