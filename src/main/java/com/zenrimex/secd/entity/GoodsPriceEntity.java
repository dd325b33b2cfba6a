package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

import java.io.Serializable;
import java.util.List;

/**
 * 商品规格
 */

public class GoodsPriceEntity implements Serializable{
    //价格id
    @JsonBy(key = "priceId", type = JsonBy.Type.STRING)
    public String mPriceId;
    //商品id
    @JsonBy(key = "goodsId", type = JsonBy.Type.STRING)
    public String mGoodsId;
    //标签类型
    @JsonBy(key = "typeId", type = JsonBy.Type.STRING)
    public String mTypeId;
    //标签组合
    @JsonBy(key = "tagIds", type = JsonBy.Type.STRING)
    public String mTagIds;
    //原价
    @JsonBy(key = "oriPrice", type = JsonBy.Type.LONG)
    public long mOriPrice;
    //现价
    @JsonBy(key = "curPrice", type = JsonBy.Type.LONG)
    public long mCurPrice;
    //---------------
    //标签链表
    public List<String> mTagList;
}
