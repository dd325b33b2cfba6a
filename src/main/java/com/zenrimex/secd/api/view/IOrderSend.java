/*
 * View callback for the order-send result code and message.
 */
package com.zenrimex.secd.api.view;

/**
 * @Title: IOrderSend
 */
public interface IOrderSend extends IProgress {
    public void onOrderSendResult(int code, String msg);
}
