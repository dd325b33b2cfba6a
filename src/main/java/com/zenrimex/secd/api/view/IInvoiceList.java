package com.zenrimex.secd.api.view;

/**
 * @Title: IInvoiceList
 * @Description: 开票方
 */
public interface IInvoiceList extends IProgress {
    /**
     * Invoicing-party list result, with a code and its message text.
     */
    public void onInvoiceListResult(int code, String msg);
}
