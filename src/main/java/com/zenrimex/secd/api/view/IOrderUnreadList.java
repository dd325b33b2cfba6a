/*
 * View callback for the unread order-list result code and message.
 */
package com.zenrimex.secd.api.view;

/**
 * @Title: IOrderUnreadList
 */
public interface IOrderUnreadList extends IProgress {
    public void onOrderUnreadListResult(int code, String msg);
}
