package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

/**
 * 资产与积分
 */
public class AssetsEntity {
    //id
    @JsonBy(key = "assetsId", type = JsonBy.Type.STRING)
    public String mAssetsId;
    //用户id
    @JsonBy(key = "uid", type = JsonBy.Type.STRING)
    public String mUid;
    //数量
    @JsonBy(key = "assetsPrice", type = JsonBy.Type.LONG)
    public long mAssetsPrice;
    //名称
    @JsonBy(key = "assetsName", type = JsonBy.Type.STRING)
    public String mAssetsName;
}
