package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

/**
 * 版块
 */
public class CategoryEntity{
    //id
    @JsonBy(key = "id", type = JsonBy.Type.STRING)
    public String mId;
    //名称
    @JsonBy(key = "name", type = JsonBy.Type.STRING)
    public String mName;
    //描述
    @JsonBy(key = "description", type = JsonBy.Type.STRING)
    public String mDescription;
    //是否选择
    public boolean mSelect = false;
    //是否添加所有
    public boolean mAdd = false;
}
