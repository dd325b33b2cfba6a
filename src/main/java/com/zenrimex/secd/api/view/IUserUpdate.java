/*
 * View callback for the user-update result code and message.
 */
package com.zenrimex.secd.api.view;

/**
 * @Title: IUserUpdate
 */
public interface IUserUpdate extends IProgress {
    public void onUserUpdateResult(int code, String msg);
}
