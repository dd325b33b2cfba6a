package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

/**
 * 广告
 */
public class AdvertisementEntity {
    //广告图
    @JsonBy(key = "image", type = JsonBy.Type.STRING)
    public String mImage;
    //id
    @JsonBy(key = "advId", type = JsonBy.Type.STRING)
    public String mAdvId;
}
