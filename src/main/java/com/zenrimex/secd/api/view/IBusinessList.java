package com.zenrimex.secd.api.view;

/**
 * @Title: IBusinessList
 */
public interface IBusinessList extends IProgress {
    /**
     * areaId lets the view match the result to its area.
     */
    public void onBusinessListLoaded(String areaId, int requestCode, String result);
    public void onBusinessListFailed(String areaId, int requestCode, String error);
}
