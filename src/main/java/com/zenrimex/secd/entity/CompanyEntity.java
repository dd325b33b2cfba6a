package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

/**
 * 公司信息
 */
public class CompanyEntity {
    //id
    @JsonBy(key = "companyId", type = JsonBy.Type.STRING)
    public String mCompanyId;
    //用户id
    @JsonBy(key = "uid", type = JsonBy.Type.STRING)
    public String mUid;
    //公司名称
    @JsonBy(key = "name", type = JsonBy.Type.STRING)
    public String mName;
    //公司地址
    @JsonBy(key = "address", type = JsonBy.Type.STRING)
    public String mAddress;
    //公司电话
    @JsonBy(key = "phone", type = JsonBy.Type.STRING)
    public String mPhone;
    //公司邮箱
    @JsonBy(key = "email", type = JsonBy.Type.STRING)
    public String mEmail;
    //公司税号
    @JsonBy(key = "taxNumber", type = JsonBy.Type.STRING)
    public String mTaxNumber;
    //开户行
    @JsonBy(key = "bankName", type = JsonBy.Type.STRING)
    public String mBankName;
    //公司账户
    @JsonBy(key = "bankCode", type = JsonBy.Type.STRING)
    public String mBankCode;
    //图片地址
    @JsonBy(key = "url", type = JsonBy.Type.STRING)
    public String mUrl;
    //备注
    @JsonBy(key = "remarks", type = JsonBy.Type.STRING)
    public String mRemarks = "";
}
