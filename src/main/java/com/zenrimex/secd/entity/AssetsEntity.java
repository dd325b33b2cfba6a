package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

/**
 * 资产与积分
 */
public class AssetsEntity {
    //id
    @JsonBy(a = "assetsId", b = JsonBy.Type.STRING)
    public String mAssetsId;
    //用户id
    @JsonBy(a = "uid", b = JsonBy.Type.STRING)
    public String mUid;
    //数量
    @JsonBy(a = "assetsPrice", b = JsonBy.Type.LONG)
    public long mAssetsPrice;
    //名称
    @JsonBy(a = "assetsName", b = JsonBy.Type.STRING)
    public String mAssetsName;
}
