package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

/**
 * 版块
 */
public class CategoryEntity{
    //id
    @JsonBy(a = "id", b = JsonBy.Type.STRING)
    public String mId;
    //名称
    @JsonBy(a = "name", b = JsonBy.Type.STRING)
    public String mName;
    //描述
    @JsonBy(a = "description", b = JsonBy.Type.STRING)
    public String mDescription;
    //是否选择
    public boolean mSelect = false;
    //是否添加所有
    public boolean mAdd = false;
}
