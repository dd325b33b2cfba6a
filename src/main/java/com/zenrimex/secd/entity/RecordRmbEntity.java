/*
 * A SecdDate record whose obtain, status and createTime keys are read as longs.
 */
package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

public class RecordRmbEntity extends SecdDate {

    @JsonBy(key = "obtain", type = JsonBy.Type.LONG)
    public long mObtain;
    @JsonBy(key = "orderId", type = JsonBy.Type.STRING)
    public String mOrderId;
    @JsonBy(key = "status", type = JsonBy.Type.LONG)
    public long mStatus;
    /**
     * This field is named mTime but is filled from the createTime key, and getTime() returns it.
     */
    @JsonBy(key = "createTime", type = JsonBy.Type.LONG)
    public long mTime;
    @JsonBy(key = "uid", type = JsonBy.Type.STRING)
    public String mUid;

    @Override
    public long getTime() {
        return mTime;
    }
}
