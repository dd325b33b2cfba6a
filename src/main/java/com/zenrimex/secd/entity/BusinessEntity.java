package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

import java.util.List;

/**
 * 商家
 */
public class BusinessEntity {
    //id
    @JsonBy(a = "businessId", b = JsonBy.Type.STRING)
    public String mBusinessId;
    //用户id
    @JsonBy(a = "uid", b = JsonBy.Type.STRING)
    public String mUid;
    //标题
    @JsonBy(a = "title", b = JsonBy.Type.STRING)
    public String mTitle;
    //内容
    @JsonBy(a = "content", b = JsonBy.Type.STRING)
    public String mContent;
    //广告费
    @JsonBy(a = "ad", b = JsonBy.Type.LONG)
    public long mAd;
    //图片
    @JsonBy(a = "images", b = JsonBy.Type.STRING)
    public String mImages;
    @JsonBy(a = "url", b = JsonBy.Type.STRING)
    public String mUrl;
    /**
     * No JsonBy key is given for this list or for mAdd, so they are not read from JSON. They start
     * as null and false until code sets them.
     */
    public List<String> mImageList;
    public boolean mAdd;

}
