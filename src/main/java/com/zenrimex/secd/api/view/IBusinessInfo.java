package com.zenrimex.secd.api.view;

/**
 * @Title: IBusinessInfo
 */
public interface IBusinessInfo extends IProgress {

    /**
     * Success path. Failures arrive through onBusinessInfoFailed with the error text.
     */
    public void onBusinessInfoLoaded(int requestCode, String result);

    public void onBusinessInfoFailed(int requestCode, String error);
}
