/*
 * View callback for the goods tag-list result code and message.
 */
package com.zenrimex.secd.api.view;

/**
 * @Title: IGoodsTagList
 */
public interface IGoodsTagList extends IProgress {
    public void onGoodsTagListResult(int code, String msg);
}
