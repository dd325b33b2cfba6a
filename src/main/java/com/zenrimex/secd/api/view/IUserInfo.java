/*
 * View callback for the user-info result code and message.
 */
package com.zenrimex.secd.api.view;

/**
 * @Title: IUserInfo
 */
public interface IUserInfo extends IProgress {
    public void onUserInfoResult(int code, String msg);
}
