package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

import java.io.Serializable;
import java.util.List;

/**
 * 商品规格
 */

public class GoodsPriceEntity implements Serializable{
    //价格id
    @JsonBy(a = "priceId", b = JsonBy.Type.STRING)
    public String mPriceId;
    //商品id
    @JsonBy(a = "goodsId", b = JsonBy.Type.STRING)
    public String mGoodsId;
    //标签类型
    @JsonBy(a = "typeId", b = JsonBy.Type.STRING)
    public String mTypeId;
    //标签组合
    @JsonBy(a = "tagIds", b = JsonBy.Type.STRING)
    public String mTagIds;
    //原价
    @JsonBy(a = "oriPrice", b = JsonBy.Type.LONG)
    public long mOriPrice;
    //现价
    @JsonBy(a = "curPrice", b = JsonBy.Type.LONG)
    public long mCurPrice;
    //---------------
    //标签链表
    public List<String> mTagList;
}
