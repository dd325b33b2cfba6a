package com.zenrimex.secd.api.view;

/**
 * @Title: IOrganizeGoodsList
 */
public interface IOrganizeGoodsList extends IProgress {
    /**
     * id lets the view match the result to its request.
     */
    public void onOrganizeGoodsListResult(String id, int code, String msg);
}
