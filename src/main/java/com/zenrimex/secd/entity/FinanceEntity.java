package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

/**
 * 财务
 */
public class FinanceEntity{
    //id
    @JsonBy(key = "financeId", type = JsonBy.Type.STRING)
    public String mFinanceId;
    //收款方
    @JsonBy(key = "toUid", type = JsonBy.Type.STRING)
    public String mToUid;
    //付款方
    @JsonBy(key = "fromUid", type = JsonBy.Type.STRING)
    public String mFromUid;
    //标题
    @JsonBy(key = "title", type = JsonBy.Type.STRING)
    public String mTitle;
    //内容
    @JsonBy(key = "content", type = JsonBy.Type.STRING)
    public String mContent;
    //时间
    @JsonBy(key = "time", type = JsonBy.Type.LONG)
    public long mTime;
    //------------------
    public boolean mSelect;

}
