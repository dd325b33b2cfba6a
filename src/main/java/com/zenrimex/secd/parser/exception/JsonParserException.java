/*
 * Adapts any Throwable into a JSONException whose message is String.valueOf(cause) and whose cause
 * is set.
 */
package com.zenrimex.secd.parser.exception;

import org.json.JSONException;

/**
 * Json解析异常
 */
public class JsonParserException extends JSONException {

    public JsonParserException(Throwable cause) {
        super(String.valueOf(cause));
        initCause(cause);
    }
}
