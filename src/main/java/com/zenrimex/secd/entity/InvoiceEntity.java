package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

import java.io.Serializable;

/**
 * 发票
 */
public class InvoiceEntity implements Serializable{
    //申请中，待开票
    public static final int STATUS_INVOICE_REQUEST = 0;
    //正在开票
    public static final int STATUS_INVOICE_ACCEPT = 1;
    //已寄送
    public static final int STATUS_INVOICE_SENDING = 2;
    //已收到发票
    public static final int STATUS_INVOICE_RECEIVED = 3;

    //id
    @JsonBy(a = "invoiceId", b = JsonBy.Type.STRING)
    public String mInvoiceId;
    //发票申请人
    @JsonBy(a = "fromUid", b = JsonBy.Type.STRING)
    public String mFromUid;
    //发票开票人
    @JsonBy(a = "toUid", b = JsonBy.Type.STRING)
    public String mToUid;
    //状态
    @JsonBy(a = "status", b = JsonBy.Type.INT)
    public int mStatus;
    //配送商
    @JsonBy(a = "logistics", b = JsonBy.Type.STRING)
    public String mLogistics;
    //配送号
    @JsonBy(a = "logisticsId", b = JsonBy.Type.STRING)
    public String mLogisticsId;
    //收件人姓名
    @JsonBy(a = "toName", b = JsonBy.Type.STRING)
    public String mToName;
    //地址
    @JsonBy(a = "address", b = JsonBy.Type.STRING)
    public String mAddress;
    //公司联系电话
    @JsonBy(a = "toPhone", b = JsonBy.Type.STRING)
    public String mToPhone;
    //公司名称
    @JsonBy(a = "companyName", b = JsonBy.Type.STRING)
    public String mCompanyName;
    //公司税号
    @JsonBy(a = "companyTax", b = JsonBy.Type.STRING)
    public String mCompanyTax;
    //公司电话
    @JsonBy(a = "companyPhone", b = JsonBy.Type.STRING)
    public String mCompanyPhone;
    //公司邮箱(可空)
    @JsonBy(a = "companyEmail", b = JsonBy.Type.STRING)
    public String mCompanyEmail;
    //公司开户行
    @JsonBy(a = "bankName", b = JsonBy.Type.STRING)
    public String mBankName;
    //公司账户
    @JsonBy(a = "bankCode", b = JsonBy.Type.STRING)
    public String mBankCode;
    //备注
    @JsonBy(a = "remarks", b = JsonBy.Type.STRING)
    public String mRemarks;

    /**
     * This maps an invoice status code to its display text. Any code outside 0 to 3, unknown ones
     * included, falls through to the request text, so it shows as a pending application.
     */
    public static String getStatusText(int status){
        String str;
        switch (status){
            case STATUS_INVOICE_ACCEPT:
                str = "正在开票";
                break;
            case STATUS_INVOICE_SENDING:
                str = "已邮寄发票";
                break;
            case STATUS_INVOICE_RECEIVED:
                str = "已收到发票";
                break;
            // STATUS_INVOICE_REQUEST shares the default branch. A new status constant needs its
            // own case here, or it will be shown as pending.
            case STATUS_INVOICE_REQUEST:
            default:
                str = "申请中，待开票";
                break;
        }
        return str;
    }
}
