/*
 * Holds one tag from JSON with its type id and parent tag id; mChild lets tags of this same type
 * nest into a tree.
 */
package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

import java.util.List;

/**
 * 商品标签
 */

public class GoodsTagEntity{
    //标签id
    @JsonBy(key = "tagId", type = JsonBy.Type.STRING)
    public String mTagId;
    //标签类型总类
    @JsonBy(key = "typeId", type = JsonBy.Type.STRING)
    public String mTypeId;
    //父类
    @JsonBy(key = "parentTagId", type = JsonBy.Type.STRING)
    public String mParentTagId;
    //标签名称
    @JsonBy(key = "tagName", type = JsonBy.Type.STRING)
    public String mTagName;
    //------------------------
    public boolean mSelect = false;
    /**
     * Like mSelect, mCanSelect starts false and has no JSON key.
     */
    public boolean mCanSelect = false;
    public List<GoodsTagEntity> mChild;
}
