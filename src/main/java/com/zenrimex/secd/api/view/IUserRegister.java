/*
 * View callback for the user-register result code and message.
 */
package com.zenrimex.secd.api.view;

/**
 * @Title: IUserRegister
 */
public interface IUserRegister extends IProgress {
    public void onUserRegisterResult(int code, String msg);
}
