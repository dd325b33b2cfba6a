package com.zenrimex.secd.api.view;

/**
 * @Title: IInvoiceRequest
 * @Description: 请求开票方
 */
public interface IInvoiceRequest extends IProgress {
    /**
     * Invoice request result, with a code and its message text.
     */
    public void onInvoiceRequestResult(int code, String msg);
}
