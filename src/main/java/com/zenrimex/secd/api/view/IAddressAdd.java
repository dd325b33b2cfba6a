/*
 * View callback for the address-add result code and message.
 */
package com.zenrimex.secd.api.view;

/**
 * @Title: IAddressAdd
 */
public interface IAddressAdd extends IProgress {
    public void onAddressAddResult(int code, String msg);
}
