/*
 * Holds one organization's product mapped from JSON, keyed by goodsId and organizeId, with prices
 * as longs and images as a single string. Unlike GoodsEntity and GoodsPriceEntity, its mTypeId is
 * read from the "goodsTypes" key rather than "typeId", so the field name alone does not show which
 * key fills it.
 */
package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

import java.util.List;

/**
 * 机构商品
 */

public class OrganizeGoodsEntity{
    //商品id
    @JsonBy(key = "goodsId", type = JsonBy.Type.STRING)
    public String mGoodsId;
    //机构id
    @JsonBy(key = "organizeId", type = JsonBy.Type.STRING)
    public String mOrganizeId;
    //商品名称
    @JsonBy(key = "goodsName", type = JsonBy.Type.STRING)
    public String mGoodsName;
    //标签
    @JsonBy(key = "goodsTypes", type = JsonBy.Type.STRING)
    public String mTypeId;
    //描述
    @JsonBy(key = "description", type = JsonBy.Type.STRING)
    public String mDescription;
    //图片
    @JsonBy(key = "images", type = JsonBy.Type.STRING)
    public String mImages;
    //负责人
    @JsonBy(key = "incidentals", type = JsonBy.Type.STRING)
    public String mIncidentals;
    //更新时间
    @JsonBy(key = "updateTime", type = JsonBy.Type.LONG)
    public long mUpdateTime;
    //原价
    @JsonBy(key = "oriPrice", type = JsonBy.Type.LONG)
    public long mOriPrice;
    //折扣
    @JsonBy(key = "voucher", type = JsonBy.Type.LONG)
    public long mVoucher;
    //现价
    @JsonBy(key = "curPrice", type = JsonBy.Type.LONG)
    public long mCurPrice;
    //商品规格界面
    @JsonBy(key = "detailsURL", type = JsonBy.Type.STRING)
    public String mDetailsURL;
    /**
     * mImageList below has no JsonBy key, so it stays separate from the images string read above;
     * mSoldURL is the last field mapped from JSON.
     */
    @JsonBy(key = "soldURL", type = JsonBy.Type.STRING)
    public String mSoldURL;
    //------------------
    //图片链表
    public List<String> mImageList;
}
