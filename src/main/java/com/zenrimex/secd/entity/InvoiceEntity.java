/*
 * Describes one invoice request mapped from JSON, with applicant and issuer uids, buyer company
 * and bank details, delivery details and an int status. The four STATUS constants, 0 to 3, are the
 * values that getStatusText turns into display text. The class is Serializable.
 */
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
    @JsonBy(key = "invoiceId", type = JsonBy.Type.STRING)
    public String mInvoiceId;
    //发票申请人
    @JsonBy(key = "fromUid", type = JsonBy.Type.STRING)
    public String mFromUid;
    //发票开票人
    @JsonBy(key = "toUid", type = JsonBy.Type.STRING)
    public String mToUid;
    //状态
    @JsonBy(key = "status", type = JsonBy.Type.INT)
    public int mStatus;
    //配送商
    @JsonBy(key = "logistics", type = JsonBy.Type.STRING)
    public String mLogistics;
    //配送号
    @JsonBy(key = "logisticsId", type = JsonBy.Type.STRING)
    public String mLogisticsId;
    //收件人姓名
    @JsonBy(key = "toName", type = JsonBy.Type.STRING)
    public String mToName;
    //地址
    @JsonBy(key = "address", type = JsonBy.Type.STRING)
    public String mAddress;
    //公司联系电话
    @JsonBy(key = "toPhone", type = JsonBy.Type.STRING)
    public String mToPhone;
    //公司名称
    @JsonBy(key = "companyName", type = JsonBy.Type.STRING)
    public String mCompanyName;
    //公司税号
    @JsonBy(key = "companyTax", type = JsonBy.Type.STRING)
    public String mCompanyTax;
    //公司电话
    @JsonBy(key = "companyPhone", type = JsonBy.Type.STRING)
    public String mCompanyPhone;
    //公司邮箱(可空)
    @JsonBy(key = "companyEmail", type = JsonBy.Type.STRING)
    public String mCompanyEmail;
    //公司开户行
    @JsonBy(key = "bankName", type = JsonBy.Type.STRING)
    public String mBankName;
    //公司账户
    @JsonBy(key = "bankCode", type = JsonBy.Type.STRING)
    public String mBankCode;
    //备注
    @JsonBy(key = "remarks", type = JsonBy.Type.STRING)
    public String mRemarks;

    /**
     * Static and takes the status as a parameter, so it needs no instance and does not read
     * mStatus itself.
     */
    public static String getStatusText(int status){
        String text;
        switch (status){
            case STATUS_INVOICE_ACCEPT:
                text = "正在开票";
                break;
            case STATUS_INVOICE_SENDING:
                text = "已邮寄发票";
                break;
            case STATUS_INVOICE_RECEIVED:
                text = "已收到发票";
                break;
            // The request case shares the default branch, so any value outside 1 to 3, for example
            // 7 or -1, reads as the pending-request text; the method never returns null.
            case STATUS_INVOICE_REQUEST:
            default:
                text = "申请中，待开票";
                break;
        }
        return text;
    }
}
