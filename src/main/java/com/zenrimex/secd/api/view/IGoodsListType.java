package com.zenrimex.secd.api.view;

/**
 * @Title: IGoodsListType
 */
public interface IGoodsListType extends IProgress {
    /**
     * id lets the view match the result to its request.
     */
    public void onGoodsListTypeResult(String id, int code, String msg);
}
