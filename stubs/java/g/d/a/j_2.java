// Stand-in for coolerfall's Android-HttpDownloadManager (no registry serves it): its DownloadManager and
// DownloadManager.Builder, under the minified names and fields the app uses. Building it starts the queue's workers.
package g.d.a;

import android.content.Context;

public class j_2 {

    public Context a;
    public p_2 b_4;
    public l_2 e;

    public j_2(a_2 builder) {
        a = builder.a;
        b_4 = builder.b;
        e = new l_2(builder.c);
    }

    public static class a_2 {
        public Context a;
        public p_2 b;
        // Number of worker threads.
        public int c;
    }
}
