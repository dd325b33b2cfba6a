package com.zenrimex.secd.api.view;

/**
 * @Title: IRecordList
 * @Description: 交易记录
 */
public interface IRecordList extends IProgress {
    /**
     * Transaction record result, with a code and its message text.
     */
    public void onRecordListResult(int code, String msg);
}
