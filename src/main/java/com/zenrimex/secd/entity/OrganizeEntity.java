package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

import java.io.Serializable;

/**
 * 机构
 */

public class OrganizeEntity implements Serializable{

    //机构id
    @JsonBy(a = "organizeId", b = JsonBy.Type.STRING)
    public String mOrganizeId;
    //机构名称
    @JsonBy(a = "name", b = JsonBy.Type.STRING)
    public String mName;
}
