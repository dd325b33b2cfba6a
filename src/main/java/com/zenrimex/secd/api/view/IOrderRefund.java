/*
 * View callback for the order-refund result code and message.
 */
package com.zenrimex.secd.api.view;

/**
 * @Title: IOrderRefund
 */
public interface IOrderRefund extends IProgress {
    public void onOrderRefundResult(int code, String msg);
}
