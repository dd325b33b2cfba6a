package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

public class VoucherEntity extends SecdDate {

    @JsonBy(a = "createTime", b = JsonBy.Type.LONG)
    public long mCreateTime;

    @JsonBy(a = "endTime", b = JsonBy.Type.LONG)
    public long mEndTime;

    @JsonBy(a = "goodsId", b = JsonBy.Type.STRING)
    public String mGoodsId;

    @JsonBy(a = "name", b = JsonBy.Type.STRING)
    public String mName;

    @JsonBy(a = "number", b = JsonBy.Type.INT)
    public int mNumber;

    @JsonBy(a = "price", b = JsonBy.Type.LONG)
    public long mPrice;

    @JsonBy(a = "shopId", b = JsonBy.Type.STRING)
    public String mShopId;

    @JsonBy(a = "uid", b = JsonBy.Type.STRING)
    public String mUid;

    @JsonBy(a = "voucherId", b = JsonBy.Type.STRING)
    public String mVoucherId;

    /**
     * This field has no JsonBy annotation, unlike every other field here. It starts false and is
     * set by code, not by the JSON.
     */
    public boolean mGot;

    /**
     * Ordering uses the creation time, not mEndTime, so expired vouchers still sort by when they
     * were made.
     */
    @Override
    public long getTime() {
        return mCreateTime;
    }
}
