// Stand-in for coolerfall's Android-HttpDownloadManager (no registry serves it): its DownloadCallback,
// under the minified name the app extends. The queue calls these on the main thread.
package g.d.a;

public class a_2 {

    // The download failed after its last retry: HTTP status (0 without a response) and a message.
    public void a(int id, int statusCode, String errMsg) {
    }

    // Bytes written so far out of the total.
    public void b(int id, long downloadedBytes, long totalBytes) {
    }

    // An attempt failed and is retried after the retry interval.
    public void c(int id) {
    }

    // The transfer started; the length the server announced (-1 when unknown).
    public void d(int id, long expectedContentLength) {
    }

    // The file is complete at filePath.
    public void e(int id, String filePath) {
    }
}
