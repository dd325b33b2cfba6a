package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

import java.util.List;

/**
 * 收藏的商品
 */

public class CollectGoodsEntity {

    //用户id
    @JsonBy(key = "uid", type = JsonBy.Type.STRING)
    public String mUid;
    //商品id
    @JsonBy(key = "goodsId", type = JsonBy.Type.STRING)
    public String mGoodsId;
    //商家id
    @JsonBy(key = "shopId", type = JsonBy.Type.STRING)
    public String mShopId;
    //名称
    @JsonBy(key = "goodsName", type = JsonBy.Type.STRING)
    public String mGoodsName;
    //描述
    @JsonBy(key = "description", type = JsonBy.Type.STRING)
    public String mDescription;
    //图片
    @JsonBy(key = "images", type = JsonBy.Type.STRING)
    public String mImages;
    //负责人
    @JsonBy(key = "incidentals", type = JsonBy.Type.STRING)
    public String mIncidentals;
    //原价
    @JsonBy(key = "oriPrice", type = JsonBy.Type.LONG)
    public long mOriPrice;
    //现价
    @JsonBy(key = "curPrice", type = JsonBy.Type.LONG)
    public long mCurPrice;
    //----------------------
    //图片链表
    public List<String> mImageList;
}
