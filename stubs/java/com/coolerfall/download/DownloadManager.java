// Stand-in for coolerfall's Android-HttpDownloadManager (no registry serves it): its DownloadManager and
// DownloadManager.Builder, with the fields the app uses. Building it starts the queue's workers.
package com.coolerfall.download;

import android.content.Context;

public class DownloadManager {

    public Context context;
    public OkHttpDownloader downloader;
    public DownloadRequestQueue queue;

    public DownloadManager(Builder builder) {
        context = builder.context;
        downloader = builder.downloader;
        queue = new DownloadRequestQueue(builder.threadPoolSize);
    }

    public static class Builder {
        public Context context;
        public OkHttpDownloader downloader;
        public int threadPoolSize;
    }
}
