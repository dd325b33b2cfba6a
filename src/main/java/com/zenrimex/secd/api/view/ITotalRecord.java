/*
 * View callback for the total-record result code and message.
 */
package com.zenrimex.secd.api.view;

/**
 * @Title: ITotalRecord
 */
public interface ITotalRecord extends IProgress {
    public void onTotalRecordResult(int code, String msg);
}
