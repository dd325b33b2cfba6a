// Stand-in for Netroid (com.duowan.mobile.netroid), not on any registry: a request's callbacks, run on the main thread.
package com.duowan.mobile.netroid;

public abstract class Listener<T> {
    public void onPreExecute() {
    }

    public void onFinish() {
    }

    public abstract void onSuccess(T response);

    public void onError(NetroidError error) {
    }

    public void onCancel() {
    }

    public void onNetworking() {
    }

    public void onUsedCache() {
    }

    public void onRetry() {
    }

    public void onProgressChange(long fileSize, long downloadedSize) {
    }
}
