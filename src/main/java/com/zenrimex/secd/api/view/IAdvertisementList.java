/*
 * View callback for the advertisement-list result code and message.
 */
package com.zenrimex.secd.api.view;

/**
 * @Title: IAdvertisementList
 */
public interface IAdvertisementList extends IProgress {
    public void onAdvertisementListResult(int code, String msg);
}
