package com.zenrimex.secd.api.view;

/**
 * @Title: IDistributorGoodsList
 */
public interface IDistributorGoodsList extends IProgress {
    /**
     * query lets the view match the result to its request.
     */
    public void onDistributorGoodsListResult(String query, int code, String msg);
}
