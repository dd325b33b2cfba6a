/*
 * Builds and starts a Netroid request queue. The user agent is made from the package name and
 * version code, the HTTP stack is chosen by API level, and BasicNetwork is given UTF-8 as its
 * charset. The caller gets back a queue that is already running with four worker threads and the
 * given disk cache.
 */
package com.zenrimex.secd.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.duowan.mobile.netroid.RequestQueue;
import com.duowan.mobile.netroid.cache.DiskCache;
import com.duowan.mobile.netroid.stack.HttpClientStack;
import com.duowan.mobile.netroid.stack.HttpStack;
import com.duowan.mobile.netroid.stack.HurlStack;
import com.duowan.mobile.netroid.toolbox.BasicNetwork;

import org.apache.http.protocol.HTTP;

public class Netroid {

    /**
     * The default size for the thread pool
     */
    private static final int DEFAULT_POOL_SIZE = 4;

    /**
     * Creates a default instance of the worker pool and calls {@link RequestQueue#start()} on it.
     */
    public static RequestQueue createRequestQueue(Context context, DiskCache diskCache) {
        // The fallback user agent is kept only if the package lookup fails; otherwise a package
        // "pkg" with version code 7 gives "pkg/7".
        String userAgent = "netroid/0";
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        HttpStack stack;
        // HttpURLConnection is used from API 9 on, and older releases fall back to Apache
        // HttpClient.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            stack = new HurlStack(userAgent, null);
        } else {
            stack = new HttpClientStack(userAgent);
        }

        BasicNetwork network = new BasicNetwork(stack, HTTP.UTF_8);

        RequestQueue queue = new RequestQueue(network, DEFAULT_POOL_SIZE, diskCache);
        // start() launches the queue's threads, so the caller can add requests as soon as this
        // returns.
        queue.start();

        return queue;
    }
}
