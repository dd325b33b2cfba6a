/*
 * View callback for the order-receive result code and message.
 */
package com.zenrimex.secd.api.view;

/**
 * @Title: IOrderReceive
 */
public interface IOrderReceive extends IProgress {
    public void onOrderReceiveResult(int code, String msg);
}
