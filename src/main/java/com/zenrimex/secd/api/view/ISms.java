package com.zenrimex.secd.api.view;

/**
 * @Title: ISms
 * @Description: 获取验证码
 */
public interface ISms extends IProgress {
    /**
     * Verification code request result, with a code and message.
     */
    public void onSmsResult(int code, String msg);
}
