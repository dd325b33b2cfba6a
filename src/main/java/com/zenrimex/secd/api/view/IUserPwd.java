/*
 * View callback for the user-password result code and message.
 */
package com.zenrimex.secd.api.view;

/**
 * @Title: IUserPwd
 */
public interface IUserPwd extends IProgress {
    public void onUserPwdResult(int code, String msg);
}
