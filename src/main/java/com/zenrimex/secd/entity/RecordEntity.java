/*
 * Record entry mapped from JSON keys through @JsonBy, with assetsPrice and time read as longs and
 * the rest as strings. Extending SecdDate exposes the time value through the shared getTime().
 */
package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

public class RecordEntity extends SecdDate {

    @JsonBy(key = "assetsId", type = JsonBy.Type.STRING)
    public String mAssetsId;
    @JsonBy(key = "assetsName", type = JsonBy.Type.STRING)
    public String mAssetsName;
    @JsonBy(key = "assetsPrice", type = JsonBy.Type.LONG)
    public long mAssetsPrice;
    @JsonBy(key = "recordId", type = JsonBy.Type.STRING)
    public String mRecordId;
    @JsonBy(key = "remarks", type = JsonBy.Type.STRING)
    public String mRemarks;
    @JsonBy(key = "time", type = JsonBy.Type.LONG)
    public long mTime;
    @JsonBy(key = "uid", type = JsonBy.Type.STRING)
    public String mUid;

    @Override
    public long getTime() {
        return mTime;
    }
}
