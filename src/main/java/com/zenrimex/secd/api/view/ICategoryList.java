package com.zenrimex.secd.api.view;

/**
 * @Title: ICategoryList
 */
public interface ICategoryList extends IProgress {
    /**
     * id lets one view tell apart results for different categories.
     */
    public void onCategoryListResult(String id, int code, String msg);
}
