package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

/**
 * Every value, the timestamp included, is declared as a string. Each one can be passed on as text
 * with no numeric conversion.
 */
public class WXPayEntity {
    @JsonBy(a = "appId", b = JsonBy.Type.STRING)
    public String mAppId;
    @JsonBy(a = "nonceStr", b = JsonBy.Type.STRING)
    public String mNonceStr;
    @JsonBy(a = "packageValue", b = JsonBy.Type.STRING)
    public String mPackage;
    @JsonBy(a = "partnerId", b = JsonBy.Type.STRING)
    public String mPartnerId;
    @JsonBy(a = "prepayId", b = JsonBy.Type.STRING)
    public String mPrepayId;
    @JsonBy(a = "sign", b = JsonBy.Type.STRING)
    public String mSign;
    @JsonBy(a = "timeStamp", b = JsonBy.Type.STRING)
    public String mTimestamp;
}
