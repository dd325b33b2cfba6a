/*
 * Holds payment parameters read from JSON, all declared as strings.
 */
package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

public class WXPayEntity {
    @JsonBy(key = "appId", type = JsonBy.Type.STRING)
    public String mAppId;
    @JsonBy(key = "nonceStr", type = JsonBy.Type.STRING)
    public String mNonceStr;
    /**
     * Filled from the key packageValue, not package.
     */
    @JsonBy(key = "packageValue", type = JsonBy.Type.STRING)
    public String mPackage;
    @JsonBy(key = "partnerId", type = JsonBy.Type.STRING)
    public String mPartnerId;
    @JsonBy(key = "prepayId", type = JsonBy.Type.STRING)
    public String mPrepayId;
    @JsonBy(key = "sign", type = JsonBy.Type.STRING)
    public String mSign;
    /**
     * The timestamp is kept as a string, unlike the long time fields of the SecdDate entities.
     */
    @JsonBy(key = "timeStamp", type = JsonBy.Type.STRING)
    public String mTimestamp;
}
