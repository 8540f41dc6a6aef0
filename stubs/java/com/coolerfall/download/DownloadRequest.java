// Stand-in for coolerfall's Android-HttpDownloadManager (no registry serves it): its DownloadRequest and
// DownloadRequest.Builder, with the fields the app sets and reads.
package com.coolerfall.download;

import android.content.Context;
import android.net.Uri;

public class DownloadRequest {

    // Id given by the queue when the request is added; -1 until then.
    public int downloadId = -1;
    public Context context;
    public volatile DownloadState downloadState = DownloadState.PENDING;
    public Uri uri;
    public DownloadRequestQueue queue;
    // Cancelled: the worker stops the transfer, deletes the partial file and reports nothing more.
    public volatile boolean canceled;
    public OkHttpDownloader downloader;

    final int retryTime;
    final long retryInterval;
    final long progressInterval;
    final String destinationFilePath;
    final DownloadCallback callback;

    /**
     * The builder's priority is not kept, unlike the library, whose queue orders waiting requests
     * by priority.
     */
    public DownloadRequest(Builder builder) {
        uri = builder.uri;
        retryTime = builder.retryTime;
        retryInterval = builder.retryInterval;
        destinationFilePath = builder.destinationFilePath;
        progressInterval = builder.progressInterval;
        callback = builder.downloadCallback;
    }

    public static class Builder {
        public Uri uri;
        // Retries after the first attempt, the pause before each (ms), and the pause between progress reports (ms).
        public int retryTime;
        public long retryInterval;
        public String destinationFilePath;
        public Priority priority;
        public long progressInterval;
        // Allowed network types; the stand-in downloads on any connection.
        public int allowedNetworkTypes;
        public DownloadCallback downloadCallback;
    }
}
