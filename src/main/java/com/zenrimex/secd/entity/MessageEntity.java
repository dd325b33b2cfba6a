package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

/**
 * 站内信
 */
public class MessageEntity extends SecdDate{
    //id
    @JsonBy(a = "messageId", b = JsonBy.Type.STRING)
    public String mMessageId;
    //发送人
    @JsonBy(a = "fromUid", b = JsonBy.Type.STRING)
    public String mFromUid;
    //接收者
    @JsonBy(a = "toUid", b = JsonBy.Type.STRING)
    public String mToUid;
    //内容
    @JsonBy(a = "textContent", b = JsonBy.Type.STRING)
    public String mContent;
    //时间
    @JsonBy(a = "time", b = JsonBy.Type.LONG)
    public long mTime;
    //联系方式
    @JsonBy(a = "contact", b = JsonBy.Type.STRING)
    public String mContact;
    //资料
    @JsonBy(a = "remarks", b = JsonBy.Type.STRING)
    public String mRemarks;
    //姓名
    @JsonBy(a = "name", b = JsonBy.Type.STRING)
    public String mName;

    /**
     * This overrides SecdDate's getTime with the message's own "time" value. It stays 0, the long
     * default, if that field is never set.
     */
    @Override
    public long getTime() {
        return mTime;
    }
}
