package com.zenrimex.secd.api.view;

/**
 * @Title: IBusinessInfo
 */
public interface IBusinessInfo extends IProgress {

    /**
     * fetchInfo results go to onBusinessInfoResult and fetchManager results to
     * onBusinessManagerResult, each with the code (1 the data, otherwise the message).
     */
    public void onBusinessInfoResult(int code, String result);

    public void onBusinessManagerResult(int code, String result);
}
