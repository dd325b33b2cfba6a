package com.zenrimex.secd.api.view;

/**
 * @Title: ITypeList
 * @Description: 资讯
 */
public interface ITypeList extends IProgress {
    /**
     * Information type list result, with a code and its message text.
     */
    public void onTypeListResult(int code, String msg);
}
