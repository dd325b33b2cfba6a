package com.zenrimex.secd.api.view;

/**
 * @Title: ICollectGoods
 */
public interface ICollectGoods extends IProgress {

    /**
     * collectGoods (collect or cancel) results go to onCollectGoodsResult, fetchCollectedGoods
     * results (the collected list) to onCollectListResult.
     */
    public void onCollectGoodsResult(int code, String msg);

    public void onCollectListResult(int code, String msg);
}
