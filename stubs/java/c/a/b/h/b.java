// Stand-in for the null check of coolerfall's Android-HttpDownloadManager (no registry serves it), which the
// build relocated to this minified name and inlined into the app's download code.
package c.a.b.h;

public class b {

    public static void q(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }
}
