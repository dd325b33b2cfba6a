/*
 * View callback for the company-list result code and message.
 */
package com.zenrimex.secd.api.view;

/**
 * @Title: ICompanyList
 */
public interface ICompanyList extends IProgress {
    public void onCompanyListResult(int code, String msg);
}
