package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

/**
 * Uses the record's own mTime as its SecdDate time, so code sorting or grouping by getTime sees
 * this value.
 */
public class RecordEntity extends SecdDate {

    @JsonBy(a = "assetsId", b = JsonBy.Type.STRING)
    public String mAssetsId;
    @JsonBy(a = "assetsName", b = JsonBy.Type.STRING)
    public String mAssetsName;
    @JsonBy(a = "assetsPrice", b = JsonBy.Type.LONG)
    public long mAssetsPrice;
    @JsonBy(a = "recordId", b = JsonBy.Type.STRING)
    public String mRecordId;
    @JsonBy(a = "remarks", b = JsonBy.Type.STRING)
    public String mRemarks;
    @JsonBy(a = "time", b = JsonBy.Type.LONG)
    public long mTime;
    @JsonBy(a = "uid", b = JsonBy.Type.STRING)
    public String mUid;

    /**
     * Only mTime is returned; mAssetsPrice plays no part in the time.
     */
    @Override
    public long getTime() {
        return mTime;
    }
}
