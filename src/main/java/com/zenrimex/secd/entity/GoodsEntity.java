package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

import java.io.Serializable;
import java.util.List;

/**
 * 商品信息
 */
public class GoodsEntity implements Serializable{
    //商品id
    @JsonBy(a = "goodsId", b = JsonBy.Type.STRING)
    public String mGoodsId;
    /**
     * This comes from its own "originalId" key, separate from goodsId. Nothing in this class
     * derives one from the other.
     */
    @JsonBy(a = "originalId", b = JsonBy.Type.STRING)
    public String mOriginalId;
    //商品名称
    @JsonBy(a = "goodsName", b = JsonBy.Type.STRING)
    public String mGoodsName;
    //商家id
    @JsonBy(a = "shopId", b = JsonBy.Type.STRING)
    public String mShopId;
    //描述
    @JsonBy(a = "description", b = JsonBy.Type.STRING)
    public String mDescription;
    //图片
    @JsonBy(a = "images", b = JsonBy.Type.STRING)
    public String mImages;
    //负责人
    @JsonBy(a = "incidentals", b = JsonBy.Type.STRING)
    public String mIncidentals;
    //标签
    @JsonBy(a = "typeId", b = JsonBy.Type.STRING)
    public String mTypeId;
    //创建时间
    @JsonBy(a = "createTime", b = JsonBy.Type.LONG)
    public long mCreateTime;
    //更新时间
    @JsonBy(a = "updateTime", b = JsonBy.Type.LONG)
    public long mUpdateTime;
    //原价
    @JsonBy(a = "oriPrice", b = JsonBy.Type.LONG)
    public long mOriPrice;
    //状态
    @JsonBy(a = "status", b = JsonBy.Type.INT)
    public int mStatus;
    //折扣
    @JsonBy(a = "voucher", b = JsonBy.Type.LONG)
    public long mVoucher;
    //返积分
    @JsonBy(a = "integral", b = JsonBy.Type.LONG)
    public long mIntegral;
    //现价
    @JsonBy(a = "curPrice", b = JsonBy.Type.LONG)
    public long mCurPrice;
    //商品规格界面
    @JsonBy(a = "normURL", b = JsonBy.Type.STRING)
    public String mNormURL;
    /**
     * These page URLs are kept as the strings received. This class never checks or builds them.
     */
    @JsonBy(a = "detailsURL", b = JsonBy.Type.STRING)
    public String mDetailsURL;
    /**
     * The class is Serializable, so every field here travels with it, including the unannotated
     * image list and price spec below. Those types must stay serializable too.
     */
    @JsonBy(a = "soldURL", b = JsonBy.Type.STRING)
    public String mSoldURL;
    //------------------
    //图片链表
    public List<String> mImageList;
    //规格
    public GoodsPriceEntity mPriceEntity;
}
