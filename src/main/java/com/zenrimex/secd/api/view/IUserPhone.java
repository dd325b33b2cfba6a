/*
 * View callback for the user-phone result code and message.
 */
package com.zenrimex.secd.api.view;

/**
 * @Title: IUserPhone
 */
public interface IUserPhone extends IProgress {
    public void onUserPhoneResult(int code, String msg);
}
