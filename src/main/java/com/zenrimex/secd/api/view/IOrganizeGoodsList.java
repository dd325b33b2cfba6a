package com.zenrimex.secd.api.view;

/**
 * @Title: IOrganizeGoodsList
 */
public interface IOrganizeGoodsList extends IProgress {
    /**
     * query lets the view match the result to its request.
     */
    public void onOrganizeGoodsListResult(String query, int code, String msg);
}
