/*
 * View callback for the message-send result code and message.
 */
package com.zenrimex.secd.api.view;

/**
 * @Title: IMessageSend
 */
public interface IMessageSend extends IProgress {
    public void onMessageSendResult(int code, String msg);
}
