/*
 * View callback for the message-list result code and message.
 */
package com.zenrimex.secd.api.view;

/**
 * @Title: IMessageList
 */
public interface IMessageList extends IProgress {
    public void onMessageListResult(int code, String msg);
}
