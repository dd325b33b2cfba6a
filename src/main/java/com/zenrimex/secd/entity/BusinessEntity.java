/*
 * Holds one business listing mapped from JSON: each annotated field names its JSON key and value
 * type, with the ad fee read as a long and the images as one string.
 */
package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

import java.util.List;

/**
 * 商家
 */
public class BusinessEntity {
    //id
    @JsonBy(key = "businessId", type = JsonBy.Type.STRING)
    public String mBusinessId;
    //用户id
    @JsonBy(key = "uid", type = JsonBy.Type.STRING)
    public String mUid;
    //标题
    @JsonBy(key = "title", type = JsonBy.Type.STRING)
    public String mTitle;
    //内容
    @JsonBy(key = "content", type = JsonBy.Type.STRING)
    public String mContent;
    //广告费
    @JsonBy(key = "ad", type = JsonBy.Type.LONG)
    public long mAd;
    //图片
    @JsonBy(key = "images", type = JsonBy.Type.STRING)
    public String mImages;
    @JsonBy(key = "url", type = JsonBy.Type.STRING)
    public String mUrl;
    /**
     * mImageList and mAdd carry no JsonBy key, unlike every field above them.
     */
    public List<String> mImageList;
    public boolean mAdd;

}
