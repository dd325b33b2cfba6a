package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

import java.util.List;

/**
 * 收藏的商品
 */

public class CollectGoodsEntity {

    //用户id
    @JsonBy(a = "uid", b = JsonBy.Type.STRING)
    public String mUid;
    //商品id
    @JsonBy(a = "goodsId", b = JsonBy.Type.STRING)
    public String mGoodsId;
    //商家id
    @JsonBy(a = "shopId", b = JsonBy.Type.STRING)
    public String mShopId;
    //名称
    @JsonBy(a = "goodsName", b = JsonBy.Type.STRING)
    public String mGoodsName;
    //描述
    @JsonBy(a = "description", b = JsonBy.Type.STRING)
    public String mDescription;
    //图片
    @JsonBy(a = "images", b = JsonBy.Type.STRING)
    public String mImages;
    //负责人
    @JsonBy(a = "incidentals", b = JsonBy.Type.STRING)
    public String mIncidentals;
    //原价
    @JsonBy(a = "oriPrice", b = JsonBy.Type.LONG)
    public long mOriPrice;
    //现价
    @JsonBy(a = "curPrice", b = JsonBy.Type.LONG)
    public long mCurPrice;
    //----------------------
    //图片链表
    public List<String> mImageList;
}
