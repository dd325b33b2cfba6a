package com.zenrimex.secd.api.view;

/**
 * @Title: IInvoiceReceived
 * @Description: 己方接受发票
 */
public interface IInvoiceReceived extends IProgress {
    /**
     * Received-invoice result, with a code and its message text.
     */
    public void onInvoiceReceivedResult(int code, String msg);
}
