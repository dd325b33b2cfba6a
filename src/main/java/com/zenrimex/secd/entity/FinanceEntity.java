package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

/**
 * 财务
 */
public class FinanceEntity{
    //id
    @JsonBy(a = "financeId", b = JsonBy.Type.STRING)
    public String mFinanceId;
    //收款方
    @JsonBy(a = "toUid", b = JsonBy.Type.STRING)
    public String mToUid;
    //付款方
    @JsonBy(a = "fromUid", b = JsonBy.Type.STRING)
    public String mFromUid;
    //标题
    @JsonBy(a = "title", b = JsonBy.Type.STRING)
    public String mTitle;
    //内容
    @JsonBy(a = "content", b = JsonBy.Type.STRING)
    public String mContent;
    //时间
    @JsonBy(a = "time", b = JsonBy.Type.LONG)
    public long mTime;
    //------------------
    public boolean mSelect;

}
