package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

/**
 * 平台公告
 */
public class NoteEntity{
    //标题
    @JsonBy(a = "title", b = JsonBy.Type.STRING)
    public String mTitle;
    //内容
    @JsonBy(a = "content", b = JsonBy.Type.STRING)
    public String mContent;
    //id
    @JsonBy(a = "noticeId", b = JsonBy.Type.STRING)
    public String mNoticeId;


}
