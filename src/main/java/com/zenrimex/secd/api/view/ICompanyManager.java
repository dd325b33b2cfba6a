/*
 * View callback for the company-manager result code and message.
 */
package com.zenrimex.secd.api.view;

/**
 * @Title: ICompanyManager
 */
public interface ICompanyManager extends IProgress {
    public void onCompanyManagerResult(int code, String msg);
}
