package com.zenrimex.secd.api.view;

/**
 * @Title: IOrderList
 * @Description: 商城订单列表
 */
public interface IOrderList extends IProgress {
    /**
     * Mall order list result, with a code and its message text.
     */
    public void onOrderListResult(int code, String msg);
}
