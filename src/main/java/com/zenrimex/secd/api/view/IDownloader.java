package com.zenrimex.secd.api.view;

/**
 * @Title: IDownloader
 */
public interface IDownloader{
    /**
     * 下载中间回调
     * @param receivedSize
     * @param fileSize
     */
    public void onDownloadProgress(long receivedSize, long fileSize);

    /**
     * 下载成功回调
     * @param filePath
     * @param url
     */
    public void onDownloadSuccess(String filePath, String url);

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
     * 下载取消
     */
    public void onDownloadCancel();

    /**
     * 下载暂停
     */
    public void onDownloadPause();

    /**
     * 下载完成
     */
    public void onDownloadComplete();
}
