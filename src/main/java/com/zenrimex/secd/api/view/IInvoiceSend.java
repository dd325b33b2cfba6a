/*
 * View callback for the invoice-send result code and message.
 */
package com.zenrimex.secd.api.view;

/**
 * @Title: IInvoiceSend
 */
public interface IInvoiceSend extends IProgress {
    public void onInvoiceSendResult(int code, String msg);
}
