/*
 * Describes one product mapped from JSON, with ids, names and page addresses as strings, times and
 * money amounts as longs, and status as an int. The class is Serializable, and so is the type of
 * its attached mPriceEntity. Only the annotated fields name a JSON key; the two fields after the
 * divider do not.
 */
package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

import java.io.Serializable;
import java.util.List;

/**
 * 商品信息
 */
public class GoodsEntity implements Serializable{
    //商品id
    @JsonBy(key = "goodsId", type = JsonBy.Type.STRING)
    public String mGoodsId;
    /**
     * Read from its own "originalId" key, separately from mGoodsId; no code here relates the two
     * ids.
     */
    @JsonBy(key = "originalId", type = JsonBy.Type.STRING)
    public String mOriginalId;
    //商品名称
    @JsonBy(key = "goodsName", type = JsonBy.Type.STRING)
    public String mGoodsName;
    //商家id
    @JsonBy(key = "shopId", type = JsonBy.Type.STRING)
    public String mShopId;
    //描述
    @JsonBy(key = "description", type = JsonBy.Type.STRING)
    public String mDescription;
    //图片
    @JsonBy(key = "images", type = JsonBy.Type.STRING)
    public String mImages;
    //负责人
    @JsonBy(key = "incidentals", type = JsonBy.Type.STRING)
    public String mIncidentals;
    //标签
    @JsonBy(key = "typeId", type = JsonBy.Type.STRING)
    public String mTypeId;
    //创建时间
    @JsonBy(key = "createTime", type = JsonBy.Type.LONG)
    public long mCreateTime;
    //更新时间
    @JsonBy(key = "updateTime", type = JsonBy.Type.LONG)
    public long mUpdateTime;
    //原价
    @JsonBy(key = "oriPrice", type = JsonBy.Type.LONG)
    public long mOriPrice;
    //状态
    @JsonBy(key = "status", type = JsonBy.Type.INT)
    public int mStatus;
    //折扣
    @JsonBy(key = "voucher", type = JsonBy.Type.LONG)
    public long mVoucher;
    //返积分
    @JsonBy(key = "integral", type = JsonBy.Type.LONG)
    public long mIntegral;
    //现价
    @JsonBy(key = "curPrice", type = JsonBy.Type.LONG)
    public long mCurPrice;
    //商品规格界面
    @JsonBy(key = "normURL", type = JsonBy.Type.STRING)
    public String mNormURL;
    /**
     * The detail and sold page addresses come from their own keys as strings, alongside mNormURL.
     */
    @JsonBy(key = "detailsURL", type = JsonBy.Type.STRING)
    public String mDetailsURL;
    /**
     * mImageList and mPriceEntity below carry no JsonBy key, so no code here ties them to the
     * images string or to the price fields.
     */
    @JsonBy(key = "soldURL", type = JsonBy.Type.STRING)
    public String mSoldURL;
    //------------------
    //图片链表
    public List<String> mImageList;
    //规格
    public GoodsPriceEntity mPriceEntity;
}
