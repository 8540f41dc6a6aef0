// Stand-in for coolerfall's Android-HttpDownloadManager (no registry serves it): its DownloadCallback, which the
// app extends. The queue calls these on the main thread.
package com.coolerfall.download;

public class DownloadCallback {

    // The download failed after its last retry: HTTP status (0 without a response) and a message.
    public void onFailure(int id, int statusCode, String errMsg) {
    }

    // Bytes written so far out of the total.
    public void onProgress(int id, long downloadedBytes, long totalBytes) {
    }

    // An attempt failed and is retried after the retry interval.
    public void onRetry(int id) {
    }

    // The transfer started; the length the server announced (-1 when unknown).
    public void onStart(int id, long expectedContentLength) {
    }

    // The file is complete at filePath.
    public void onSuccess(int id, String filePath) {
    }
}
