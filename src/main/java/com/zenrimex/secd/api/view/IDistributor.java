/*
 * View callback for the distributor result code and message.
 */
package com.zenrimex.secd.api.view;

/**
 * @Title: IDistributor
 */
public interface IDistributor extends IProgress {
    public void onDistributorResult(int code, String msg);
}
