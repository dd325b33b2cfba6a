package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

public class RecordRmbEntity extends SecdDate {

    @JsonBy(a = "obtain", b = JsonBy.Type.LONG)
    public long mObtain;
    @JsonBy(a = "orderId", b = JsonBy.Type.STRING)
    public String mOrderId;
    @JsonBy(a = "status", b = JsonBy.Type.LONG)
    public long mStatus;
    /**
     * This field is bound to createTime, so getTime gives the order's creation time.
     */
    @JsonBy(a = "createTime", b = JsonBy.Type.LONG)
    public long mTime;
    @JsonBy(a = "uid", b = JsonBy.Type.STRING)
    public String mUid;

    @Override
    public long getTime() {
        return mTime;
    }
}
