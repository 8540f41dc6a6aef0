// Stand-in for coolerfall's Android-HttpDownloadManager (no registry serves it): its DownloadRequestQueue, under
// the minified name and fields the app reaches into. Worker threads take waiting requests, download them with
// their OkHttp downloader, retry failed attempts, and report to the request's callback on the main thread.
package g.d.a;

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

public class l_2 {

    // Requests the queue knows: waiting or running.
    public final Set<k_2> a = new HashSet<>();
    // Requests waiting for a worker.
    public BlockingQueue<k_2> b = new LinkedBlockingQueue<>();
    public Dispatcher[] c;
    // Source of request ids.
    public final AtomicInteger e = new AtomicInteger();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    l_2(int threadPoolSize) {
        c = new Dispatcher[threadPoolSize];
        for (int i = 0; i < c.length; i++) {
            c[i] = new Dispatcher(b);
            c[i].start();
        }
    }

    // State of the known request for this URL, INVALID when there is none.
    public m_2 a(android.net.Uri uri) {
        synchronized (a) {
            for (k_2 request : a) {
                if (request.h.equals(uri)) {
                    return request.g_4;
                }
            }
        }
        return m_2.INVALID;
    }

    // Stops the workers.
    public void b() {
        for (Dispatcher dispatcher : c) {
            if (dispatcher != null) {
                dispatcher.quit();
            }
        }
    }

    private void finish(k_2 request) {
        synchronized (a) {
            a.remove(request);
        }
    }

    // Runs on the main thread unless the request was cancelled meanwhile.
    private void deliver(final k_2 request, final Runnable callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!request.p) {
                    callback.run();
                }
            }
        });
    }

    public class Dispatcher extends Thread {

        private final BlockingQueue<k_2> waiting;
        private volatile boolean quit;

        Dispatcher(BlockingQueue<k_2> waiting) {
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
                k_2 request;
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

        private void download(final k_2 request) {
            final File file = new File(request.destinationFilePath);
            for (int attempt = 0; !request.p && !quit; attempt++) {
                request.g_4 = m_2.RUNNING;
                int status = 0;
                String error;
                try {
                    status = request.q.start(request.h);
                    if (status >= 200 && status < 300) {
                        if (transfer(request, file)) {
                            deliver(request, new Runnable() {
                                @Override
                                public void run() {
                                    request.callback.e(request.c_4, file.getAbsolutePath());
                                }
                            });
                        }
                        return;
                    }
                    error = "HTTP " + status;
                } catch (IOException e) {
                    error = e.toString();
                } finally {
                    request.q.close();
                }
                file.delete();
                final int statusCode = status;
                final String message = error;
                if (attempt >= request.retryTime) {
                    deliver(request, new Runnable() {
                        @Override
                        public void run() {
                            request.callback.a(request.c_4, statusCode, message);
                        }
                    });
                    return;
                }
                deliver(request, new Runnable() {
                    @Override
                    public void run() {
                        request.callback.c(request.c_4);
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
        private boolean transfer(final k_2 request, File file) throws IOException {
            final long total = request.q.contentLength();
            deliver(request, new Runnable() {
                @Override
                public void run() {
                    request.callback.d(request.c_4, total);
                }
            });
            long written = 0;
            long lastReport = System.nanoTime();
            try (InputStream in = request.q.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (request.p || quit) {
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
                                request.callback.b(request.c_4, done, total);
                            }
                        });
                    }
                }
            }
            if (request.p || quit) {
                file.delete();
                return false;
            }
            return true;
        }
    }
}
