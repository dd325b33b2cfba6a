/*
 * View callback for the goods-delete result code and message.
 */
package com.zenrimex.secd.api.view;

/**
 * @Title: IGoodsDel
 */
public interface IGoodsDel extends IProgress {
    public void onGoodsDelResult(int code, String msg);
}
