package com.zenrimex.secd.api.view;

/**
 * @Title: IBusinessList
 */
public interface IBusinessList extends IProgress {
    /**
     * requestType ("1" all businesses, "2" one type) lets the view tell the two requests apart.
     */
    public void onBusinessListResult(String requestType, int code, String result);
    public void onAllBusinessListResult(String requestType, int code, String result);
}
