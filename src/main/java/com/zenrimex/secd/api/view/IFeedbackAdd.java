/*
 * View callback for the feedback-add result code and message.
 */
package com.zenrimex.secd.api.view;

/**
 * @Title: IFeedbackAdd
 */
public interface IFeedbackAdd extends IProgress {
    public void onFeedbackAddResult(int code, String msg);
}
