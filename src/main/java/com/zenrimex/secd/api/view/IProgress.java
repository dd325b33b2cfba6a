package com.zenrimex.secd.api.view;

/**
 * @Title: IProgress
 */
public interface IProgress extends IViewBase {

    /**
     * 显示进度
     */
    public void showProgress();

    /**
     * 隐藏进度
     */
    public void hideProgress();

    /**
     * UI线程运行
     *
     * @param runnable
     */
    public void runOnUiThread(Runnable runnable);

}
