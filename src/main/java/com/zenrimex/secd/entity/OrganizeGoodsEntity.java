package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

import java.util.List;

/**
 * 机构商品
 */

public class OrganizeGoodsEntity{
    //商品id
    @JsonBy(a = "goodsId", b = JsonBy.Type.STRING)
    public String mGoodsId;
    //机构id
    @JsonBy(a = "organizeId", b = JsonBy.Type.STRING)
    public String mOrganizeId;
    //商品名称
    @JsonBy(a = "goodsName", b = JsonBy.Type.STRING)
    public String mGoodsName;
    //标签
    @JsonBy(a = "goodsTypes", b = JsonBy.Type.STRING)
    public String mTypeId;
    //描述
    @JsonBy(a = "description", b = JsonBy.Type.STRING)
    public String mDescription;
    //图片
    @JsonBy(a = "images", b = JsonBy.Type.STRING)
    public String mImages;
    //负责人
    @JsonBy(a = "incidentals", b = JsonBy.Type.STRING)
    public String mIncidentals;
    //更新时间
    @JsonBy(a = "updateTime", b = JsonBy.Type.LONG)
    public long mUpdateTime;
    //原价
    @JsonBy(a = "oriPrice", b = JsonBy.Type.LONG)
    public long mOriPrice;
    //折扣
    @JsonBy(a = "voucher", b = JsonBy.Type.LONG)
    public long mVoucher;
    //现价
    @JsonBy(a = "curPrice", b = JsonBy.Type.LONG)
    public long mCurPrice;
    //商品规格界面
    @JsonBy(a = "detailsURL", b = JsonBy.Type.STRING)
    public String mDetailsURL;
    /**
     * Unlike GoodsEntity, this class has no normURL or status fields. Its mTypeId reads the
     * "goodsTypes" key, not "typeId", so copying between the two by key name would miss it.
     */
    @JsonBy(a = "soldURL", b = JsonBy.Type.STRING)
    public String mSoldURL;
    //------------------
    //图片链表
    public List<String> mImageList;
}
