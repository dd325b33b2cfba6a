package com.zenrimex.secd.api.view;

/**
 * @Title: IDistributorGoodsList
 */
public interface IDistributorGoodsList extends IProgress {
    /**
     * id lets the view match the result to its request.
     */
    public void onDistributorGoodsListResult(String id, int code, String msg);
}
