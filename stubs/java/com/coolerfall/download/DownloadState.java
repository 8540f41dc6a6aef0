// Stand-in for coolerfall's Android-HttpDownloadManager (no registry serves it): its DownloadState.
// INVALID: the queue does not know the request.
package com.coolerfall.download;

public enum DownloadState {
    INVALID,
    PENDING,
    RUNNING
}
