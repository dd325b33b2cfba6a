package com.zenrimex.secd.api.view;

/**
 * @Title: IDownloader
 */
public interface IDownloader{
    /**
     * 下载中间回调
     * @param fileSize
     * @param receivedSize
     */
    public void onDownloadProgress(long fileSize, long receivedSize);

    /**
     * 下载成功回调
     * @param url
     * @param filePath
     */
    public void onDownloadSuccess(String url, String filePath);

    /**
     * 下载失败回调
     * @param error 错误信息
     */
    public void onDownloadError(String error);

    /**
     * 开始下载
     */
    public void onDownloadStart();

    /**
     * 下载重试
     */
    public void onDownloadRetry();

    /**
     * 下载取消
     */
    public void onDownloadCancel();

    /**
     * 开始网络请求
     */
    public void onDownloadNetworking();
}
