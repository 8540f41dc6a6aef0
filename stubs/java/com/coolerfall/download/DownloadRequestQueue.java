// Stand-in for coolerfall's Android-HttpDownloadManager (no registry serves it): its DownloadRequestQueue, with
// the fields the app reaches into. Worker threads take waiting requests, download them with
// their OkHttp downloader, retry failed attempts, and report to the request's callback on the main thread.
package com.coolerfall.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequestQueue {

    // Requests the queue knows: waiting or running.
    public final Set<DownloadRequest> requests = new HashSet<>();
    // Requests waiting for a worker.
    public BlockingQueue<DownloadRequest> waiting = new LinkedBlockingQueue<>();
    public Dispatcher[] dispatchers;
    // Source of request ids.
    public final AtomicInteger lastId = new AtomicInteger();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    DownloadRequestQueue(int threadPoolSize) {
        dispatchers = new Dispatcher[threadPoolSize];
        for (int i = 0; i < dispatchers.length; i++) {
            dispatchers[i] = new Dispatcher(waiting);
            dispatchers[i].start();
        }
    }

    // State of the known request for this URL, INVALID when there is none.
    public DownloadState query(android.net.Uri uri) {
        synchronized (requests) {
            for (DownloadRequest request : requests) {
                if (request.uri.equals(uri)) {
                    return request.downloadState;
                }
            }
        }
        return DownloadState.INVALID;
    }

    // Stops the workers.
    public void stop() {
        for (Dispatcher dispatcher : dispatchers) {
            if (dispatcher != null) {
                dispatcher.quit();
            }
        }
    }

    private void finish(DownloadRequest request) {
        synchronized (requests) {
            requests.remove(request);
        }
    }

    // Runs on the main thread unless the request was cancelled meanwhile.
    private void deliver(final DownloadRequest request, final Runnable callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!request.canceled) {
                    callback.run();
                }
            }
        });
    }

    public class Dispatcher extends Thread {

        private final BlockingQueue<DownloadRequest> waiting;
        private volatile boolean quit;

        Dispatcher(BlockingQueue<DownloadRequest> waiting) {
            super("download-dispatcher");
            this.waiting = waiting;
            setDaemon(true);
        }

        void quit() {
            quit = true;
            interrupt();
        }

        @Override
        public void run() {
            while (!quit) {
                DownloadRequest request;
                try {
                    request = waiting.take();
                } catch (InterruptedException e) {
                    continue;
                }
                try {
                    download(request);
                } finally {
                    finish(request);
                }
            }
        }

        private void download(final DownloadRequest request) {
            final File file = new File(request.destinationFilePath);
            for (int attempt = 0; !request.canceled && !quit; attempt++) {
                request.downloadState = DownloadState.RUNNING;
                int status = 0;
                String error;
                try {
                    status = request.downloader.start(request.uri);
                    if (status >= 200 && status < 300) {
                        if (transfer(request, file)) {
                            deliver(request, new Runnable() {
                                @Override
                                public void run() {
                                    request.callback.onSuccess(request.downloadId, file.getAbsolutePath());
                                }
                            });
                        }
                        return;
                    }
                    error = "HTTP " + status;
                } catch (IOException e) {
                    error = e.toString();
                } finally {
                    request.downloader.close();
                }
                file.delete();
                final int statusCode = status;
                final String message = error;
                if (attempt >= request.retryTime) {
                    deliver(request, new Runnable() {
                        @Override
                        public void run() {
                            request.callback.onFailure(request.downloadId, statusCode, message);
                        }
                    });
                    return;
                }
                deliver(request, new Runnable() {
                    @Override
                    public void run() {
                        request.callback.onRetry(request.downloadId);
                    }
                });
                try {
                    Thread.sleep(request.retryInterval);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }

        // Writes the body to the file; false when the request was cancelled (the partial file is deleted).
        private boolean transfer(final DownloadRequest request, File file) throws IOException {
            final long total = request.downloader.contentLength();
            deliver(request, new Runnable() {
                @Override
                public void run() {
                    request.callback.onStart(request.downloadId, total);
                }
            });
            long written = 0;
            long lastReport = System.nanoTime();
            try (InputStream in = request.downloader.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (request.canceled || quit) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    written += read;
                    long now = System.nanoTime();
                    // A percentage needs the total, so nothing is reported for a body of unknown length.
                    if (total > 0 && (written == total || (now - lastReport) / 1000000L >= request.progressInterval)) {
                        lastReport = now;
                        final long done = written;
                        deliver(request, new Runnable() {
                            @Override
                            public void run() {
                                request.callback.onProgress(request.downloadId, done, total);
                            }
                        });
                    }
                }
            }
            if (request.canceled || quit) {
                file.delete();
                return false;
            }
            return true;
        }
    }
}
