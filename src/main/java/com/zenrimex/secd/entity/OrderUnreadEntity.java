package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

/**
 * 未读订单
 */
public class OrderUnreadEntity {
    /**
     * The keys are the status codes "0" to "4" as strings, matching STATUS_PAY through
     * STATUS_COMMENT. Statuses 5 to 9 have no field here.
     */
    @JsonBy(a = "0", b = JsonBy.Type.INT)
    public int mStatus0;
    @JsonBy(a = "1", b = JsonBy.Type.INT)
    public int mStatus1;
    @JsonBy(a = "2", b = JsonBy.Type.INT)
    public int mStatus2;
    @JsonBy(a = "3", b = JsonBy.Type.INT)
    public int mStatus3;
    @JsonBy(a = "4", b = JsonBy.Type.INT)
    public int mStatus4;
}
