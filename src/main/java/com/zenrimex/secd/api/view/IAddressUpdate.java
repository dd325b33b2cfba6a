/*
 * View callback for the address-update result code and message.
 */
package com.zenrimex.secd.api.view;

/**
 * @Title: IAddressUpdate
 */
public interface IAddressUpdate extends IProgress {
    public void onAddressUpdateResult(int code, String msg);
}
