package com.zenrimex.secd.api.view;

/**
 * @Title: IViewBase
 */
public interface IViewBase{

    /**
     * 判断View层Activity或Fragment对象是否已经销毁
     * @return
     */
    public boolean isDetached();
}
