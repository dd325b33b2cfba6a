/*
 * View callback for the version-check result code and message.
 */
package com.zenrimex.secd.api.view;

/**
 * @Title: ICheckVersion
 */
public interface ICheckVersion extends IProgress {
    public void onCheckVersionResult(int code, String msg);
}
