package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

/**
 * 平台公告
 */
public class NoteEntity{
    //标题
    @JsonBy(key = "title", type = JsonBy.Type.STRING)
    public String mTitle;
    //内容
    @JsonBy(key = "content", type = JsonBy.Type.STRING)
    public String mContent;
    //id
    @JsonBy(key = "noticeId", type = JsonBy.Type.STRING)
    public String mNoticeId;


}
