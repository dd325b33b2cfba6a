package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

/**
 * 未读订单
 */
public class OrderUnreadEntity {
    /**
     * The keys "0" to "4" are the order-list tabs of the mine screen (pay, send, receive, review,
     * dispute), the same strings passed to openOrderList.
     */
    @JsonBy(key = "0", type = JsonBy.Type.INT)
    public int mUnreadPay;
    @JsonBy(key = "1", type = JsonBy.Type.INT)
    public int mUnreadSend;
    @JsonBy(key = "2", type = JsonBy.Type.INT)
    public int mUnreadReceive;
    @JsonBy(key = "3", type = JsonBy.Type.INT)
    public int mUnreadReview;
    @JsonBy(key = "4", type = JsonBy.Type.INT)
    public int mUnreadDispute;
}
