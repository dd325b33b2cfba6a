// Stand-in for Netroid (com.duowan.mobile.netroid), not on any registry: downloads a URL into <path>.tmp (resuming it), then renames it to <path>.
package com.duowan.mobile.netroid.request;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.toolbox.BasicNetwork;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileDownloadRequest {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final File storeFile;
    private final File tmpFile;
    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private Listener<Void> listener;

    public FileDownloadRequest(String storeFilePath, String url) {
        this.storeFile = new File(storeFilePath);
        this.tmpFile = new File(storeFilePath + ".tmp");
        this.url = url;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setListener(Listener<Void> listener) {
        this.listener = listener;
    }

    /** Runs on a worker thread before the request is sent; asks for the rest of a partial .tmp. */
    public void prepare() {
        if (tmpFile.length() > 0) {
            addHeader("Range", "bytes=" + tmpFile.length() + "-");
        }
    }

    /** Runs on a worker thread; every callback is posted to the main thread. */
    public void perform(BasicNetwork network) {
        // This makes one attempt only, with no retry, cancel, onNetworking or onUsedCache
        // callback, all of which Netroid's dispatcher and retry policy provide.
        post(new Runnable() {
            @Override
            public void run() {
                listener.onPreExecute();
            }
        });
        NetroidError failure = null;
        try {
            download(network);
        } catch (NetroidError e) {
            failure = e;
        } catch (Exception e) {
            failure = new NetroidError(e);
        }
        final NetroidError error = failure;
        post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    listener.onSuccess(null);
                } else {
                    listener.onError(error);
                }
                listener.onFinish();
            }
        });
    }

    private void download(BasicNetwork network) throws Exception {
        prepare();
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        Response response = network.perform(builder.build());
        try {
            int code = response.code();
            // 416: the range starts at the end, so the .tmp already holds the whole file.
            if (code != 200 && code != 206 && !(code == 416 && tmpFile.length() > 0)) {
                throw new NetroidError("HTTP " + code + " for " + url);
            }
            if (code != 416) {
                save(response.body(), code == 206);
            }
        } finally {
            response.close();
        }
        if (storeFile.exists() && !storeFile.delete() || !tmpFile.renameTo(storeFile)) {
            throw new NetroidError("cannot rename " + tmpFile + " to " + storeFile);
        }
    }

    private void save(ResponseBody body, boolean append) throws Exception {
        File dir = tmpFile.getAbsoluteFile().getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new NetroidError("cannot create " + dir);
        }
        long done = append ? tmpFile.length() : 0;
        long length = body.contentLength();
        long total = length < 0 ? -1 : done + length;
        long lastPost = 0;
        byte[] buffer = new byte[8192];
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(tmpFile, append);
        try {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                long now = SystemClock.uptimeMillis();
                if (now - lastPost >= 100) {
                    lastPost = now;
                    progress(total, done);
                }
            }
        } finally {
            out.close();
        }
        progress(total < 0 ? done : total, done);
    }

    private void progress(final long fileSize, final long downloadedSize) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onProgressChange(fileSize, downloadedSize);
            }
        });
    }

    private void post(Runnable r) {
        main.post(r);
    }
}
