// Stand-in for coolerfall's Android-HttpDownloadManager (no registry serves it): its DownloadState, under the
// minified name the app uses. INVALID: the queue does not know the request.
package g.d.a;

public enum m_2 {
    INVALID,
    PENDING,
    RUNNING
}
