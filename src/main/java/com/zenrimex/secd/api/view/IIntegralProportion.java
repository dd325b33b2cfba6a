/*
 * View callback for the integral-proportion result code and message.
 */
package com.zenrimex.secd.api.view;

/**
 * @Title: IIntegralProportion
 */
public interface IIntegralProportion extends IProgress {
    public void onIntegralProportionResult(int code, String msg);
}
