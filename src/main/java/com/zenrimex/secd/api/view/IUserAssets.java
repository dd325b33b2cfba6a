/*
 * View callback for the user-assets result code and message.
 */
package com.zenrimex.secd.api.view;

/**
 * @Title: IUserAssets
 */
public interface IUserAssets extends IProgress {
    public void onUserAssetsResult(int code, String msg);
}
