/*
 * Voucher mapped from JSON, with times and price as longs and number as an int. Through SecdDate,
 * getTime() reports the creation time.
 */
package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

public class VoucherEntity extends SecdDate {

    @JsonBy(key = "createTime", type = JsonBy.Type.LONG)
    public long mCreateTime;

    @JsonBy(key = "endTime", type = JsonBy.Type.LONG)
    public long mEndTime;

    @JsonBy(key = "goodsId", type = JsonBy.Type.STRING)
    public String mGoodsId;

    @JsonBy(key = "name", type = JsonBy.Type.STRING)
    public String mName;

    @JsonBy(key = "number", type = JsonBy.Type.INT)
    public int mNumber;

    @JsonBy(key = "price", type = JsonBy.Type.LONG)
    public long mPrice;

    @JsonBy(key = "shopId", type = JsonBy.Type.STRING)
    public String mShopId;

    @JsonBy(key = "uid", type = JsonBy.Type.STRING)
    public String mUid;

    @JsonBy(key = "voucherId", type = JsonBy.Type.STRING)
    public String mVoucherId;

    public boolean mGot;

    @Override
    public long getTime() {
        return mCreateTime;
    }
}
