// Stand-in for coolerfall's Android-HttpDownloadManager (no registry serves it): its Priority, under the
// minified name the app uses. The app queues every download at one priority, so requests run in arrival order.
package g.d.a;

public enum q_2 {
    HIGH
}
