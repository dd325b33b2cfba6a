package com.zenrimex.secd.api.view;

/**
 * @Title: IVoucherList
 * @Description: 我的代金券
 */
public interface IVoucherList extends IProgress {
    /**
     * Code 1 puts the response data in msg. Other codes carry a message, and -1 marks network or
     * parse failure.
     */
    public void onVoucherListResult(int code, String msg);
}
