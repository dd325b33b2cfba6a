package com.zenrimex.secd.api.view;

/**
 * @Title: IInvoiceAccept
 * @Description: 开票接受方
 */
public interface IInvoiceAccept extends IProgress {
    /**
     * Invoice accepting-party result, with a code and its message text.
     */
    public void onInvoiceAcceptResult(int code, String msg);
}
