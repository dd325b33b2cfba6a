// Stand-in for Netroid (com.duowan.mobile.netroid), not on any registry: runs requests on a pool of worker threads.
package com.duowan.mobile.netroid;

import com.duowan.mobile.netroid.cache.DiskCache;
import com.duowan.mobile.netroid.request.FileDownloadRequest;
import com.duowan.mobile.netroid.toolbox.BasicNetwork;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class RequestQueue {
    private final BasicNetwork network;
    private final int threadPoolSize;
    private ExecutorService workers;

    /** The cache may be null; file downloads never use it. */
    public RequestQueue(BasicNetwork network, int threadPoolSize, DiskCache cache) {
        this.network = network;
        this.threadPoolSize = Math.max(1, threadPoolSize);
    }

    public synchronized void start() {
        if (workers != null) {
            return;
        }
        workers = Executors.newFixedThreadPool(threadPoolSize, new ThreadFactory() {
            private int count;

            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "netroid-" + (++count));
                t.setDaemon(true);
                return t;
            }
        });
    }

    public void add(final FileDownloadRequest request) {
        // This starts the workers itself, whereas Netroid's queue, like Volley's, runs nothing
        // until start() is called.
        start();
        workers.execute(new Runnable() {
            @Override
            public void run() {
                request.perform(network);
            }
        });
    }
}
