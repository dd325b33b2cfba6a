package com.zenrimex.secd.api.view;

/**
 * @Title: IGoodsTypeList
 * @Description: 商品分类
 */
public interface IGoodsTypeList extends IProgress {
    /**
     * Goods category list result, with a code and its message text.
     */
    public void onGoodsTypeListResult(int code, String msg);
}
