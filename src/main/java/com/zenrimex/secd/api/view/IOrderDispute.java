/*
 * View callback for the order-dispute result code and message.
 */
package com.zenrimex.secd.api.view;

/**
 * @Title: IOrderDispute
 */
public interface IOrderDispute extends IProgress {
    public void onOrderDisputeResult(int code, String msg);
}
