package com.zenrimex.secd.api.view;

/**
 * @Title: IGoodsListType
 */
public interface IGoodsListType extends IProgress {
    /**
     * query lets the view match the result to its request.
     */
    public void onGoodsListTypeResult(String query, int code, String msg);
}
