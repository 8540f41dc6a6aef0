// Stand-in for coolerfall's Android-HttpDownloadManager (no registry serves it): its DownloadRequest and
// DownloadRequest.Builder, under the minified names and fields the app sets and reads.
package g.d.a;

import android.content.Context;
import android.net.Uri;

public class k_2 {

    // Id given by the queue when the request is added; -1 until then.
    public int c_4 = -1;
    public Context f;
    public volatile m_2 g_4 = m_2.PENDING;
    public Uri h;
    public l_2 m;
    // Cancelled: the worker stops the transfer, deletes the partial file and reports nothing more.
    public volatile boolean p;
    public p_2 q;

    final int retryTime;
    final long retryInterval;
    final long progressInterval;
    final String destinationFilePath;
    final a_2 callback;

    public k_2(b builder, Object unused) {
        h = builder.b;
        retryTime = builder.c;
        retryInterval = builder.d;
        destinationFilePath = builder.f;
        progressInterval = builder.h;
        callback = builder.j;
    }

    public static class b {
        public Uri b;
        // Retries after the first attempt, the pause before each (ms), and the pause between progress reports (ms).
        public int c;
        public long d;
        public String f;
        public q_2 g_4;
        public long h;
        // Allowed network types; the stand-in downloads on any connection.
        public int i;
        public a_2 j;
    }
}
