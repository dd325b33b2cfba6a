package com.zenrimex.secd.api.view;

/**
 * @Title: ICollectGoods
 */
public interface ICollectGoods extends IProgress {

    /**
     * Add and remove each have their own callback, so one view can handle both.
     */
    public void onCollectGoodsAdded(int code, String msg);

    public void onCollectGoodsRemoved(int code, String msg);
}
