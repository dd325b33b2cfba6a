package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

/**
 * 公司信息
 */
public class CompanyEntity {
    //id
    @JsonBy(a = "companyId", b = JsonBy.Type.STRING)
    public String mCompanyId;
    //用户id
    @JsonBy(a = "uid", b = JsonBy.Type.STRING)
    public String mUid;
    //公司名称
    @JsonBy(a = "name", b = JsonBy.Type.STRING)
    public String mName;
    //公司地址
    @JsonBy(a = "address", b = JsonBy.Type.STRING)
    public String mAddress;
    //公司电话
    @JsonBy(a = "phone", b = JsonBy.Type.STRING)
    public String mPhone;
    //公司邮箱
    @JsonBy(a = "email", b = JsonBy.Type.STRING)
    public String mEmail;
    //公司税号
    @JsonBy(a = "taxNumber", b = JsonBy.Type.STRING)
    public String mTaxNumber;
    //开户行
    @JsonBy(a = "bankName", b = JsonBy.Type.STRING)
    public String mBankName;
    //公司账户
    @JsonBy(a = "bankCode", b = JsonBy.Type.STRING)
    public String mBankCode;
    //图片地址
    @JsonBy(a = "url", b = JsonBy.Type.STRING)
    public String mUrl;
    //备注
    @JsonBy(a = "remarks", b = JsonBy.Type.STRING)
    public String mRemarks = "";
}
