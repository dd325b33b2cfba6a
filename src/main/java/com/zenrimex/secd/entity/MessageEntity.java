/*
 * Holds one in-site message mapped from JSON, with sender and receiver uids, text, contact details
 * and a name. It supplies its time to the SecdDate base through getTime.
 */
package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

/**
 * 站内信
 */
public class MessageEntity extends SecdDate{
    //id
    @JsonBy(key = "messageId", type = JsonBy.Type.STRING)
    public String mMessageId;
    //发送人
    @JsonBy(key = "fromUid", type = JsonBy.Type.STRING)
    public String mFromUid;
    //接收者
    @JsonBy(key = "toUid", type = JsonBy.Type.STRING)
    public String mToUid;
    //内容
    @JsonBy(key = "textContent", type = JsonBy.Type.STRING)
    public String mContent;
    //时间
    @JsonBy(key = "time", type = JsonBy.Type.LONG)
    public long mTime;
    //联系方式
    @JsonBy(key = "contact", type = JsonBy.Type.STRING)
    public String mContact;
    //资料
    @JsonBy(key = "remarks", type = JsonBy.Type.STRING)
    public String mRemarks;
    //姓名
    @JsonBy(key = "name", type = JsonBy.Type.STRING)
    public String mName;

    /**
     * Returns the value mapped from the "time" key into mTime, so a SecdDate caller sees the
     * message's own time in whatever units the JSON carries.
     */
    @Override
    public long getTime() {
        return mTime;
    }
}
