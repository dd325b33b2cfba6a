/*
 * View callback for the user-sign result code and message.
 */
package com.zenrimex.secd.api.view;

/**
 * @Title: IUserSign
 */
public interface IUserSign extends IProgress {
    public void onUserSignResult(int code, String msg);
}
