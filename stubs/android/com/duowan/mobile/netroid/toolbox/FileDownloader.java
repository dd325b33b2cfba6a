// Stand-in for Netroid (com.duowan.mobile.netroid), not on any registry: queues file downloads, at most a given number at a time.
package com.duowan.mobile.netroid.toolbox;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.RequestQueue;
import com.duowan.mobile.netroid.request.FileDownloadRequest;

import java.util.ArrayList;
import java.util.List;

public class FileDownloader {
    private final RequestQueue queue;
    private final int parallelTaskCount;
    /** Waiting and running downloads, in the order they were added. */
    private final List<DownloadController> tasks = new ArrayList<>();

    public FileDownloader(RequestQueue queue, int parallelTaskCount) {
        this.queue = queue;
        this.parallelTaskCount = Math.max(1, parallelTaskCount);
    }

    public FileDownloadRequest buildRequest(String storeFilePath, String url) {
        return new FileDownloadRequest(storeFilePath, url);
    }

    /** Adds a download of url into storeFilePath; the same pair while still queued gives the same controller. */
    public synchronized DownloadController add(String storeFilePath, String url, Listener<Void> listener) {
        for (DownloadController task : tasks) {
            if (task.storeFilePath.equals(storeFilePath) && task.url.equals(url)) {
                return task;
            }
        }
        DownloadController task = new DownloadController(storeFilePath, url, listener);
        tasks.add(task);
        schedule();
        return task;
    }

    private synchronized void schedule() {
        int running = 0;
        for (DownloadController task : tasks) {
            if (task.started) {
                running++;
            }
        }
        for (DownloadController task : tasks) {
            if (running >= parallelTaskCount) {
                return;
            }
            if (!task.started) {
                task.start();
                running++;
            }
        }
    }

    private synchronized void finished(DownloadController task) {
        tasks.remove(task);
        schedule();
    }

    /**
     * This has no pause, resume, discard or status, which Netroid's DownloadController offers.
     */
    public class DownloadController {
        private final String storeFilePath;
        private final String url;
        private final Listener<Void> listener;
        private boolean started;

        DownloadController(String storeFilePath, String url, Listener<Void> listener) {
            this.storeFilePath = storeFilePath;
            this.url = url;
            this.listener = listener;
        }

        private void start() {
            started = true;
            FileDownloadRequest request = buildRequest(storeFilePath, url);
            request.setListener(new Listener<Void>() {
                @Override
                public void onPreExecute() {
                    listener.onPreExecute();
                }

                @Override
                public void onProgressChange(long fileSize, long downloadedSize) {
                    listener.onProgressChange(fileSize, downloadedSize);
                }

                @Override
                public void onSuccess(Void response) {
                    listener.onSuccess(response);
                }

                @Override
                public void onError(NetroidError error) {
                    listener.onError(error);
                }

                @Override
                public void onFinish() {
                    finished(DownloadController.this);
                    listener.onFinish();
                }
            });
            queue.add(request);
        }
    }
}
