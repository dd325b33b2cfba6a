package com.zenrimex.secd.api.view;

/**
 * @Title: ICategoryList
 */
public interface ICategoryList extends IProgress {
    /**
     * query is the string fetchList was given, so one view can tell its results apart.
     */
    public void onCategoryListResult(String query, int code, String msg);
}
