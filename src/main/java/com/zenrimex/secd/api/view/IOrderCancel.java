/*
 * View callback for the order-cancel result code and message.
 */
package com.zenrimex.secd.api.view;

/**
 * @Title: IOrderCancel
 */
public interface IOrderCancel extends IProgress {
    public void onOrderCancelResult(int code, String msg);
}
