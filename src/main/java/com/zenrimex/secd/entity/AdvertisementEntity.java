package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

/**
 * 广告
 */
public class AdvertisementEntity {
    //广告图
    @JsonBy(a = "image", b = JsonBy.Type.STRING)
    public String mImage;
    //id
    @JsonBy(a = "advId", b = JsonBy.Type.STRING)
    public String mAdvId;
}
