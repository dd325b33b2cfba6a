/*
 * View callback for the finance-delete result code and message.
 */
package com.zenrimex.secd.api.view;

/**
 * @Title: IFinanceDel
 */
public interface IFinanceDel extends IProgress {
    public void onFinanceDelResult(int code, String msg);
}
