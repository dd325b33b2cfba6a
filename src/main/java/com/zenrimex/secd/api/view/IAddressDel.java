/*
 * View callback for the address-delete result code and message.
 */
package com.zenrimex.secd.api.view;

/**
 * @Title: IAddressDel
 */
public interface IAddressDel extends IProgress {
    public void onAddressDelResult(int code, String msg);
}
