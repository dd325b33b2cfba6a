package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

/**
 * 标签类型
 */

public class GoodsTypeEntity{
    //标签id
    @JsonBy(key = "typeId", type = JsonBy.Type.STRING)
    public String mTypeId;
    //标签名称
    @JsonBy(key = "typeName", type = JsonBy.Type.STRING)
    public String mTypeName;
    //----------------
    public boolean mSelect = false;

}
