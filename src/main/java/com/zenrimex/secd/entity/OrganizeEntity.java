package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

import java.io.Serializable;

/**
 * 机构
 */

public class OrganizeEntity implements Serializable{

    //机构id
    @JsonBy(key = "organizeId", type = JsonBy.Type.STRING)
    public String mOrganizeId;
    //机构名称
    @JsonBy(key = "name", type = JsonBy.Type.STRING)
    public String mName;
}
