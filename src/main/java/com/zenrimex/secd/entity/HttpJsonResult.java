package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

/**
 * 网络请求JSON数据结果
 */

public class HttpJsonResult
{
    /**
     * HTTP JSON 结果结构 (服务器返回JSON格式)
     *
     * {
     * "code": 1,     状态码，区别于http请求的错误码，自定义错误码信息
     * "data": "{}",  返回数据
     * "msg": "成功"  错误码描述信息，便于排查错误
     * }
     */
    //请求成功
    public static final int RESULT_OK = 1;
    //执行失败
    public static final int RESULT_ERROR = -1;

    //结果状态码
    @JsonBy(key = "code", type = JsonBy.Type.INT)
    public int mCode;
    //结果描述
    @JsonBy(key = "msg", type = JsonBy.Type.STRING)
    public String mMessage;
    //结果数据
    @JsonBy(key = "data", type = JsonBy.Type.STRING)
    public String mData;


}
