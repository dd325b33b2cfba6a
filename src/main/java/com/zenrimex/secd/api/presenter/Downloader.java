/*
 * Adapts Netroid download callbacks for one file to an IDownloader view. start records the target
 * path and URL and asks ProjectApi to begin the download with this object as listener; each
 * callback then forwards to the view if it is still alive. Only collection of the view is checked,
 * not detachment, and no thread switching is done here.
 */
package com.zenrimex.secd.api.presenter;

import android.content.Context;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.toolbox.FileDownloader;
import com.zenrimex.secd.api.ProjectApi;
import com.zenrimex.secd.api.view.IDownloader;

import java.lang.ref.WeakReference;

public class Downloader extends Listener<Void> {

    private WeakReference<IDownloader> view;
    private ProjectApi api;

    /**
     * Handle returned by ProjectApi.downloadFile for the current download; replaced on each start.
     */
    private FileDownloader.DownloadController controller;
    private String url;
    private String savePath;

    public Downloader(Context context, IDownloader view) {
        this.api = ProjectApi.getInstance(context);
        this.view = new WeakReference<>(view);
    }

    public void start(String savePath, String url) {
        this.savePath = savePath;
        // url and savePath are stored before starting because onDownloadSuccess reports them back;
        // a later start overwrites them.
        this.url = url;
        controller = this.api.downloadFile(savePath, url, this);
    }

    @Override
    public void onPreExecute() {
        if (view.get() == null) {
            return;
        }
        view.get().onDownloadStart();
    }

    @Override
    public void onError(NetroidError netroidError) {
        if (view.get() == null) {
            return;
        }
        view.get().onDownloadError(netroidError.toString());
    }

    @Override
    public void onSuccess(Void response) {
        handleSuccess(response);
    }

    public void handleSuccess(Void response) {
        if (view.get() == null) {
            return;
        }
        view.get().onDownloadSuccess(url, savePath);
    }

    @Override
    public void onCancel() {
        if (view.get() == null) {
            return;
        }
        view.get().onDownloadCancel();
    }

    @Override
    public void onNetworking() {
        if (view.get() == null) {
            return;
        }
        view.get().onDownloadNetworking();
    }

    @Override
    public void onProgressChange(long fileSize, long downloadedSize) {
        if (view.get() == null) {
            return;
        }
        view.get().onDownloadProgress(fileSize, downloadedSize);
    }

    /**
     * onFinish and onUsedCache are left empty, so the view hears nothing for them.
     */
    @Override
    public void onFinish() {

    }

    @Override
    public void onUsedCache() {

    }

    @Override
    public void onRetry() {
        if (view.get() == null) {
            return;
        }
        view.get().onDownloadRetry();
    }
}
