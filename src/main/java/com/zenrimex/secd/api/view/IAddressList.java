/*
 * View callback for the address-list result code and message.
 */
package com.zenrimex.secd.api.view;

/**
 * @Title: IAddressList
 */
public interface IAddressList extends IProgress {
    public void onAddressListResult(int code, String msg);
}
