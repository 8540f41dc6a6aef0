// Stand-in for coolerfall's Android-HttpDownloadManager (no registry serves it): its OkHttpDownloader. Fetches a URL
// with the served OkHttp client; one copy per request.
package com.coolerfall.download;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpDownloader {

    private final OkHttpClient client;
    private Response response;

    public OkHttpDownloader(OkHttpClient client) {
        this.client = client;
    }

    // A fresh downloader over the same client.
    public OkHttpDownloader copy() {
        return new OkHttpDownloader(client);
    }

    // Sends the GET and returns the HTTP status.
    int start(Uri uri) throws IOException {
        response = client.newCall(new Request.Builder().url(uri.toString()).build()).execute();
        return response.code();
    }

    long contentLength() {
        return response.body().contentLength();
    }

    InputStream byteStream() {
        return response.body().byteStream();
    }

    void close() {
        if (response != null) {
            response.close();
            response = null;
        }
    }
}
